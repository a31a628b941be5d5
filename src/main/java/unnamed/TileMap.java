/*
 * Grid of byte tile numbers drawn through a TileSet, with a scrollable view window measured in
 * pixels. setSize resizes the grid and resets the view to the full map. setView caps the window to
 * the map and derives how many tiles it covers. setViewPosition clamps the scroll and invalidates
 * the cached first-tile index. paint draws the covered tiles, adding a column or row when the view
 * sits part-way into a tile and more remain, and can clip to the window.
 */
package unnamed;

/**
 * Platform independent tilemap
 */
public class TileMap extends Entity {

	public TileSet tileSet;

	/**
	 * Row-major, at row * columns + column. Only positive bytes are drawn, so values above 127
	 * read as negative and stay empty.
	 */
	public byte[] tiles;

	public int[][] rowTable;

	public int tileCount;
	/**
	 * Set from the tileset's total tile count.
	 */
	public int tilesPerRow;

	public int rows, columns;
	public int tileWidth, tileHeight;

	/**
	 * Scroll position, in pixels, of the window's top-left corner within the map.
	 */
	public int viewX, viewY;
	/**
	 * Window size in pixels, capped to the map size.
	 */
	public int viewCols, viewRows;

	/**
	 * Window size in whole tiles, rounded up.
	 */
	public int visibleCols, visibleRows;

	/**
	 * -1 means stale; getIndex recomputes it and paint also sets it.
	 */
	public int cachedIndex = -1;

	/**
	 * When true, paint limits drawing to the window at the map's position and then restores the
	 * caller's clip.
	 */
	public boolean clipping = false;

	public TileMap(int rows, int columns, TileSet tileSet) {
		// tileSet must be non-null. The check below comes after super because that call must be
		// first; negative counts throw there.
		super(columns * tileSet.getTileWidth(), rows * tileSet.getTileHeight());

		// Check if values are valid
		if (rows < 0 || columns < 0)
			throw new IllegalArgumentException();

		this.rowTable = new int[0][];
		this.tileSet = tileSet;
		this.tileWidth = tileSet.getTileWidth();
		this.tileHeight = tileSet.getTileHeight();
		this.tilesPerRow = tileSet.getTileCount();

		setSize(rows, columns);
	}

	public void setSize(int rows, int columns) {
		setWidth(columns * tileSet.getTileWidth());
		setHeight(rows * tileSet.getTileHeight());

		this.rows = rows;
		this.columns = columns;
		this.tileCount = rows * columns;
		// A fresh grid of zeros, that is all empty; earlier tiles are discarded.
		this.tiles = new byte[tileCount];
		// Resets the window to the whole map at position 0, 0.
		setView(0, 0, super.width, this.height);
	}

	public final int getRows() {
		return this.rows;
	}

	public final int getColumns() {
		return this.columns;
	}

	public final int getTileWidth() {
		return this.tileWidth;
	}

	public final int getTileHeight() {
		return this.tileHeight;
	}

	public void setTiles(byte[] tiles) {
		// Copies into the existing grid. A source longer than the grid throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining cells unchanged.
		System.arraycopy(tiles, 0, this.tiles, 0, tiles.length);
	}

	public byte[] getTiles() {
		// Returns the internal array, so writes to it change the map directly.
		return tiles;
	}

	// Set view window and possibly reset view position
	public void setView(int viewX, int viewY, int width, int height) {
		// A negative dimension gives an empty window.
		if (width < 0 || height < 0) {
			this.visibleRows = 0;
			this.visibleCols = 0;
			this.viewRows = 0;
			this.viewCols = 0;
		} else {
			// For example, in a 320-pixel-wide map with 16-pixel tiles, width 176 gives viewCols
			// 176 and visibleCols 11, and width 500 caps to 320 and 20.
			this.viewCols = width > super.width ? super.width : width;
			this.viewRows = height > this.height ? this.height : height;

			this.visibleCols = ceilDiv(this.viewCols, this.tileWidth);
			this.visibleRows = ceilDivRows(this.viewRows, this.tileHeight);

			System.out.println("ViewWindow updated to " +
					visibleCols + "/" + this.columns + " cols " +
					visibleRows + "/" + this.rows +
					" rows");
		}

		// Clamped again because the window size may have changed.
		setViewPosition(viewX, viewY);

	}

	public void setViewPosition(int viewX, int viewY) {
		// Clamps to the range 0 to width - viewCols; for example, map 320, viewCols 176 and viewX
		// 200 give 144.
		this.viewX = viewX < 0 ? 0 : viewX > super.width - this.viewCols ? super.width - this.viewCols : viewX;
		this.viewY = viewY < 0 ? 0 : viewY > this.height - this.viewRows ? this.height - this.viewRows : viewY;
		cachedIndex = -1;
	}

