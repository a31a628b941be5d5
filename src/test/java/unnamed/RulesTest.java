/*
 * Unit checks of helpers that need no running MIDlet: token splitting, Timer, collision boxes,
 * frame stepping, and how Truck keeps to the screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {
	// Four tiles of 10x20 on an image that is never drawn
	static TileSet tiles() {
		// A 40 by 20 image split into 10 by 20 tiles gives four tiles; its pixels are never read.
		return new TileSet(new GameImage() {
			public int getWidth() {
				return 40;
			}

			public int getHeight() {
				return 20;
			}
		}, 10, 20);
	}

	@Test
	public void segmentReadsOneBasedTokens() {
		// Tokens are counted from 1, not 0.
		assertEquals("16", TextUtil.segment("16,32,7", ',', 1));
		assertEquals("32", TextUtil.segment("16,32,7", ',', 2));
		assertEquals("7", TextUtil.segment("16,32,7", ',', 3));
		// The trailing newline does not disturb the second token.
		assertEquals("b=2", TextUtil.segment("a=1\nb=2\n", '\n', 2));
	}

	@Test
	public void timerTicksWithoutRestartingAndExpiresOncePerPeriod() throws Exception {
		Timer timer = new Timer(50);
		// Right after construction, no time has passed.
		assertFalse(timer.expired());
		long later = System.currentTimeMillis() + 60;
		assertTrue(timer.tick(later));
		// tick does not reset the start, so it stays true on repeated calls.
		assertTrue(timer.tick(later));
		Thread.sleep(60);
		assertTrue(timer.expired());
		// expired reset the start when it returned true, so an immediate second call is false.
		assertFalse(timer.expired());
	}

	@Test
	public void collisionBoxesDecideHits() {
		Sprite truck = new Sprite(tiles());
		// The truck's box covers x 2 to 8 and y 2 to 18.
		truck.setBounds(2, 2, 6, 16);
		Sprite far = new Sprite(tiles());
		far.setPosition(100, 100);
		Sprite near = new Sprite(tiles());
		near.setPosition(8, 0);
		// near at (8, 0) has a box starting at x 8, and 8 < 8 is false, so the boxes only touch.
		assertFalse(truck.collidesWith(near));
		near.setPosition(7, 17);
		// At (7, 17), near covers x 7 to 17 and y 17 to 37, which overlaps the truck's 7 to 8 and
		// 17 to 18.
		assertTrue(truck.collidesWith(near));

		SpriteList list = new SpriteList(2);
		list.add(far);
		list.add(near);
		// far does not hit, so the first hit is index 1.
		assertEquals(1, list.indexOfHit(truck));
		assertNull(list.get(2));
		near.setVisible(false);
		// Invisible sprites never collide.
		assertEquals(-1, list.indexOfHit(truck));
	}

	@Test
	public void framesStepAfterTheirDelayAndANewTileSetStartsOver() {
		Sprite sprite = new Sprite(tiles());
		sprite.setFrames(new int[] {0, 3});
		sprite.setFrameDelay(100);
		sprite.setBounds(1, 1, 2, 2);
		// lastFrameTime starts at 0, so 1000 ≥ 100 steps to frame 1 and records 1000.
		sprite.advance(1000);
		assertEquals(1, sprite.frame);
		// Frame 1 is the last, so its delay is 100 plus a loop delay of 0; 50 ms is too early.
		sprite.advance(1050);
		assertEquals(1, sprite.frame);
		// 100 ms have passed, so the frame wraps to 0.
		sprite.advance(1100);
		assertEquals(0, sprite.frame);

		// A new tile set resets the frames to {0} and the box to the full tile, 10 by 20, dropping
		// the earlier setBounds.
		sprite.setFrames(tiles());
		assertArrayEquals(new int[] {0}, sprite.tileIndices);
		assertEquals(10, sprite.borderWidth);
		assertEquals(20, sprite.borderHeight);
	}

	@Test
	public void truckStaysOnTheScreenInEachLaneButDrivesOffAtLevelEnd() {
		// Truck reads these statics, so they are set before it moves.
		Game.screenWidth = 176;
		Game.screenHeight = 220;
		Game.layoutValues[Game.INI_4] = 16;
		Game.layoutValues[Game.INI_5] = 28;
		Truck truck = new Truck(tiles());
		// Moving from (0, 0) clamps x to 0 and y to 220 - 28 = 192.
		truck.move(-5, 300);
		assertEquals(0, truck.getX());
		assertEquals(220 - 28, truck.getY());

		Game.truckLane = 1;
		truck.setPosition(170, 0);
		truck.move(0, 0);
		// In lane 1, x is clamped to 176 - 28 = 148, using INI_5 across.
		assertEquals(176 - 28, truck.getX());

		Game.truckLane = 0;
		// State 9 lets the truck leave through the top, so y goes to -10 unclamped.
		Game.gameState = 9;
		truck.setPosition(0, 0);
		truck.move(0, -10);
		assertEquals(-10, truck.getY());
	}
}
