/*
 * Base for platform images whose subclasses report width and height; getSize builds its Size from
 * them on the first call and caches it.
 */
package unnamed;

public abstract class GameImage
{
    private Size cachedSize;
    private boolean smoothing = false;
    private boolean ready = false;

    public Object getNative()
    {
        return null;
    }

    public abstract int getWidth();
    public abstract int getHeight();

    public Size getSize()
    {
        // Later calls return this cached Size even if the dimensions change afterwards.
        if (this.cachedSize == null)
            this.cachedSize = new Size(this.getWidth(), this.getHeight());
        return this.cachedSize;
    }

    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    public void setSmoothing(boolean enable)
    {
        this.smoothing = enable;
    }

    public String toString()
    {
        return new StringBuffer().append("JTGLImage:").append(this.getSize()).toString();
    }
}
