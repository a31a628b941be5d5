/*
 * Runs one game screen, a Game, on a full-screen GameCanvas from a thread of its own. startApp
 * builds the canvas and screen once, then each pass of run calls screen.start, hands on a key
 * released since the last pass, runs onLoop and onRender and sleeps for the rest of the frame. Key
 * presses go straight to the screen's key handler on the event thread, while releases are stored
 * under the MIDlet's lock for the loop to pick up. Through ResourceHost the screen gets painters,
 * images and sounds, logs errors, and switches or ends screens.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone runs: it hosts the game screen on a GameCanvas and runs its loop
 */
public class GameMIDlet extends MIDlet implements ResourceHost, Runnable {

	/**
	 * Indexed by switchScreen's nextScreen and by init, which takes entry 0.
	 */
	private GameScreen[] screens = {new Game()};
	private GameScreen screen;
	private Canvas canvas;
	/**
	 * Volatile because destroyApp clears it on the lifecycle thread while run reads it on the loop
	 * thread.
	 */
	private volatile boolean running;
	// A key released since the last loop, let go once the loop has read it
	private int releasedKey;

	// The canvas that hands the phone's keys and visibility to the screen
	class Canvas extends GameCanvas {
		Canvas() {
			// Passing false keeps key events coming, so keyPressed and keyReleased below are
			// called.
			super(false);
			setFullScreenMode(true);
		}

		Painter createPainter() {
			MidpPainter painter = new MidpPainter(getGraphics(), this);
			painter.refresh();
			return painter;
		}

		protected void keyPressed(int keyCode) {
			screen.keyHandler.onKeyPressed(keyCode);
		}

		protected void keyReleased(int keyCode) {
			// Locks the same monitor as run's read-and-clear, so a release that arrives between
			// the read and the clear is not lost.
			synchronized (GameMIDlet.this) {
				releasedKey = keyCode;
			}
		}

		protected void showNotify() {
			focusChanged(true);
		}

		protected void hideNotify() {
			focusChanged(false);
		}
	}

	protected void startApp() {
		// startApp runs again after a pause; canvas is null only on the first call, so init runs
		// and the loop thread starts just once.
		if (canvas == null) {
			init();
			new Thread(this).start();
		}
		// Shows the canvas on every start, including a resume.
		applyTarget(canvas);
	}

	protected void pauseApp() {
		screen.onPause();
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
		screen.onDestroy();
	}

	public void init() {
		canvas = new Canvas();
		screen = screens[0];
		// The key handler is built on the canvas before running is set and before the loop thread
		// starts.
		screen.keyHandler = new CanvasKeyHandler(canvas);
		running = true;
	}

	// Start the screen, then run its loop at its frame rate
	public void run() {
		try {
			while (running) {
				long begin = System.currentTimeMillis();
				screen.start(this);
				// Checked again after start, since destroyApp may have cleared running in the
				// meantime.
				if (!running)
					break;
				int released;
				synchronized (this) {
					released = releasedKey;
					releasedKey = 0;
				}
				screen.onLoop();
				// Passed on only after onLoop, so a key pressed and released between two passes is
				// still seen by one onLoop.
				if (released != 0)
					screen.keyHandler.holdKey(released);
				screen.onRender();
				// The frame budget minus the time this pass took: at fps 20 the budget is 50 ms,
				// so a 30 ms pass sleeps 20 ms and a 60 ms pass gives -10 and does not sleep; fps
				// must not be zero.
				long wait = 1000 / screen.fps - (System.currentTimeMillis() - begin);
				if (wait > 0)
					Thread.sleep(wait);
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep, ends the loop; onUnload below still
			// runs.
			logError(screen, e, "Game loop stopped");
		}
		screen.onUnload();
	}

	private void focusChanged(boolean focused) {
		try {
			screen.onFocusChanged(focused);
		} catch (GameException e) {
			logError(screen, e, null);
		}
	}

	public Painter createPainter(GameScreen c) {
		// The screen argument is not used; each call builds a new MidpPainter on the canvas
		// graphics.
		return canvas.createPainter();
	}

	public GameImage loadImage(String path) throws ResourceException {
		try {
			return new ImageResource(Image.createImage(path));
		} catch (IOException e) {
			// The IOException's own message is dropped; only the path is reported.
			throw new ResourceException("Cannot load image " + path);
		}
	}

	public void switchScreen(GameScreen currentScreen, int nextScreen) {
		// The next screen takes over the current key handler, so input keeps reaching whichever
		// screen is active.
		screens[nextScreen].keyHandler = currentScreen.keyHandler;
		screen = screens[nextScreen];
	}

	public void destroyScreen(GameScreen currentScreen) {
		// destroyApp stops the loop and calls onDestroy before the platform is told that the
		// MIDlet has ended.
		destroyApp(true);
		notifyDestroyed();
	}

	public void logError(GameScreen canvas, Exception e, String msg) {
		// Without a message only the exception's text is logged, otherwise "message: exception".
		log(msg == null ? e.toString() : msg + ": " + e);
	}

	public Component loadData(GameScreen canvas, String type) {
		try {
			// The type string is used as a resource path and played as MIDI; on any failure the
			// path is logged and null is returned.
			return new Sound(Manager.createPlayer(getClass().getResourceAsStream(type), SoundManager.MIME_MIDI));
		} catch (Exception e) {
			logError(canvas, e, type);
			return null;
		}
	}

	public void applyTarget(Object target) {
		// The target must be a Displayable, or the cast throws ClassCastException.
		Display.getDisplay(this).setCurrent((Displayable) target);
	}

	public void log(Object message) {
		System.out.println(message);
	}

	// Give back the memory that loading used
	public void release() {
		// System.gc only asks the VM to collect.
		System.gc();
	}
}
