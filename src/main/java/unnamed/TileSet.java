/*
 * Cuts an image into equal tiles, numbered left to right and then top to bottom, and draws a tile
 * by copying its source region through a Painter. The constructor rejects tile sizes below 1 or
 * that do not divide the image exactly. setup precomputes each tile's source corner so that
 * drawing is a lookup.
 */
package unnamed;

public class TileSet {

	private GameImage image; // Image

	// Tile image dimensions
	private int tileWidth;
	private int tileHeight;
	private int tileCount;
	private int columns;
	private int rows;

	// Source coordinates
	private int[] srcX;
	private int[] srcY;

	public TileSet(GameImage image, int tileWidth, int tileHeight) {
		// Check if these are valid dimensions
		if (tileWidth < 1 || tileHeight < 1 || image.getWidth() % tileWidth != 0
				|| image.getHeight() % tileHeight != 0)
			throw new IllegalArgumentException();

		setup(image, tileWidth, tileHeight);
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public int getTileCount() {
		return tileCount;
	}

	public void drawTile(Painter g, int x, int y, int tileIndex) {
		// tileIndex must run from 0 to tileCount - 1, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		g.drawImageRegion(image, srcX[tileIndex], srcY[tileIndex], tileWidth, tileHeight, x, y);
	}

	public void drawTileTransformed(Painter g, int x, int y, int tileIndex, int transform) {
		// transform is one of the Painter TRANS_ values; the base Painter ignores it.
		g.drawImageRegionTransformed(image, srcX[tileIndex], srcY[tileIndex], tileWidth, tileHeight, x,
				y, transform);
	}

	// Setup the parameters
	private void setup(GameImage image, int tileWidth, int tileHeight) {
		this.image = image;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		int width = image.getWidth();
		int height = image.getHeight();

		// Total tiles on the tileset
		this.columns = width / tileWidth;
		this.rows = height / tileHeight;
		this.tileCount = this.columns * this.rows;

		this.srcX = new int[this.tileCount];
		this.srcY = new int[this.tileCount];

		int i = 0;
		// For example, a 64x32 image with 16x16 tiles gives 4 columns and 2 rows, and tile 5
		// starts at (16, 16).
		for (int y = 0; y < height; y += tileHeight) {
			for (int x = 0; x < width; x += tileWidth) {
				this.srcX[i] = x;
				this.srcY[i++] = y;
			}
		}

	}
}
