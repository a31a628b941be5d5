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
		this.gameCanvas = canvas instanceof GameCanvas ? (GameCanvas) canvas : null;
		this.graphics = graphics;

		ANCHOR_BASELINE = 0;
		ANCHOR_TOP = 5;
		ANCHOR_LEFT = 3;
		ANCHOR_RIGHT = 6;
		ANCHOR_BOTTOM = 2;
		ANCHOR_CENTER = 7;

	    STYLE_BOLD   = 1;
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
		return setClip(graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight(), false);
	}

	public void drawImage(GameImage image, int x, int y) {
		graphics.drawImage((Image) image.getNative(), x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageRegion(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest) {
		Image nativeImage = (Image) sourceImage.getNative();
		graphics.drawRegion(nativeImage, x, y, width, height,
				Sprite.TRANS_NONE, xDest, yDest, Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageRegionOffset(GameImage sourceImage, int x, int y, int width, int height, int xDest, int yDest, int offset) {
		Image nativeImage = (Image) sourceImage.getNative();
		graphics.drawRegion(nativeImage, x, y, width, height,
				offset, xDest, yDest, Graphics.TOP | Graphics.LEFT);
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

	public void setNativeFont(Object smallFont) {
		graphics.setFont((Font)smallFont);
	}
}
