package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Starts a new game and checks that the four help screens come first, then level 1's name and
 * intro steps 0, 1 and 2, before driving begins.
 */
public class NewGameTest {
	@Test
	public void newGameShowsTheHelpThenLevelOneNameReadyGo() {
		Phone.startToMenu(true);
		// Key 8 moves the cursor from Continue to New game.
		Phone.press(Canvas.KEY_NUM8);
		int[] help = {13, 14, 18, 15};
		for (int i = 0; i < help.length; i++) {
			Phone.press(Canvas.KEY_NUM5);
			assertEquals(help[i], Game.gameState);
		}
		Phone.press(Canvas.KEY_NUM5);
		// The fifth press of 5 leaves the last help screen for the level intro.
		Phone.waitFor(() -> Game.gameState == 7 && Game.introStep == 0);
		assertEquals(1, Game.currentLevel);
		assertNotNull(Game.levelNameImage);
		Phone.waitFor(() -> Game.introStep == 1);
		Phone.waitFor(() -> Game.introStep == 2);
		Phone.waitFor(() -> Game.gameState == 3);
	}
}
