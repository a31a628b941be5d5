package unnamed;

/**
 * The player's truck, kept inside the screen by clamping each move to its lane's edges.
 */
public class Truck extends Sprite
{

    //Driving up: left edge
    private static int minX0;
    //Driving up: right edge
    private static int maxX0;
    //Driving up: top edge
    private static int minY0;
    //Driving up: bottom edge
    private static int maxY0;

    //Truck lane left edge
    private static int minX1;
    //Truck lane right edge
    private static int maxX1;
    //Truck lane top edge
    private static int minY1;
    //Truck lane bottom edge
    private static int maxY1;

    //Half of truck width
    private static int halfWidth;
    //Half of truck height
    private static int halfHeight;

    /**
     * Static, so it is shared by every truck and can be read without one.
     */
    public static boolean bouncing = false;

    /**
     * The edges are static and read the screen size here, so every new Truck overwrites them.
     */
    public Truck(TileSet tileSet)
    {
        super(tileSet);

        setFrameDelay(83L);
        setLoopDelay(0L);

//Set edge values for the truck to use with clamping.
        maxX0 = Game.screenWidth - Game.layoutValues[Game.INI_4];
        minX0 = 0;
        // The truck spans INI_4 across and INI_5 down when driving up, swapped in the truck lane;
        // a 240 wide screen and an INI_4 of 40 give maxX0 200.
        maxY0 = Game.screenHeight - Game.layoutValues[Game.INI_5];
        minY0 = 0;

        minX1 = 0;
        maxX1 = Game.screenWidth - Game.layoutValues[Game.INI_5];
        minY1 = 0;
        maxY1 = Game.screenHeight - Game.layoutValues[Game.INI_4];

//Note: In the truck lane the truck's width and height are swapped.
        halfWidth = Game.layoutValues[Game.INI_4] / 2;
        // The halves round down: 41 gives 20.
        halfHeight = Game.layoutValues[Game.INI_5] / 2;
    }

    public int getCenterX()
    {
        // Any lane other than 0 uses the swapped halves.
        if (Game.truckLane == 0)
        {
            return getX() + halfWidth;
        }
        else
        {
            return getX() + halfHeight;
        }
    }

    public int getCenterY()
    {
        if (Game.truckLane == 0)
        {
            return getY() + halfHeight;
        }
        else
        {
            return getY() + halfWidth;
        }
    }

    public void update(long millis)
    {
        advance(millis);
    }

    public void move(int deltaX, int deltaY)
    {
        // For a lane other than 0, 1 or 2 the edges stay 0, pinning the truck to the top-left
        // corner.
        int minX = 0;
        int maxX = 0;
        int minY = 0;
        int maxY = 0;
        int left, top;
        boolean clamp = false;

        //left and top are used for temporary calculations
        left = this.getX() + deltaX;
        top = this.getY() + deltaY;

//Note: In the truck lane the truck's width and height are swapped, so the
//truck lane uses its own set of edges.
        switch (Game.truckLane)
        {
        case 0: //driving up
            maxX = maxX0;
            minX = minX0;
            maxY = maxY0;
            minY = minY0;
            break;

        case 2: //fall through
        case 1: //truck lane
            maxX = maxX1;
            minX = minX1;
            maxY = maxY1;
            minY = minY1;
            break;
        }

        // x and y are clamped separately, and either one sets clamp.
        if (left > maxX)
        {
            left = maxX;
            clamp = true;
        }
        else if (left < minX)
        {
            left = minX;
            clamp = true;
        }

        if (top > maxY)
        {
            top = maxY;
            clamp = true;
        }
        else if (top < minY)
        {
            top = minY;
            clamp = true;
        }

        // A clamped move places the truck at the edge, except in state 9, where the full move is
        // applied even past the edge.
        if (clamp && Game.gameState != 9)
        {
            setPosition(left, top);
        }
        else
        {
            // Sprite.move only translates, so this does not come back into the clamping.
            super.move(deltaX, deltaY);
        }
    }

    public void onPainted(Painter p)
    {
        super.onPainted(p);
        // Checked after each draw, so the bounce ends only once its last frame has been shown.
        checkBounceEnd();
    }
    public void onPainted(Painter p, int transform)
    {
        super.onPainted(p, transform);
        checkBounceEnd();
    }

    public void checkBounceEnd()
    {
        //Once the last frame is reached, switch back to the driving frames
        if ((bouncing) && (frame == tileIndices.length - 1))
        {
            // This restarts the driving frames at frame 0.
            setFrames(Game.truckFrames);
            bouncing = false;
        }
    }

    public void resetState()
    {
        // The tile set goes first because it resets frames and box; the driving frames and the box
        // from INI_80, INI_81, INI_86 and INI_87 are set after it.
        setFrames(Game.spriteImages[0]);

        setFrames(Game.truckFrames);
        setBounds(Game.layoutValues[Game.INI_80],
            Game.layoutValues[Game.INI_81],
            Game.layoutValues[Game.INI_86],
            Game.layoutValues[Game.INI_87]);

        bouncing = false;
    }

}
