/*
 * Holds a mutable width and height, with no checks on their values.
 */
package unnamed;

/**
 * Width and height
 */
public class Size {
	public int width, height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
