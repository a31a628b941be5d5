/*
 * Holds a colour packed into one ARGB int, with a few shared instances for background, foreground,
 * bars and borders.
 */
package unnamed;

/**
 * A drawing colour, alpha and red, green, blue
 */
public class Style {

	public static final Style BACKGROUND = new Style(0xFF, 0, 0, 0);
	public static final Style FOREGROUND = new Style(0xFF, 0xFF, 0xFF, 0xFF);
	public static final Style STYLE_SOLID = new Style(0xFF, 0, 0, 0);
	public static final Style STYLE_BAR = new Style(0xFF, 0xFF, 0, 0);
	public static final Style BORDER = new Style(0xFF, 0xFF, 0xFF, 0);

	private int color;

	public Style(int a, int r, int g, int b) {
		// Each channel is masked to 8 bits and shifted into place: (0xFF, 0xFF, 0, 0) packs to
		// 0xFFFF0000.
		color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}

	public int getColor() {
		return color;
	}

	public Style derive() {
		// Each shift brings one byte to the bottom, and the constructor's masking keeps just that
		// byte, so the copy has the same colour.
		return new Style(color >>> 24, color >> 16, color >> 8, color);
	}
}
