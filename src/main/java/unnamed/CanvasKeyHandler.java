/*
 * Converts key codes from a MIDP game canvas into the game's own small key values. Positive codes
 * are stored as the key character; the digits 0 to 9 map to 10 to 19, pound to 20 and star to 21,
 * other codes above 20 pass through unchanged, and the rest give 0. Non-positive codes go through
 * the canvas game-action mapping to direction and fire values 1 to 5. When the Siemens lcdui image
 * class is present, -1 and -4 instead pass through unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * 
 * Translation of canvas key codes to game key values and keyChar
 */
public class CanvasKeyHandler extends KeyHandler {

	private GameCanvas canvas;
	/**
	 * Set once in the constructor. It is true when a Siemens lcdui class can be loaded, and it
	 * enables the soft-key pass-through in translateKey.
	 */
	private boolean hasSiemensLcdui = false;

	public CanvasKeyHandler(GameCanvas canvas) {
		this.canvas = canvas;

		// Check if we have Siemens lcdui
		try {
			// Probing by class name needs no compile-time dependency; a missing class leaves the
			// flag false.
			Class.forName("com.siemens.mp.lcdui.Image");
			hasSiemensLcdui = true;
		} catch (ClassNotFoundException e) {
			// void
		}
	}

	public int translateKey(int key) {
		int newKey = 0;

		if (key > 0) {
			// Every positive code is recorded as the character before mapping, even one that then
			// maps to 0; for example '#' is stored and 20 is returned.
			setKeyChar((char) key);

			// Keyboard codes
			switch (key) {
				case Canvas.KEY_NUM0:
					return 10;
				case Canvas.KEY_NUM1:
					return 11;
				case Canvas.KEY_NUM2:
					return 12;
				case Canvas.KEY_NUM3:
					return 13;
				case Canvas.KEY_NUM4:
					return 14;
				case Canvas.KEY_NUM5:
					return 15;
				case Canvas.KEY_NUM6:
					return 16;
				case Canvas.KEY_NUM7:
					return 17;
				case Canvas.KEY_NUM8:
					return 18;
				case Canvas.KEY_NUM9:
					return 19;
				case Canvas.KEY_POUND:
					return 20;
				case Canvas.KEY_STAR:
					return 21;
			}

			// A non-keypad code from 1 to 20 yields 0, while for example 65 is returned as 65.
			if (key > 20)
				return key;

			return 0;
		}

		if (hasSiemensLcdui) {
			// Pass through the soft keys
			if (key == -1 || key == -4)
				return key;
		}

		// If getGameAction throws, this stays 0, reaches the default branch and returns the raw
		// key.
		int gameAction = 0;
		try {
			gameAction = canvas.getGameAction(key);
		} catch (Exception e) {
		}

		// Convert Game buttons
		switch (gameAction) {
			case Canvas.UP:
				newKey = 1;
				break;
			case Canvas.LEFT:
				newKey = 3;
				break;
			case Canvas.RIGHT:
				newKey = 4;
				break;
			case Canvas.DOWN:
				newKey = 2;
				break;
			case Canvas.FIRE:
				newKey = 5;
				break;

			// Codes with no direction or fire action return unchanged.
			default:
				return key;
		}

		return newKey;

	}
}
