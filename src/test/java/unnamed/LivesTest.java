package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Empties the truck's energy twice: first with attempts left, to lose a life and restart the
 * level, then with none, to end the game and save the score.
 */
public class LivesTest {
	@Test
	public void noEnergyCostsALifeAndNoLivesEndTheGame() {
		Phone.startLevel();
		// At 10 energy, one scenery hit costing 20 empties it.
		Game.truckEnergy = 10;
		Phone.driveInto(Game.scenerySprites, Game.TILE_40, Game.TILE_58);
		Phone.waitFor(() -> Game.gameState == 6);
		assertTrue(Game.loseSpark.isVisible());
		assertEquals(2, Game.attempts);
		Phone.waitFor(() -> Game.gameState == 7);
		// State 7 restarts the level with full energy.
		assertEquals(Game.maxEnergy, Game.truckEnergy);

		// With no attempts left, the next loss leads to state 4, and 5 from there returns to the
		// menu after the score is saved.
		Game.attempts = 0;
		Phone.waitFor(() -> Game.gameState == 3);
		Game.truckEnergy = 10;
		Phone.driveInto(Game.scenerySprites, Game.TILE_40, Game.TILE_58);
		Phone.waitFor(() -> Game.gameState == 4);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
		Persistent.openStore();
		assertEquals(String.valueOf(Game.score), Persistent.readRecord(Game.recordScore));
		Persistent.closeStore();
	}
}
