/*
 * Contract a platform host implements for the game: creating painters, loading images and data,
 * switching and destroying screens, logging, and the init and release lifecycle calls.
 */
package unnamed;

public interface ResourceHost
{	
	Painter createPainter(GameScreen c);
	
	GameImage loadImage(String path) throws ResourceException;
	
	void switchScreen(GameScreen currentScreen, int nextScreen);
	
	void destroyScreen( GameScreen currentScreen );

	void logError(GameScreen canvas, Exception e, String msg);
	
	// Load underlying data
	Component loadData(GameScreen canvas, String type);

	void applyTarget(Object target);

	// initialize host
	void init();

	void log(Object message);

	// loading is over
	void release();

}
