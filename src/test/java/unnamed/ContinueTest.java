package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.MIDletBridge;

/**
 * Wins level 1 with a file-backed record store, checks that level 2 is saved, quits, then restarts
 * in the same JVM and checks that Continue restores the level and the high score.
 */
public class ContinueTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void continueStartsTheSavedLevelAfterARestart() {
		// Points user.home at the temporary folder so that the file-backed record store is not
		// shared with other runs.
		System.setProperty("user.home", home.getRoot().getPath());
		Phone.start("--rms", "file");
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
		// Key 8 moves to New game; five presses of 5 pass the four help screens and start the
		// level.
		Phone.press(Canvas.KEY_NUM8);
		for (int i = 0; i < 5; i++)
			Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 3);
		// Putting the goal on the truck ends the level.
		Game.goalSprite.setPosition(Game.truckSprite.getX(), Game.truckSprite.getY());
		Phone.waitFor(() -> Game.gameState == 16);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 3 && Game.currentLevel == 2);
		Persistent.openStore();
		assertEquals("2", Persistent.readRecord(Game.recordLevel));
		Persistent.closeStore();
		// Key 5 pauses the level.
		Phone.press(Canvas.KEY_POUND);
		int highScore = Game.highScore;

		// Key 8 moves the pause cursor and 5 leaves to the menu.
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
		// From Continue, 2 wraps to Quit and 5 quits.
		Phone.press(Canvas.KEY_NUM2);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
		// Statics outlive the MIDlet in this JVM, so they are cleared to prove that the restart
		// reads them back from the store.
		Game.highScore = 0;
		Game.currentLevel = 1;

		Phone.start("--rms", "file");
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
		// the cursor stays on Quit when the MIDlet restarts in the same JVM
		Phone.press(Canvas.KEY_NUM8);
		// Key 8 wrapped the cursor from Quit to Continue.
		assertEquals(0, Game.menuCursor);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 3);
		assertEquals(2, Game.currentLevel);
		assertEquals(highScore, Game.highScore);
	}
}
