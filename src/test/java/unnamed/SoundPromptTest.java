/*
 * Starts the app and checks that key 1 leaves the state at 0, while key code -7 turns sound off
 * and installs the sound-off menu options.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundPromptTest {
	@Test
	public void ignoresOtherKeysAndTheRightSoftKeyTurnsSoundOff() {
		Phone.start();
		Phone.press(Canvas.KEY_NUM1);
		assertEquals(0, Game.gameState);

		Phone.press(-7);
		// These waits are ordered because the state reaches 12 before it settles at 1.
		Phone.waitFor(() -> Game.gameState == 12);
		Phone.waitFor(() -> Game.gameState == 1);
		assertFalse(SoundManager.soundEnabled);
		assertArrayEquals(Game.soundOffMenuOptions, Game.menuOptions);
	}
}
