package unnamed;

public class Truck extends Sprite
{

    //Skate park left edge
    private static int minX0;
    //Skate park right edge
    private static int maxX0;
    //Skate park top edge
    private static int minY0;
    //Skate park bottom edge
    private static int maxY0;

    //Truck lane left edge
    private static int minX1;
    //Truck lane right edge
    private static int maxX1;
    //Truck lane top edge
    private static int minY1;
    //Truck lane bottom edge
    private static int maxY1;

    //Half of paddle width
    private static int halfWidth;
    //Half of paddle height
    private static int halfHeight;

    public static boolean initialized = false;

    public Truck(TileSet tileSet)
    {
        super(tileSet);

        setFrameDelay(83L);
        setLoopDelay(0L);

//Set edge values for the paddle to use with clamping.
        maxX0 = Game.screenWidth - Game.layoutValues[Game.INI_4];
        minX0 = 0;
        maxY0 = Game.screenHeight - Game.layoutValues[Game.INI_5];
        minY0 = 0;

        minX1 = 0;
        maxX1 = Game.screenWidth - Game.layoutValues[Game.INI_5];
        minY1 = 0;
        maxY1 = Game.screenHeight - Game.layoutValues[Game.INI_4];

//Note: In the truck lane the paddle's width and height are swapped.
        halfWidth = Game.layoutValues[Game.INI_4] / 2;
        halfHeight = Game.layoutValues[Game.INI_5] / 2;
    }

    public int getCenterX()
    {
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
        int minX = 0;
        int maxX = 0;
        int minY = 0;
        int maxY = 0;
        int left, top;
        boolean clamp = false;

        //left and top are used for temporary calculations
        left = this.getX() + deltaX;
        top = this.getY() + deltaY;

//Note: In the truck lane the paddle's width and height are swapped, so the
//truck lane uses its own set of edges.
        switch (Game.truckLane)
        {
        case 0: //skate park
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

        if (clamp && Game.gameState != 9)
        {
            setPosition(left, top);
        }
        else
        {
            super.move(deltaX, deltaY);
        }
    }

    public void onAdded(Painter p)
    {
        super.onAdded(p);
        checkLaunch();
    }
    public void onInsertedAt(Painter p, int insertedAt)
    {
        super.onInsertedAt(p, insertedAt);
        checkLaunch();
    }

    public void checkLaunch()
    {
        //Once the last frame is reached, switch back to the paddle image
        if ((initialized) && (frame == tileIndices.length - 1))
        {
            setFrames(Game.truckFrames);
            initialized = false;
        }
    }

    public void resetState()
    {
        setFrames(Game.spriteImages[0]);

        setFrames(Game.truckFrames);
        setBounds(Game.layoutValues[Game.INI_80],
            Game.layoutValues[Game.INI_81],
            Game.layoutValues[Game.INI_86],
            Game.layoutValues[Game.INI_87]);

        initialized = false;
    }

}
