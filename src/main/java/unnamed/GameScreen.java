package unnamed;

/**
 * Base class of a screen run by a {@link ResourceHost}
 */
public abstract class GameScreen
{
    private boolean logEnabled = true;
    public ResourceHost context;
    private boolean initialized;
    public KeyHandler keyHandler;
    /**
     * Frames per second the host loop aims for; it must be above zero.
     */
    public int fps;

    /**
     * Called once when this applet is started
     * @throws GameException 
     */
    public void onStart() throws GameException
    {
    }
    /**
     * Sets the context and calls {@link #onStart()} the first time only
     */
    public final void start(ResourceHost context) throws GameException
    {
        // initialized is set only after onStart returns, so if onStart throws, the next start call
        // runs it again.
        if (!initialized)
        {
            setContext(context);
            this.onStart();
            initialized = true;
        }
    }
    /**
     * Called when paused
     */
    public void onPause()
    {
    }

    /**
     * Called when focus changes
     */
    public void onFocusChanged(boolean focused) throws GameException
    {
    }
    /**
     * Called when destroyed
     */
    public void onDestroy()
    {
    }

    /**
     * Obtain a Sound
     * @param contentRef a relative path within application package at which the sound is located
     * @return Sound at given location
     */
    public Sound loadSound(String contentRef)
    {
        // The cast assumes the host returns a Sound; the MIDlet host returns null when loading
        // fails.
        return (Sound) this.context.loadData(this, contentRef);
    }
    /**
     * Obtain an Image
     * @param contentRef a relative path within application package at which the image is located
     * @return Image at given location
     * @throws GameException 
     */
    public GameImage loadImage(String contentRef) throws GameException
    {
        return this.context.loadImage(contentRef);
    }

    public Painter createPainter()
    {
// This logs on every call while logging is enabled.
this.logError("Before GameScreen.createPainter() -> context.createPainter(this)");
        Painter result = null;
        // Without a host there is no painter, and null is returned.
        if (this.context != null)
            result = this.context.createPainter(this);
        return result;
    }

    /**
     * Transfer control
     * @param index an index into transfer specification variable table
     */
    public final void notifyEvent(int index)
    {
        // The host makes screen index the running one; it is an index into the host's screen
        // table.
        this.context.switchScreen(this, index);
    }

    /**
     * Exit this applet
     */
    public void resetDefaults()
    {
        // Hands this screen to the host to destroy; the MIDlet host ends the whole app.
        this.context.destroyScreen(this);
    }

    public void logError(Exception e)
    {
        this.logError(e, null);
    }
    public void logError(Exception e, String summary)
    {
        this.context.logError(this, e, summary);
    }

    public void setFps(int fps)
    {
        this.fps = fps;
    }

    /**
     * The last key pressed, cleared on reading or not
     */
    public int readKey(boolean clear)
    {
        // The key handler must be set before this is called.
        return this.keyHandler.consumePressed(clear);
    }

    public void onLoop()
    {
    }
    public void onRender()
    {
    }
    public void onUnload()
    {
    }

//Debugging Support:
//--------------------------------------------------------------------------->>>
    public final void logError(Object message)
    {
        // Messages are dropped until a context is set.
        if (this.logEnabled && null != this.context)
        {
            this.context.log(message);
        }
    }
    public void setContext(ResourceHost context)
    {
        this.context = context;
    }

}
