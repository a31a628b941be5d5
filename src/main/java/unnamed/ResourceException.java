package unnamed;

/**
 * A resource that cannot be loaded
 */
@SuppressWarnings("serial")
public class ResourceException extends GameException {
	/**
	 * Only the message is kept; no cause exception is attached.
	 */
	public ResourceException(String message) {
		super(message);
	}
}
