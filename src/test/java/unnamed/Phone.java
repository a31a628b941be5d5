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

	// Start the MIDlet, with MicroEmulator options, and wait for the sound prompt
	static void start(String... options) {
		// MicroEmulator takes its options first and the MIDlet class last.
		String[] args = new String[options.length + 2];
		System.arraycopy(options, 0, args, 0, options.length);
		// The tests read Game's static fields, so the MIDlet must be loaded by the same class
		// loader.
		args[options.length] = "--usesystemclassloader";
		args[options.length + 1] = "unnamed.GameMIDlet";
		Headless.main(args);
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		// Right after start the display may have no current screen yet.
		waitFor(() -> Display.getDisplay(midlet).getCurrent() != null);
		canvas = (GameMIDlet.Canvas) Display.getDisplay(midlet).getCurrent();
		// State 0 alone is not enough; the prompt's image must be loaded too.
		waitFor(() -> Game.gameState == 0 && Game.introImage != null);
	}

	// Answer the sound prompt with 5 (on) or # (off) and wait for the main menu
	static void startToMenu(boolean sound) {
		start();
		press(sound ? Canvas.KEY_NUM5 : Canvas.KEY_POUND);
		waitFor(() -> Game.gameState == 1);
	}

	// Start a new game from the menu, through the help screens, and wait until level 1 is driving
	static void startLevel() {
		startToMenu(true);
		press(Canvas.KEY_NUM8);
		// Five presses of 5: New game, then the four help pages.
		for (int i = 0; i < 5; i++)
			press(Canvas.KEY_NUM5);
		waitFor(() -> Game.gameState == 3);
	}

	// A visible sprite with a type in [from, to] whose collision box is well on the screen
	static Sprite find(SpriteList list, int from, int to) {
		// The list ends at its first null entry.
		for (int i = 0; list.get(i) != null; i++) {
			Sprite s = list.get(i);
			int x = s.getX() + s.borderX;
			int y = s.getY() + s.borderY;
			// Margins of 6 left, 20 right, 10 top and 40 bottom keep the target clear of the
			// screen edges.
			if (s.isVisible() && s.type >= from && s.type <= to && x + s.borderWidth > 6
					&& x < Game.screenWidth - 20 && y > 10 && y + s.borderHeight < Game.screenHeight - 40)
				return s;
		}
		return null;
	}

	// Move a sprite so that its collision box starts where the target's does
	static void putOn(Sprite mover, Sprite target) {
		// Target at (50,80) with border (2,4) and mover border (1,3) puts the mover at (51,81).
		mover.setPosition(target.getX() + target.borderX - mover.borderX, target.getY() + target.borderY - mover.borderY);
	}

	// Wait for a sprite like find's and put the truck on it
	static Sprite driveInto(SpriteList list, int from, int to) {
		waitFor(() -> find(list, from, to) != null);
		Sprite target = find(list, from, to);
		putOn(Game.truckSprite, target);
		return target;
	}

	// The code of a game action key: Canvas.UP, FIRE, ...
	static int action(int gameAction) {
		return canvas.getKeyCode(gameAction);
	}

	// Press and release a key, then wait until the loop has read it
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		// Returns only once keyHandler.pressed is back to 0, then gives the loop 150 ms to act on
		// the key.
		waitFor(() -> Game.getInstance().keyHandler.pressed == 0);
		sleep(150);
	}

	// Hold a key down for a while
	static void hold(int keyCode, long millis) {
		canvas.keyPressed(keyCode);
		sleep(millis);
		canvas.keyReleased(keyCode);
		// The 200 ms after release lets movement from the held key settle before checks.
		sleep(200);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt ends the test instead of being swallowed.
			throw new RuntimeException(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// Every wait fails with an AssertionError after 40 seconds, polling every 20 ms.
		long end = System.currentTimeMillis() + 40000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep(20);
		}
	}
}
