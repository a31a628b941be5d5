/*
 * Implements the painter on MIDP Graphics. Clipping, colour, lines, rectangles, images and fonts
 * go to the Graphics object. flush pushes the off-screen buffer through the game canvas when one
 * was given. The constructor fills the shared static transform and style values from Sprite and
 * Font, so it must run before code reads them.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class MidpPainter extends Painter {

	// Canvas information
	private Graphics graphics;
	private GameCanvas gameCanvas;

	// Constructor ... setup Graphics information from default
	public MidpPainter(Graphics graphics, Object canvas) {
		// Any other kind of object leaves this null, and flush then does nothing.
		this.gameCanvas = canvas instanceof GameCanvas ? (GameCanvas) canvas : null;
		this.graphics = graphics;

		TRANS_NONE = Sprite.TRANS_NONE;
		TRANS_ROT90 = Sprite.TRANS_ROT90;
		TRANS_ROT180 = Sprite.TRANS_ROT180;
		TRANS_ROT270 = Sprite.TRANS_ROT270;
		TRANS_MIRROR = Sprite.TRANS_MIRROR;
		TRANS_MIRROR_ROT90 = Sprite.TRANS_MIRROR_ROT90;

	    STYLE_BOLD   = Font.STYLE_BOLD;
		STYLE_ITALIC = 4;
	}

	public void setClipRect(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}

	public void flush() {
		if (gameCanvas != null)
			gameCanvas.flushGraphics();
	}

	public void setColor(int color) {
		// Apply color
		graphics.setColor(color);
	}

	public Rect getClipFrame() {
		// Records the current Graphics clip in the shared viewport via setClip with set=false, so
		// the clip is not reapplied. The Rect returned is that same viewport object, reused across
		// calls.
		return setClip(graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight(), false);
	}

	public void drawImage(GameImage image, int x, int y) {
		// The TOP|LEFT anchor makes x, y the image's top-left corner.
		graphics.drawImage((Image) image.getNative(), x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageRegion(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest) {
		Image nativeImage = (Image) sourceImage.getNative();
		// Copies the source rectangle (x, y, width, height) untransformed so that its top-left
		// lands at (xDest, yDest).
		graphics.drawRegion(nativeImage, x, y, width, height,
				Sprite.TRANS_NONE, xDest, yDest, Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageRegionTransformed(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest, int transform) {
		Image nativeImage = (Image) sourceImage.getNative();
		// transform goes straight to drawRegion, so it should be one of the TRANS_ values set from
		// Sprite in the constructor.
		graphics.drawRegion(nativeImage, x, y, width, height,
				transform, xDest, yDest, Graphics.TOP | Graphics.LEFT);
	}

	public void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}

	public void drawLine(int x0, int y0, int x1, int y1) {
		graphics.drawLine(x0, y0, x1, y1);
	}

	public GameFont createDefaultFont() {
		return MidpFont.getDefaultFont();
	}

	public void setNativeFont(Object nativeFont) {
		// The object must be an lcdui Font, or the cast throws ClassCastException.
		graphics.setFont((Font)nativeFont);
	}
}
