/*
 * Wraps a MIDP Image as a ready GameImage and forwards size queries to it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * MIDP image resource
 */
public final class ImageResource extends GameImage {

	private Image image;

	public ImageResource(Image image) {
		this.image = image; // Inject image as native
		setReady(true);
	}

	/**
	 * Painters cast this back to an lcdui Image.
	 */
	public Object getNative() {
		return image;
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int getWidth() {
		return image.getWidth();
	}

}
