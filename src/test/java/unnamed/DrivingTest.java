package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Holds and presses driving keys in level 1, checking the truck's position and direction, the
 * lane, the scrolling view and the running clock.
 */
public class DrivingTest {
	@Test
	public void keysMoveAndTurnTheTruckWhileTheWorldScrolls() {
		Phone.startLevel();
		int viewY = Game.currentLevelMap.getViewY();
		Phone.hold(Phone.action(Canvas.RIGHT), 2500);
		// Holding right stops the truck at the right edge, screenWidth minus INI_4, while the view
		// keeps scrolling up.
		assertEquals(Game.screenWidth - Game.layoutValues[Game.INI_4], Game.truckSprite.getX());
		assertTrue(Game.currentLevelMap.getViewY() < viewY);
		assertEquals(1, Game.truckDir);

		int y = Game.truckSprite.getY();
		// Key 2 moves the truck up while held; once released, its y stays put.
		Phone.hold(Canvas.KEY_NUM2, 500);
		assertTrue(Game.truckSprite.getY() < y);
		y = Game.truckSprite.getY();
		Phone.sleep(300);
		assertEquals(y, Game.truckSprite.getY());

		// Key 5 sets turnPending; then 3 moves to lane 1, the view scrolls right, and 1 returns to
		// lane 0.
		Phone.press(Canvas.KEY_NUM5);
		assertTrue(Game.turnPending);
		int viewX = Game.currentLevelMap.getViewX();
		Phone.press(Canvas.KEY_NUM3);
		assertEquals(1, Game.truckLane);
		Phone.sleep(300);
		assertTrue(Game.currentLevelMap.getViewX() > viewX);
		Phone.press(Canvas.KEY_NUM1);
		assertEquals(0, Game.truckLane);
		assertTrue(Game.clockSeconds > 0);
	}
}
