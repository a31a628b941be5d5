/*
 * Wraps an LCDUI Font as a GameFont, storing its face number as a decimal string name so that
 * deriveFont can parse it back into a face.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * MIDP font
 */
public class MidpFont extends GameFont {

	private Font font;

	public MidpFont(Font font) {
		this.font = font;
		init(String.valueOf(font.getFace()), font.getStyle(), font.getSize());
	}

	public static GameFont getDefaultFont() {
		return new MidpFont(Font.getDefaultFont());
	}

	public Object getNativeFont() {
		return font;
	}

	public GameFont deriveFont(String name, int style, int size) {
		// The name must be a decimal face number, as the constructor stores it, or parseInt throws
		// NumberFormatException.
		return new MidpFont(Font.getFont(Integer.parseInt(name), style, size));
	}

	// Cell sizes by font style index: small, medium, large
	public int[] getSizes() {
		return new int[] {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
	}
}