	public int getViewX() {
		return viewX;
	}

	public int getViewY() {
		return viewY;
	}

	public int getVisibleCols() {
		return visibleCols;
	}

	public int getVisibleRows() {
		return visibleRows;
	}

	/**
	 * For example, viewX 40, viewY 20, 16x16 tiles and 20 columns give startCol 2, startRow 1 and
	 * index 22.
	 */
	public int getIndex() {
		if (cachedIndex < 0) {
			int startCol = this.viewX / this.tileWidth;
			int startRow = this.viewY / this.tileHeight;

			int index = startRow * this.columns + startCol;
			cachedIndex = index;
		}
		return cachedIndex;
	}

	/**
	 * Returns the map's x, y minus the in-tile scroll, where the first drawn tile's corner lands;
	 * for example, x 0, viewX 40 and 16-pixel tiles give -8.
	 */
	public int[] getViewOffset() {
		int[] pos = new int[2];
		int hOffset = this.viewX % this.tileWidth;
		int vOffset = this.viewY % this.tileHeight;

		// Calculate row and column
		int startCol = this.viewX / this.tileWidth;
		int startRow = this.viewY / this.tileHeight;

		// If we are overlapping
		int visColsWithBorder = this.visibleCols;
		int visRowsWithBorder = this.visibleRows;

		if (hOffset > 0 && startCol + visColsWithBorder < this.columns)
			visColsWithBorder++;
		if (vOffset > 0 && startRow + visRowsWithBorder < this.rows)
			visRowsWithBorder++;

		int xPadding = x - hOffset;
		int yPadding = y - vOffset;

		pos[0] = xPadding;
		pos[1] = yPadding;

		return pos;
	}

	public void scrollBy(int vX, int vY) {
		setViewPosition(this.viewX + vX, this.viewY + vY);
	}

	public void paint(Painter g) {
		if (!visible)
			return;

		// Calculate tiles per row and column starting at view offset
		int hOffset = this.viewX % this.tileWidth;
		int vOffset = this.viewY % this.tileHeight;

		// Calculate row and column
		int startCol = this.viewX / this.tileWidth;
		int startRow = this.viewY / this.tileHeight;

		int startTile = startRow * this.columns + startCol;

		// Painting refreshes the cached index as a side effect.
		cachedIndex = startTile;

		// If we are overlapping
		int visColsWithBorder = this.visibleCols;
		int visRowsWithBorder = this.visibleRows;

		// A partly shown left tile needs one more column on the right, added only while a column
		// exists beyond. For example, viewX 8 with a 176-pixel view and 16-pixel tiles draws 12
		// columns.
		if (hOffset > 0 && startCol + visColsWithBorder < this.columns)
			visColsWithBorder++;
		if (vOffset > 0 && startRow + visRowsWithBorder < this.rows)
			visRowsWithBorder++;

		int xPadding = x - hOffset;
		int yPadding = y - vOffset;
		int xOffset = xPadding;
		int yOffset = yPadding;

		if (clipping) {
			// Saved before narrowing so that restoreClip brings back the caller's clip.
			g.saveClip();
			g.setClipDefault(this.x, this.y, this.viewCols, this.viewRows);
		}

		byte currentTile;
		for (int r = 0; r < visRowsWithBorder; r++) {
			for (int c = 0; c < visColsWithBorder; c++) {
				// startTile moves down one row per outer pass, so startTile + c is the cell in the
				// current row.
				currentTile = this.tiles[startTile + c];
				// 0 means empty; stored value n draws tileset tile n - 1.
				if (currentTile > 0) {
					tileSet.drawTile(g, xOffset, yOffset, currentTile - 1);
				}
				xOffset += this.tileWidth; // tileWidth
			}

			// Back to the left edge for the next row.
			xOffset = xPadding;
			yOffset += this.tileHeight; // tileHeight
			startTile += this.columns;
		}

		if (clipping) {
			g.restoreClip();
		}

	}

	/**
	 * Ceiling division for non-negative x and positive y; for example, 170 / 16 gives 10 with
	 * remainder 10, so 11. ceilDivRows computes the same thing.
	 */
	public int ceilDiv(int x, int y) {
		int res = x / y;
		if (x % y > 0)
			res++;
		return res;
	}

	public int ceilDivRows(int x, int y) {
		int res = x / y;
		if (x % y > 0)
			res++;
		return res;
	}

}
