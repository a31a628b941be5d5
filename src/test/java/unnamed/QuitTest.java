/*
 * Chooses Quit from the menu and checks that the sound stops and the MIDlet ends.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {
	@Test
	public void quitStopsTheSoundAndEndsTheMIDlet() {
		Phone.startToMenu(true);
		// From Continue, 2 wraps to Quit.
		Phone.press(Canvas.KEY_NUM2);
		Phone.press(Canvas.KEY_NUM5);
		assertFalse(SoundManager.running);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
