package unnamed;

public class Paddle extends Sprite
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

    public static boolean launchPending = false;

    public Paddle(TileSet tileSet)
    {
        super(tileSet);

        setSequence(83L);
        setFrameTime(0L);

//Set edge values for the paddle to use with clamping.
        maxX0 = Constants.screenWidth - Constants.layoutValues[Constants.widthIndex];
        minX0 = 0;
        maxY0 = Constants.screenHeight - Constants.layoutValues[Constants.heightIndex];
        minY0 = 0;

        minX1 = 0;
        maxX1 = Constants.screenWidth - Constants.layoutValues[Constants.heightIndex];
        minY1 = 0;
        maxY1 = Constants.screenHeight - Constants.layoutValues[Constants.widthIndex];

//Note: In the truck lane the paddle's width and height are swapped.
        halfWidth = Constants.layoutValues[Constants.widthIndex] / 2;
        halfHeight = Constants.layoutValues[Constants.heightIndex] / 2;
    }

    public int getCenterX()
    {
        if (Constants.truckLane == 0)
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
        if (Constants.truckLane == 0)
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
        advance();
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
        switch (Constants.truckLane)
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

        if (clamp && Constants.gameState != 9)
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
        if ((launchPending) && (frameIndex == frames.length - 1))
        {
            setImage(Constants.paddleImage);
            launchPending = false;
        }
    }

    public void reset()
    {
        setImage(Constants.spriteImages[0]);

        setImage(Constants.paddleImage);
        setRegion(Constants.layoutValues[Constants.clipXIndex],
            Constants.layoutValues[Constants.clipYIndex],
            Constants.layoutValues[Constants.clipWidthIndex],
            Constants.layoutValues[Constants.clipHeightIndex]);

        launchPending = false;
    }

}
