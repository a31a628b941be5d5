package unnamed;

/**
 * Counts a period of time from its last reset
 */
public class Timer {

	private long period;
	private long start;

	public Timer(long period) {
		this.period = period;
		// Counting starts when the timer is made.
		reset();
	}

	public void reset() {
		start = System.currentTimeMillis();
	}

	// True once the period has passed at the given time
	public boolean tick(long now) {
		return now - start >= period;
	}

	// True once the period has passed; the next period starts then
	public boolean expired() {
		if (!tick(System.currentTimeMillis()))
			return false;
		// The next period counts from this check, so lateness is not made up.
		reset();
		return true;
	}
}
