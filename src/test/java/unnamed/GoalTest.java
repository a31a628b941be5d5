package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Holds up in each of the three levels until the truck drives off past the goal, then checks the
 * end sequence and the return to the menu.
 */
public class GoalTest {
	@Test
	public void drivingUpReachesEachGoalThenTheEndScreen() {
		Phone.startLevel();
		int up = Phone.action(Canvas.UP);
		for (int level = 1; level <= 3; level++) {
			assertEquals(level, Game.currentLevel);
			Phone.canvas.keyPressed(up);
			// Up is held until state 9, the drive-off, and released before waiting for state 16.
			Phone.waitFor(() -> Game.gameState == 9);
			Phone.canvas.keyReleased(up);
			Phone.waitFor(() -> Game.gameState == 16);
			// The truck is wholly above the top edge, using INI_5 as its height; the rival, using
			// INI_61, is too.
			assertTrue(Game.truckSprite.getY() + Game.layoutValues[Game.INI_5] < 0);
			assertTrue(Game.rivalSprite.getY() + Game.layoutValues[Game.INI_61] <= 0);
			assertEquals(Game.highScore, Game.score);
			Phone.press(Canvas.KEY_NUM5);
			// After the third level no further level starts; state 10 follows instead.
			if (level < 3)
				Phone.waitFor(() -> Game.gameState == 3);
		}
		Phone.waitFor(() -> Game.gameState == 10);
		Phone.waitFor(() -> Game.endPhase == 4);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
	}
}
