package unnamed;

/**
 * Scenery beside the road; the lights (TILE_59) are drawn over their base image
 */
public class CanSprite extends Sprite {

	private GameImage baseImage;

	public CanSprite(TileSet tileSet, GameImage baseImage) {
		super(tileSet);
		this.baseImage = baseImage;
	}

	public void paint(Painter p) {
		// The base is drawn first so the lights land on top of it; only TILE_59 sprites draw one.
		if (visible && type == Game.TILE_59)
			p.drawImage(baseImage, x, y);
		super.paint(p);
	}
}
