package unnamed;

public abstract class GameImage
{
    private Size cachedImage;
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
        if (this.cachedImage == null)
            this.cachedImage = new Size(this.getWidth(), this.getHeight());
        return this.cachedImage;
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
