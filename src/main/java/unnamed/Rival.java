package unnamed;

/**
 * The rival truck: it drives along with the truck, follows it into each lane and bumps it
 */
public class Rival extends Sprite {

	// The rival's lane: 0 up, 1 right (drawn mirrored), 2 left
	public static int rivalState = 0;

	private boolean active = true;
	private boolean won = false;
	private int idleFrames = 0;

	public Rival(TileSet tileSet) {
		super(tileSet);
		// 83 ms per frame is about 12 frames a second, with no extra pause at the end of a loop.
		setFrameDelay(83L);
		setLoopDelay(0L);
	}

	public void setAnimation(int animation) {
		switch (animation) {
			case 3: // level won: drive off the top
				setLane(0, Game.spriteImages[3]);
				won = true;
				break;
			case 5: // bumped the truck: drop back one truck length
				if (rivalState == 0)
					translate(0, Game.layoutValues[Game.INI_5]);
				else
					translate(rivalState == 1 ? -Game.layoutValues[Game.INI_5] : Game.layoutValues[Game.INI_5], 0);
				break;
			case 10:
				setLane(1, Game.spriteImages[4]);
				break;
			case 11:
				setLane(2, Game.spriteImages[5]);
				break;
			case 12:
				setLane(0, Game.spriteImages[3]);
				break;
		}
	}

	private void setLane(int lane, TileSet tiles) {
		rivalState = lane;
		// The tile set goes first because it resets the frames to {0}; the rival frame list then
		// replaces them.
		setFrames(tiles);
		setFrames(Game.rivalFrameSet);
	}

	// An inactive rival stands still for a moment
	public void setActive(boolean active) {
		this.active = active;
		idleFrames = 0;
	}

	public void resetState() {
		setLane(0, Game.spriteImages[3]);
		active = true;
		won = false;
	}

	// Close in on the truck, a pixel at a time, unless it has fallen behind
	public void move(long time) {
		// idleFrames counts move calls, so the rival drives again on the 13th call after going
		// inactive.
		if (!active && ++idleFrames > 12)
			active = true;
		if (!active || won || Game.isTruckBehind())
			return;
		Truck truck = Game.truckSprite;
		// At most one pixel on each axis per call, so the rival closes in diagonally.
		move(step(truck.getX() - x), step(truck.getY() - y));
	}

	private static int step(int distance) {
		return distance > 0 ? 1 : distance < 0 ? -1 : 0;
	}
}
