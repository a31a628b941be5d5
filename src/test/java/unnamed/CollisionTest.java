package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Puts the truck on a bonus can, then on scenery, then on an obstacle, checking energy, points,
 * popups and sparks after each hit.
 */
public class CollisionTest {
	@Test
	public void bonusCanSceneryAndObstaclesChangeScoreAndEnergy() {
		Phone.startLevel();
		// Parks the rival far below the screen so that its bumps do not change the energy being
		// checked.
		Game.rivalSprite.setPosition(0, 10 * Game.screenHeight);

		Game.truckEnergy = 100;
		// A TILE_60 can gives 100000 bonus points and raises energy from 100 to 150.
		Sprite can = Phone.driveInto(Game.obstacleSprites, Game.TILE_60, Game.TILE_60);
		Phone.waitFor(() -> !can.isVisible());
		assertEquals(100000, Game.bonusPoints);
		assertEquals(150, Game.truckEnergy);
		assertTrue(Game.bonusPopupActive);

		// A scenery hit costs 20 energy (150 to 130) and 30 penalty points, and penaltyDigits[0]
		// holds the leading digit 3.
		Phone.driveInto(Game.scenerySprites, Game.TILE_40, Game.TILE_58);
		Phone.waitFor(() -> Game.penaltyPoints > 0);
		assertEquals(130, Game.truckEnergy);
		assertEquals(30, Game.penaltyPoints);
		assertEquals(Game.startScore + 100000 - 30, Game.score);
		assertEquals(3, Game.penaltyDigits[0]);
		assertTrue(Game.penaltyPopupActive);
		assertTrue(Truck.bouncing);
		// The truck is moved off the scenery so that the bounce can end and the normal truck
		// frames come back.
		Game.truckSprite.setPosition(80, 100);
		Phone.waitFor(() -> !Truck.bouncing);
		assertArrayEquals(Game.truckFrames, Game.truckSprite.tileIndices);

		// An obstacle costs 25 energy (130 to 105) and raises the penalty from 30 to 50, leading
		// digit 2.
		Sprite obstacle = Phone.driveInto(Game.obstacleSprites, Game.TILE_61, Game.TILE_79);
		Phone.waitFor(() -> !obstacle.isVisible());
		assertEquals(105, Game.truckEnergy);
		assertEquals(50, Game.penaltyPoints);
		assertEquals(2, Game.penaltyDigits[0]);
		assertTrue(Game.crashSpark.isVisible());
	}
}
