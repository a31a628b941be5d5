/*
 * Drives the menu with simulated key presses and checks that selecting the sound row turns sound
 * on and resets the current sound to 0, and that selecting it again turns sound off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundMenuTest {
	@Test
	public void soundRowTogglesSoundAndRequestsTheIntroMusic() {
		Phone.startToMenu(false);
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Canvas.KEY_NUM8);
		assertEquals(6, Game.menuOptions[Game.menuCursor]);

		// Set to a nonzero value so that the reset to 0 after selection can be seen.
		SoundManager.currentSound = 3;
		Phone.press(Canvas.KEY_NUM5);
		assertTrue(SoundManager.soundEnabled);
		assertEquals(7, Game.menuOptions[Game.menuCursor]);
		assertEquals(0, SoundManager.currentSound);

		// FIRE is sent as a game action rather than a numeric key.
		Phone.press(Phone.action(Canvas.FIRE));
		assertFalse(SoundManager.soundEnabled);
		assertEquals(6, Game.menuOptions[Game.menuCursor]);
	}
}
