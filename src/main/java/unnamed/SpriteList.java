package unnamed;

import java.util.Vector;

/**
 * A pool of sprites handled together
 */
public class SpriteList {

	private Vector sprites;

	public SpriteList(int capacity) {
		sprites = new Vector(capacity);
	}

	public void add(Sprite sprite) {
		sprites.addElement(sprite);
	}

	// The sprite at index, or null past the end
	public Sprite get(int index) {
		// A negative index throws instead of giving null.
		return index < sprites.size() ? (Sprite) sprites.elementAt(index) : null;
	}

	public void clear() {
		sprites.removeAllElements();
	}

	public void moveAll(int deltaX, int deltaY) {
		for (int i = 0; i < sprites.size(); i++)
			get(i).translate(deltaX, deltaY);
	}

	public void update(long time) {
		for (int i = 0; i < sprites.size(); i++)
			if (get(i).isVisible())
				get(i).update(time);
	}

	public void paint(Painter p) {
		// Drawn in the order added, so later sprites end up on top.
		for (int i = 0; i < sprites.size(); i++)
			get(i).paint(p);
	}

	// Index of the first sprite that collides with the given one, or -1
	public int indexOfHit(Sprite sprite) {
		// Only the first match is reported; -1 when nothing collides.
		for (int i = 0; i < sprites.size(); i++)
			if (get(i).collidesWith(sprite))
				return i;
		return -1;
	}

	public void setVisible(boolean visible) {
		for (int i = 0; i < sprites.size(); i++)
			get(i).setVisible(visible);
	}
}
