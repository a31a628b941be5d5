package unnamed;

/**
 * A parsed level, kept so that it loads once
 */
public class LevelData {
	public TileMap map;
	public GameImage nameImage;
	public byte[] data;
	public int worldOffsetX, worldOffsetY;
	public int startOffsetX, startOffsetY;
	public int spawnX, spawnY;
	public int widthPx, heightPx;
	public int halfWidth, halfHeight;
	public int viewW, viewH;
	public int tileStride, rowsPerPage;
	public int horizonY;
	public int startX, startY;
}
