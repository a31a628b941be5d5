package unnamed;

public final class Rect {
	
	public int x, y;
	public int width, height;
	
	public Rect( int x, int y, int width, int height ) {
		setBounds(x, y, width, height);
	}
	
	/**
	 * The default is a 1x1 rect at the origin.
	 */
	public Rect() {
		this(0, 0, 1, 1);
	}
	
	/**
	 * A null source leaves all fields at 0.
	 */
	public Rect(Rect source) {
		copyFrom(source);
	}
	
	// Copy rect values from a source rect to this rect
	public void copyFrom(Rect source) {
		if (source == null) return;
		setBounds(source.x, source.y, source.width, source.height);
	}
	
	// Set all bounds values
	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	// Compare with another rect
	public boolean equals(Object compare) {
		if ( compare == null ) return false;
		if ( compare == this ) return true;
		if ( compare instanceof Rect ) {
			Rect test = (Rect) compare;
			return ( this.x == test.x
						&& this.y == test.y
						&& this.width == test.width
						&& this.height == test.height );
		}
		return false;
	}

	// Convert to a string
	public String toString() {
		// Debug text only.
		return "JTGLRect[x = "+this.x+", y = "+this.y+", width = "+this.width+", height = "+this.height+"]";
	}

}
