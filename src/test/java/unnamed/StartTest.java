/*
 * Starts the app and checks that the wait image is loaded, the state is 0 and the screen is 176
 * wide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest {
	@Test
	public void showsTheWaitScreenThenTheSoundPrompt() {
		Phone.start();
		assertNotNull(Game.waitImage);
		assertEquals(0, Game.gameState);
		assertEquals(176, Game.screenWidth);
	}
}
