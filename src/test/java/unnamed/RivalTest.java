/*
 * Checks that the rival follows the truck's lane changes, closes in on it, bumps it for 20 energy,
 * and crashes into scenery for 10 penalty points and a spark.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RivalTest {
	@Test
	public void rivalFollowsBumpsAndCrashesIntoScenery() {
		Phone.startLevel();
		Rival rival = Game.rivalSprite;
		Truck truck = Game.truckSprite;
		// Keys 3 and 1 switch lanes, and rivalState follows at once: 1 for right, 0 for up.
		Phone.press(Canvas.KEY_NUM3);
		assertEquals(1, Rival.rivalState);
		Phone.press(Canvas.KEY_NUM1);
		assertEquals(0, Rival.rivalState);

		// Starting 40 pixels left of and below the truck, Rival.move closes one pixel per axis
		// each frame, so after half a second it has moved right and up.
		rival.setPosition(truck.getX() - 40, truck.getY() + 40);
		Phone.sleep(500);
		assertTrue(rival.getX() > truck.getX() - 40 && rival.getY() < truck.getY() + 40);

		int energy = Game.truckEnergy;
		// Placing the rival on the truck bumps it: energy drops by 20 and the rival is pushed back
		// below by one truck length.
		rival.setPosition(truck.getX(), truck.getY());
		Phone.waitFor(() -> Game.truckEnergy < energy);
		assertEquals(energy - 20, Game.truckEnergy);
		assertTrue(rival.getY() > truck.getY());

		Phone.waitFor(() -> Phone.find(Game.scenerySprites, Game.TILE_40, Game.TILE_58) != null);
		int penalty = Game.penaltyPoints;
		// Puts the rival's collision box on a visible scenery sprite.
		Phone.putOn(rival, Phone.find(Game.scenerySprites, Game.TILE_40, Game.TILE_58));
		Phone.waitFor(() -> Game.rivalEnergy < Game.maxEnergy && Game.penaltyPoints > penalty);
		// The rival's crash adds 10 penalty points, leading digit 1.
		assertEquals(penalty + 10, Game.penaltyPoints);
		assertEquals(1, Game.penaltyDigits[0]);
		assertTrue(Game.sparkPool.get(0).isVisible());
	}
}
