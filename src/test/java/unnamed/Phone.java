package unnamed;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless host and presses its keys
 */
class Phone {
	static GameMIDlet midlet;
	static GameMIDlet.Canvas canvas;

	// Start the MIDlet and wait for the sound prompt
	static void start() {
		Headless.main(new String[] {"--usesystemclassloader", "unnamed.GameMIDlet"});
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> Display.getDisplay(midlet).getCurrent() != null);
		canvas = (GameMIDlet.Canvas) Display.getDisplay(midlet).getCurrent();
		waitFor(() -> Game.gameState == 0 && Game.introImage != null);
	}

	// Answer the sound prompt with 5 (on) or # (off) and wait for the main menu
	static void startToMenu(boolean sound) {
		start();
		press(sound ? Canvas.KEY_NUM5 : Canvas.KEY_POUND);
		waitFor(() -> Game.gameState == 1);
	}

	// The code of a game action key: Canvas.UP, FIRE, ...
	static int action(int gameAction) {
		return canvas.getKeyCode(gameAction);
	}

	// Press and release a key, then let the loop read it
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		sleep(300);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep(20);
		}
	}
}
