package unnamed;

/**
 * Base class of a screen run by a {@link ResourceHost}
 */
public abstract class GameApplet
{
    private boolean logEnabled = true;
    public ResourceHost context;
    private boolean initialized;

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
        return this.context.loadData(this, contentRef);
    }
    /**
     * Obtain an Image
     * @param contentRef a relative path within application package at which the image is located
     * @return Image at given location
     * @throws GameException 
     */
    public GlImage getImage(String contentRef) throws GameException
    {
        return this.context.loadImage(contentRef);
    }

    public Painter getGraphics()
    {
this.log("Before  Mapplet.getGraphics() -> context.getJTGLGraphics(this)");
        Painter result = null;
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
        this.context.switchScreen(this, index);
    }

    /**
     * Exit this applet
     */
    public void quit()
    {
        this.context.destroyScreen(this);
    }

    public void reportError(Exception e)
    {
        this.reportErrorWithMessage(e, null);
    }
    public void reportErrorWithMessage(Exception e, String summary)
    {
        this.context.logError(this, e, summary);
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
    public final void log(Object message)
    {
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
