package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Checks the main menu options with sound on and that the cursor wraps at both ends, with UP and 2
 * moving up and DOWN and 8 moving down.
 */
public class MainMenuTest {
	@Test
	public void cursorMovesAndWrapsAround() {
		Phone.startToMenu(true);
		// Continue, New game, Sound (on), Help, About, Quit
		assertArrayEquals(new int[] {5, 4, 7, 9, 10, 11}, Game.menuOptions);
		assertEquals(0, Game.menuCursor);

		// Up from the first option wraps to the last, index 5; 8 from there wraps back to 0.
		Phone.press(Phone.action(Canvas.UP));
		assertEquals(5, Game.menuCursor);
		Phone.press(Canvas.KEY_NUM8);
		assertEquals(0, Game.menuCursor);
		Phone.press(Phone.action(Canvas.DOWN));
		assertEquals(1, Game.menuCursor);
		Phone.press(Canvas.KEY_NUM2);
		assertEquals(0, Game.menuCursor);
	}
}
