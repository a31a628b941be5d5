/*
 * Plays preloaded MMAPI sounds from one background thread driven by shared static state.
 * initialize allocates the player slots and starts the thread once, and loadPlayer fills a slot.
 * requestPlay records an index and raises a pending flag, which the thread polls every 50 ms; it
 * then starts that player and clears the flag. A request is accepted only while sound is enabled
 * and the current player is not in the STARTED state. shutdown ends the loop and closes each
 * loaded player.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager implements Runnable {
	
	public static String MIME_MIDI = "audio/midi";
	public static String MIME_AMR = "audio/amr";
	public static String MIME_WAV = "audio/x-wav";
	
	// Semaphors
	public static volatile boolean running = true;
	/**
	 * volatile so the sound thread sees changes made by callers on other threads.
	 */
	public static volatile boolean playPending = false;
	
	// Current sound playing or queued
	public static boolean soundEnabled = false;
	public static Thread thread = null;
	public static Player currentPlayer = null;
	public static volatile int currentSound=0;
	
	/**
	 * Indexed by sound number and sized by initialize, so the other methods need initialize first.
	 */
	public static Player[] players;
	public static int nextSound = 0;
	public static SoundManager instance;
	
	public SoundManager() {
		
	}
	
	public static void initialize(int totalSounds) {
		// Later calls do nothing, including any resize of players.
		if (instance == null) {
			players = new Player[totalSounds];
			instance = new SoundManager();
			
			thread = new Thread(instance);
			
			running = true;
			thread.start();
		}
	}
	
	public static void setSoundEnabled(boolean sound) {
		soundEnabled = sound;
	}
	
	public static void shutdown() {
		running = false;
		for (int i = 0; i < players.length; i++)
			if (players[i] != null) players[i].close();
	}
	
	public static void loadPlayer(int index, String resource, String type, int loops, Class resourceClass) {
		
		// A slot that is already loaded is kept, so loading the same index again is ignored.
		if ( players[index] == null ) {
		
			try {
				// Realizing and prefetching here leaves less work for start when play is
				// requested; the loops value goes to setLoopCount.
				players[index] = Manager.createPlayer( resourceClass.getResourceAsStream(resource), type );
				players[index].realize();
				players[index].prefetch();
				players[index].setLoopCount( loops );
			}
			catch (Exception e) {
				System.out.println("Failed to create player:");
				e.printStackTrace();
			}
		}
	}
	
	public static void requestPlay(int index) {
		if ( !soundEnabled ) return;
		// Checks the current sound, not the requested one; for example, while sound 2 is STARTED,
		// requestPlay(3) is dropped.
		if ( players[currentSound]==null || players[currentSound].getState()!=Player.STARTED ) {
			currentSound = index;
			playPending = true;
		}
	}
	
	public static void stopSound() {
		if ( players[currentSound] != null ) {
			// Any exception from stopping is swallowed.
			try {
				players[currentSound].stop();
				players[currentSound].realize();
			}
			catch ( Exception e ) {
			}
		}
	}
	
	public void run() {
		// While running, we only play sound if it's enabled and a play is pending
		while ( running ) {
			if ( playPending && soundEnabled ) {
				if ( players[currentSound]!=null ) {
					try {
						System.out.println("Playing sound "+currentSound);
						players[currentSound].start();
					}
					catch (Exception e) {
						System.out.println("Failed to play sound:");
						e.printStackTrace();
					}
				}
				// Cleared even when the slot is empty, so a request for an unloaded sound is
				// dropped.
				playPending = false;

			}
			
			
			// Sleeps in 50 ms steps until a new request arrives or running turns false.
			while (!playPending && running) {
				try {
					Thread.sleep(50);
				}
				catch (Exception e) {
					// do nothing
				}
			}
		}
		System.out.println("Exiting sound thread ...");
	}
	
}
