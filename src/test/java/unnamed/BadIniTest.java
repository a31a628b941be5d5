/*
 * Hides game.ini, starts the MIDlet with System.out captured, and checks that the read error is
 * logged and the MIDlet stops being current.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class BadIniTest {
	@Test
	public void unreadableGameIniIsLoggedAndTheGameQuits() throws Exception {
		// Converting the resource URI to a File needs game.ini to sit on the file system, not
		// inside a jar.
		File ini = new File(Game.class.getResource("/res/game.ini").toURI());
		File aside = new File(ini.getPath() + ".aside");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream out = System.out;
		assertTrue(ini.renameTo(aside));
		try {
			System.setOut(new PrintStream(log, true));
			Phone.start();
			// The test only finishes once the MIDlet has quit.
			Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
		} finally {
			// Restored in finally, so the output stream and the ini file come back even when the
			// wait times out.
			System.setOut(out);
			aside.renameTo(ini);
		}
		assertTrue(log.toString().contains("Error trying to read game.ini"));
	}
}
