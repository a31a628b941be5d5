/*
 * Keeps the latest key state. Pressing stores a translated code in pressed and clears held;
 * holding does the reverse. Subclasses override translateKey, and the base version returns codes
 * unchanged.
 */
package unnamed;

public abstract class KeyHandler extends Component {
	public int pressed;
	public int held;
	public int lastAction;
	public char keyChar = '0';
	
	public KeyHandler() {
		super();
		lastAction = 0;
		held = 0;
		pressed = 0;
	}

	// Return pressed keys
	public int consumePressed(boolean clear) {
		// Read before the optional clear, so with clear=true a press is returned once and 0
		// afterwards.
		int k = pressed;
		// Clear selected variable
		if ( clear ) pressed = 0;
		
		// Return only pressed value
		return k;
	}
	
	public void pressKey(int code)
	{
		pressed = translateKey(code);
		held = 0;
	}
	
	public void holdKey(int code)
	{
		held = translateKey(code);
		pressed = 0;
	}
	
	public void onKeyPressed(int keyCode) { pressKey(keyCode); }
	public void setKeyChar(char ch) { keyChar = ch; }
	
	// Platform-independent
	public int translateKey(int key) { return key; }
}
