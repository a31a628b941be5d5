package unnamed;

public abstract class GlImage
{
    private Size cachedImage;
    private boolean smoothing = false;

    public Object getNativeImage()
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

    public void setSmoothing(boolean enable)
    {
        this.smoothing = enable;
    }

    public String toString()
    {
        return new StringBuffer().append("JTGLImage:").append(this.getSize()).toString();
    }
}
