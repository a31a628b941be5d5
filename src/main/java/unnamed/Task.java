package unnamed;

/**
 * Structure for sequenced execution, roughly analogous to java.lang.Runnable
 */
public interface Task
{
    /**
     * Declares no checked exceptions, so implementations cannot throw GameException from here.
     */
    public void run();
}
