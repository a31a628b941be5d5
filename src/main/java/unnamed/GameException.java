package unnamed;

/**
 * Exception class for game errors.
 * When GameException is thrown from a method, it
 *   indicates that a problem has occured and the program
 *   is unable to continue at that point.<br>
 */
@SuppressWarnings("serial")
public class GameException extends Exception
{
    private Throwable cause;

    /**
     * Creates a new GameException with no error message.
     */
    public GameException()
    {
    }
    /**
     * Creates a new GameException with the specified error message.
     */
    public GameException(String message)
    {
        super(message);
    }
    /**
     * Creates a new GameException from another Throwable
     */
    public GameException(Throwable thr)
    {
        // Stored only here and not passed to Exception, so getCause() returns null and the message
        // stays null.
        this.cause = thr;
    }

    /**
     * Null unless built from a Throwable.
     */
    public Throwable getNestedThrowable()
    {
        return this.cause;
    }

}
