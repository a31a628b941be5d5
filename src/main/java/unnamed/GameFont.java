/*
 * Holds a font's name, style and size for a platform-specific subclass, which supplies the native
 * font and derived fonts. init passes the style through normalizeStyle, which subclasses may
 * override, before checking it, and clamps the size.
 */
package unnamed;

public abstract class GameFont
{
    private String name;
    private int style;
    private int size;

    public abstract Object getNativeFont();
    public abstract GameFont deriveFont(String name, int style, int size);

    public void init(String name, int style, int size)
    {
        this.name = name;
        int adjustedStyle = normalizeStyle(style);
        // Only styles within the low three bits survive: 0x05 is kept, but 0x09 becomes 0.
        this.style = ((adjustedStyle & (~0x07)) == 0)
            ? adjustedStyle
            : 0;
        this.size = ((size < 0) ? 0 : size);
    }

    public int normalizeStyle(int style)
    {
        return style;
    }
    public String getName()
    {
        return this.name;
    }
    public int getStyle()
    {
        return this.style;
    }
    public int[] getSizes()
    {
        return null;
    }
    public int[] getGlyphWidths()
    {
        return null;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("JTGLFont[")
            .append("name:")    .append(this.name).append(",")
            .append("style:")   .append(this.style).append(",")
            .append("size:")    .append(this.size)
            .append("]").toString();
    }
}
