package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Pauses level 1 with # and checks that score and level are saved, that the clock and view stop,
 * that 5 resumes, and that key -7 pauses again before the pause menu leaves to the main menu.
 */
public class PauseTest {
	@Test
	public void pauseSavesHoldsTheClockAndResumesOrLeaves() {
		Phone.startLevel();
		Phone.sleep(1500);
		// A known score, so that the saved record can be checked.
		Game.score = 1234567;
		Phone.press(Canvas.KEY_POUND);
		assertEquals(2, Game.gameState);
		assertArrayEquals(Game.pauseMenuOptions, Game.menuOptions);
		Persistent.openStore();
		assertEquals("1234567", Persistent.readRecord(Game.recordScore));
		assertEquals("1", Persistent.readRecord(Game.recordLevel));
		Persistent.closeStore();

		int seconds = Game.clockSeconds;
		int viewY = Game.currentLevelMap.getViewY();
		Phone.sleep(2000);
		assertEquals(seconds, Game.clockSeconds);
		assertEquals(viewY, Game.currentLevelMap.getViewY());
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(3, Game.gameState);
		assertEquals(seconds, Game.clockSeconds);
		int moved = viewY - Game.currentLevelMap.getViewY();
		// After resuming, the view may scroll a little during the press's waits, at most 12 pixels
		// up, and never back down.
		assertTrue(moved >= 0 && moved <= 12);

		// Key code -7 also opens the pause menu.
		Phone.press(-7);
		assertEquals(2, Game.gameState);
		// Key 8 moves the pause cursor and 5 leaves to the main menu.
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Game.gameState == 1);
	}
}
