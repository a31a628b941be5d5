/*
 * Base for positioned, sized drawable objects, holding position, size, cached half sizes, an
 * offset and a visibility flag. Width and height are clamped to zero or more, and each setter
 * refreshes its half value. The constructor then uses those halves as the initial offset.
 */
package unnamed;

public abstract class Entity {

	public int x, y;
	public int width, height;
	/**
	 * Halves come from a right shift, so width 15 gives halfWidth 7.
	 */
	public int halfWidth, halfHeight;
	public int offsetX, offsetY;
	public boolean visible;

	public Entity(int width, int height) {
		setWidth(width);
		setHeight(height);
		// Must follow the size setters so that the halves are already computed.
		setOffset(halfWidth, halfHeight);
		this.visible = true;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	public void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void translate(int translateX, int translateY) {
		setPosition(this.x + translateX, this.y + translateY);
	}

	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setWidth(int width) {
		this.width = width < 0 ? 0 : width;
		this.halfWidth = this.width >> 1;
	}
	public void setHeight(int height) {
		this.height = height < 0 ? 0 : height;
		this.halfHeight = this.height >> 1;
	}

}
