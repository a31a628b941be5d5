/*
 * Opens About from the main menu and checks that any key returns to the menu: from cursor 0, key 2
 * wraps up to Quit and then moves to About.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AboutTest {
	@Test
	public void anyKeyLeavesTheAboutScreen() {
		Phone.startToMenu(true);
		Phone.press(Canvas.KEY_NUM2);
		Phone.press(Canvas.KEY_NUM2);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(17, Game.gameState);
		assertNotNull(Game.aboutImage);

		Phone.press(Canvas.KEY_NUM7);
		assertEquals(1, Game.gameState);
	}
}
