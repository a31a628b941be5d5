/*
 * Holds platform-independent drawing state on top of abstract primitives: current and default
 * styles, a clip viewport with one save slot, and the current font. On its first call, refresh
 * takes the clip size as the default viewport size. It then clears the clip with the default
 * style, reapplies the current style and resets to the default font. Style push/pop and clip
 * save/restore keep one level each, so a second push or save overwrites the first. Subclasses
 * supply the clip, colour, font, line, rectangle and image primitives.
 */
package unnamed;

/**
 * Platform-independent drawing function
 */
public abstract class Painter {

    /**
     * Style used by clearRect; setBackground replaces it.
     */
    public Style defaultStyle;
    /**
     * The single slot for pushStyle/popStyle; pushing twice before a pop loses the first saved
     * style.
     */
    private Style savedStyle;
    public Style currentStyle;

    /**
     * Created lazily by setClip and reused afterwards; MidpPainter's getClipFrame returns this
     * same object.
     */
    private Rect viewport;
    private Rect savedViewport;
    /**
     * True when the viewport equals (0, 0, lastX, lastY).
     */
    private boolean atDefaultViewport;

    private GameFont currentFont;

    /**
     * Width and height of the clip frame seen by the first refresh; -1 until then.
     */
    private int lastX, lastY;

    private int counter = 0;
    private int index = 0;
    private int[] cellsX = new int[3];
    private int[] cellsY = new int[3];

    // Set by platform implementations
    public static int TRANS_NONE = 0;
    /**
     * All of these read 0 until a platform painter's constructor assigns them.
     */
    public static int TRANS_ROT90 = 0;
    public static int TRANS_ROT180 = 0;
    public static int TRANS_ROT270 = 0;
    public static int TRANS_MIRROR = 0;
    public static int TRANS_MIRROR_ROT90 = 0;

    public static int STYLE_BOLD = 0;
    public static int STYLE_ITALIC = 0;

    public Painter() {
        defaultStyle = Style.BACKGROUND;
        currentStyle = Style.FOREGROUND;

        // -1 marks the size as unknown so that the first refresh captures it.
        lastX = lastY = -1;
    }

    public void refresh() {
        // If we don't know the last sizes we use the clip area as default information
        if (this.lastX == this.lastY && lastX==-1) {
            Rect frame = getClipFrame();
            this.lastX = frame.width;
            this.lastY = frame.height;

            atDefaultViewport = true;
        }

        // Clears before restoring style and font, so drawing afterwards starts on the default
        // background.
        refreshClip();

        // Restore color
        setStyle(currentStyle);

        // Restore font
        setFont(null);
    }

    public void onEnter()
    {

    }
    
    // Flush the screen buffer to the real screen
    public abstract void flush();

    public final void setFont(GameFont font) {
        // null selects the platform default font; if that is also null, no native font is set.
        currentFont = font == null ? createDefaultFont() : font;

        if (currentFont != null)
            setNativeFont(currentFont.getNativeFont());
    }

    public abstract void setNativeFont(Object nativeFont);

    public abstract GameFont createDefaultFont();

    public final GameFont getFont() {
        // Lazily applies the default font on first access.
        if (currentFont == null)
            setFont(null);
        return currentFont;
    }

    public final void applyFontStyle(int fontStyle) {
        // Only indices 0, 1 and 2 select a size; other values are ignored.
        if (fontStyle < 0 || fontStyle > 2)
            return;

        GameFont refFont = getFont();
        int[] cellHeights = refFont.getSizes();
        if (cellHeights == null)
            return;

        // The sizes array must have an entry at this index; for example, style 1 with sizes {8,
        // 12, 16} gives height 12.
        int cellHeight = cellHeights[fontStyle];

        // Derived from a fresh default font, keeping the current font's name and style.
        refFont = createDefaultFont().deriveFont(refFont.getName(), refFont.getStyle(), cellHeight);
        setFont(refFont);
    }

    final public int getLastX() {
        return lastX;
    }

    final public int getLastY() {
        return lastY;
    }

