package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Walks the help screens from the menu in the order 13, 14, 18, 15 and back to 1, checking that
 * each image is loaded.
 */
public class HelpTest {
	@Test
	public void stepsThroughTheHelpScreensBackToTheMenu() {
		Phone.startToMenu(true);
		// Three presses of 8 move the cursor from Continue to Help.
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.KEY_NUM8);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(13, Game.gameState);
		assertNotNull(Game.objectivesImage);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(14, Game.gameState);
		assertNotNull(Game.controlsImage);
		// FIRE advances a help screen just as key 5 does.
		Phone.press(Phone.action(Canvas.FIRE));
		assertEquals(18, Game.gameState);
		assertNotNull(Game.energyImage);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(15, Game.gameState);
		assertNotNull(Game.mapImage);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(1, Game.gameState);
	}
}
