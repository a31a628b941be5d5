package unnamed;

/**
 * Animated sprite drawn from a tile set (or from a single image), with a collision box
 */
public class Sprite extends Entity {

	public TileSet tileSet;
	public GameImage image;

	// Animation: the tiles to show in turn and the current one
	public int[] tileIndices = {0};
	public int frame = 0;
	public long frameDelay = 0;
	public long loopDelay = 0;
	public long lastFrameTime = 0;

	// Pixels moved on each move(time)
	public int speed = 0;

	// Collision box, relative to the sprite position
	public boolean showBorder = false;
	public int borderX, borderY, borderWidth, borderHeight;

	// Map value and map cell this sprite stands for
	public int type;
	public int tileIndex;

	public Sprite(TileSet tileSet) {
		// Width and height are 0 until setFrames reads them from the tile set.
		super(0, 0);
		setFrames(tileSet);
	}

	public Sprite(GameImage image) {
		super(image.getWidth(), image.getHeight());
		this.image = image;
		// The collision box covers the whole image.
		setBounds(0, 0, width, height);
	}

	public void setFrames(TileSet tileSet) {
		this.tileSet = tileSet;
		setWidth(tileSet.getTileWidth());
		setHeight(tileSet.getTileHeight());
		// Switching tile sets restarts at tile 0 and resets the box to the whole tile, so a custom
		// box must be set again afterwards.
		setFrames(new int[] {0});
		setBounds(0, 0, width, height);
	}

	public void setFrames(int[] tileIndices) {
		// The array is kept as passed; an empty one makes advance divide by zero.
		this.tileIndices = tileIndices;
		this.frame = 0;
	}

	public void setFrameDelay(long frameDelay) {
		this.frameDelay = frameDelay;
	}

	public void setLoopDelay(long loopDelay) {
		this.loopDelay = loopDelay;
	}

	// Step to the next frame once its delay has passed
	public void advance(long time) {
		// The last frame waits loopDelay longer before wrapping to 0; a frameDelay of 83 and a
		// loopDelay of 200 give 283 ms.
		long delay = frame == tileIndices.length - 1 ? frameDelay + loopDelay : frameDelay;
		if (time - lastFrameTime >= delay) {
			frame = (frame + 1) % tileIndices.length;
			// The next frame is timed from this call, not from when it was due, so late calls
			// never catch up.
			lastFrameTime = time;
		}
	}

	public void update(long time) {
		advance(time);
	}

	// Drive up the screen at the sprite's speed
	public void move(long time) {
		// A positive speed moves up, by the same amount on each call whatever the time.
		move(0, -speed);
	}

	public void move(int deltaX, int deltaY) {
		translate(deltaX, deltaY);
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setBounds(int x, int y, int width, int height) {
		borderX = x;
		borderY = y;
		borderWidth = width;
		borderHeight = height;
	}

	public boolean collidesWith(Sprite other) {
		// Hidden sprites never collide.
		if (!visible || !other.visible)
			return false;
		int left = x + borderX;
		int top = y + borderY;
		int otherLeft = other.x + other.borderX;
		int otherTop = other.y + other.borderY;
		// Comparisons are strict, so boxes that only touch miss: a box at x 0 width 10 and one at
		// x 10 do not collide.
		return left < otherLeft + other.borderWidth && otherLeft < left + borderWidth
				&& top < otherTop + other.borderHeight && otherTop < top + borderHeight;
	}

	public void paint(Painter p) {
		if (!visible)
			return;
		if (image != null)
			p.drawImage(image, x, y);
		else
			tileSet.drawTile(p, x, y, tileIndices[frame]);
		// onPainted only runs when the sprite was visible.
		onPainted(p);
	}

	// Draw with a transform (Painter.TRANS_*)
	public void paint(Painter p, int transform) {
		if (!visible)
			return;
		// Always draws from the tile set, never from image.
		tileSet.drawTileTransformed(p, x, y, tileIndices[frame], transform);
		onPainted(p, transform);
	}

	// Called once the sprite has been drawn
	public void onPainted(Painter p) {
	}

	// Called once the sprite has been drawn with a transform
	public void onPainted(Painter p, int transform) {
	}
}