    public Rect setClip(int x, int y, int width, int height, boolean set) {
        // Apply to RenderContext
        if (viewport == null)
            viewport = new Rect();
        viewport.setBounds(x, y, width, height);

        // For example, with lastX 176 and lastY 208, setClip(0, 0, 176, 208) sets the flag and any
        // other rectangle clears it.
        atDefaultViewport = x == 0 && y == 0 && width == this.lastX && height == this.lastY;

        // With set=false only the recorded viewport changes, which is how getClipFrame reads the
        // platform clip.
        if (set)
            setClipRect(x, y, width, height);

        return viewport;
    }

    public Rect setClipDefault(int x, int y, int width, int height) {
        return setClip(x, y, width, height, true);
    }

    public void setBackground(int r, int g, int b) {
        defaultStyle = new Style(0xFF, r, g, b);
        setStyle(defaultStyle);

    }

    public abstract void setClipRect(int x, int y, int width, int height);

    public abstract Rect getClipFrame();

    public final int getClipWidth() {
        if (viewport == null)
            return getClipFrame().width;
        return viewport.width;
    }

    public final int getClipHeight() {
        if (viewport == null)
            return getClipFrame().height;
        return viewport.height;
    }

    public final void saveClip() {
        // Initialise save slot
        if (savedViewport == null)
            savedViewport = new Rect(getClipFrame());
        else
            savedViewport.copyFrom(getClipFrame());
    }

    public final void restoreClip() {
        // saveClip must be called first, since savedViewport is null until then.
        setClip(savedViewport.x, savedViewport.y, savedViewport.width, savedViewport.height, true);
    }

    public Style getDefaultStyle() {
        return defaultStyle;
    }

    public void setStyle(Style style) {
        this.currentStyle = style;
        applyStyle(style);
    }

    public Style getCurrentStyle() {
        return currentStyle;
    }

    public final void pushStyle(Style style) {
        // Overwrites the single saved slot.
        savedStyle = getCurrentStyle();
        setStyle(style);
    }

    public final void popStyle() {
        setStyle(savedStyle);
    }

    public void applyStyle(Style style) {
        // Only the style's colour is applied here.
        setColor(style.getColor());
    }

    public abstract void setColor(int color);

    public void fillRectWithStyle(int x, int y, int width, int height, Style style) {
    	// Same steps as fillRectStyled; the prior style comes back through the single slot.
    	pushStyle(style);
        fillRect( x, y, width, height );
        popStyle();
    }

    public void clearRect(Rect rect) {
        fillRectWithStyle(rect.x, rect.y, rect.width, rect.height, getDefaultStyle());


    }

    public void refreshClip() {
        // Fills the whole current clip frame with the default style.
        clearRect(getClipFrame());
    }

    // ABSTRACT PRIMITIVE
    public abstract void drawLine(int x0, int y0, int x1, int y1);

    // Basic shape draw
    public void drawRect(int x, int y, int width, int height) {
    	// Negative sizes draw nothing.
    	if ( width<0 || height<0 ) return;
    	
    	// Zero width or height draws a single line; for example, (5, 5, 10, 0) goes from (5, 5) to
    	// (15, 5).
    	if ( height==0 || width==0 ) { drawLine( x, y, x+width, y+height ); }
    	else {
    		// Each edge stops one pixel short of the corner that the next edge covers. The outline
    		// spans x to x+width inclusive; for example, (0, 0, 3, 2) touches all four corners (0,
    		// 0), (3, 0), (3, 2) and (0, 2) exactly once.
    		drawLine( x, y, x+width-1, y );
    		drawLine( x+width, y, x+width, y+height-1 );
    		drawLine( x+width, y+height, x+1, y+height );
    		drawLine( x, y+height, x, y+1 );
    	}
    }
    
    public void drawRectWithStyle(int x, int y, int width, int height, Style style) {
    	pushStyle(style);
    	drawRect(x, y, width, height);
        popStyle();
    }

    public abstract void fillRect(int x, int y, int width, int height);
    
    public void fillRectStyled(int x, int y, int width, int height, Style style) {
        pushStyle(style);
        fillRect(x, y, width, height);
        popStyle();
    }

    public abstract void drawImage(GameImage image, int x, int y);

    public abstract void drawImageRegion(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest);

    public void drawImageRegionTransformed(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest, int transform) {
        // The default ignores transform; MidpPainter overrides this to apply it.
        drawImageRegion(sourceImage, x, y, width, height, xDest, yDest);
    }

}
