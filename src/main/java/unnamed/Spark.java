/*
 * Sprite that paints its current tile five times in a plus shape: above, left, right and below,
 * each half its size away, and at its own position. It hides itself once the last frame has been
 * drawn. Showing or hiding it resets it to the first frame.
 */
package unnamed;

public class Spark extends Sprite {

	public Spark(TileSet tileSet) {
		super(tileSet);
	}

	// Showing the burst starts it from its first frame
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		frame = 0;
	}

	public void paint(Painter p) {
		if ( visible ) {
			int localX = x;
			int localY = y - (height>>1);
			int w; // loop
			for ( int h=1; h<=3; h++ ) {
				// For example, width 16 at x 100 puts the middle row's copies at 92 and 108.
				if ( h==2 ) { w = 3; localX = x-(width>>1); }
				else { w = 1; localX = x; }
				
				for ( int a=1; a<=w; a++ ) {
					// The middle cell is skipped here; the centre copy is drawn after the loops.
					if ( a!=2 ) {
						if ( this.image == null ) this.tileSet.drawTile(p, localX, localY, this.tileIndices[this.frame]);
						else p.drawImage(this.image, localX, localY);
						
						if ( showBorder ) {
							p.drawRectWithStyle(localX+borderX, localY+borderY, borderWidth-1, borderHeight-1, Style.BORDER.derive());
						}
					}
					localX += width>>1;
				}
				
				localY += height>>1;
			}

			tileSet.drawTile(p, x, y, this.tileIndices[this.frame]);

			// Check if we reached the end of this
			if ( frame==this.tileIndices.length-1 ) visible=false;
		}
	}
	
}
