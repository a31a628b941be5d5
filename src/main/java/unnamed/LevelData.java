package unnamed;

/**
 * A parsed level, kept so that it loads once
 */
public class LevelData {
	/**
	 * Plain holder: every field is public and filled in by whatever parses the level.
	 */
	public TileMap map;
	public GameImage nameImage;
	public byte[] data;
	public int worldOffsetX, worldOffsetY;
	public int startOffsetX, startOffsetY;
	public int spawnX, spawnY;
	public int tileWidth, tileHeight;
	public int halfTileWidth, halfTileHeight;
	public int visibleRows, visibleColumns;
	public int mapColumns, mapRows;
	public int horizonY;
	public int goalX, goalY;
}
