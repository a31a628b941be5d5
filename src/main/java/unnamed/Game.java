/*
 * Runs a scrolling driving game as a state machine held in gameState. onLoop handles input and the
 * driving step, and onRender draws whatever the current state needs. onStart loads layout numbers
 * from game.ini and saved progress from a persistent store. Each level is parsed once from a text
 * file, a binary map file and images into a LevelData cache entry, and its assets are loaded
 * before play and released when play leaves it, with pauseBriefly between loads. While driving,
 * the map scrolls in the truck's lane direction, and sprites rebuilt from the map's object layer
 * shift with it. Collisions with scenery, obstacles, the rival and the goal change energy, score
 * and state, and nearly all of this state sits in static fields shared across the methods.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * loadImage, readKey, logError, createPainter, setFps, resetDefaults and context are inherited
 * from GameScreen. Most game state is static, so there is in effect one running game at a time.
 */
public class Game extends GameScreen {
   public static Class gameClass = null;
   /**
    * Set in onStart, so getInstance returns null before onStart has run.
    */
   public static Game instance = null;
   public static Runtime runtime = Runtime.getRuntime();
   public static boolean soundOn = true;
   /**
    * Map index for which updateObstacles last rebuilt the object sprites. The starting value of -1
    * cannot equal a real index, so the first call always rebuilds.
    */
   public static int lastCursor = -1;
   /**
    * Level number, 1 to 3. It indexes levelCache at currentLevel - 1, and saveProgress stores it
    * as the level to continue from.
    */
   public static int currentLevel = 1;
   public static boolean paused = false;
   /**
    * Pixel offsets that updateObstacles adds when placing scenery sprites: props for codes 52 and
    * 53, cans for code 54, and lights for code 59.
    */
   public static int propOffsetX = 2;
   public static int propOffsetY = -2;
   public static int canOffsetX = 5;
   public static int canOffsetY = 2;
   public static int lightsOffsetX = -13;
   public static int lightsOffsetY = -10;
   /**
    * HUD layout values used by drawWorld.
    */
   public static int speedA = 3;
   public static int barGapX = 25;
   public static int initialDirectionX = 65;
   public static int scoreX = 2;
   public static int livesX = 21;
   public static int clockDigitX = 37;
   /**
    * onStart adds clockDigitX plus one digit width to this value. With a digit width of 8 it
    * becomes 3 + 37 + 8 = 48, so the seconds start one digit and 3 px to the right of the minute
    * digit.
    */
   public static int clockSecondsX = 3;
   public static int barY = 4;
   public static int hudY = 12;
   public static int energyBarX = 90;
   public static int barInset = 3;
   public static int timeBarOffsetY = 11;
   public static int hudMarginY = 25;
   public static int directionY = 0;
   /**
    * Flipped on every driving frame. onLoop runs its collision checks only when the flip leaves it
    * true, which is every second frame.
    */
   public static boolean frameToggle = true;
   /**
    * Set while assets are being swapped in advanceLevel, continueGame, newGame and the end-screen
    * key handler. processKeys, drawMainMenu, drawEndScreen and drawLevelSummary return early while
    * it is set.
    */
   public static boolean busy = false;
   /**
    * Record ids in the persistent store. loadProgress creates the records in this order when the
    * store is empty.
    */
   public static int recordHighScore = 1;
   public static int recordScore = 2;
   public static int recordLevel = 3;
   /**
    * Decides where the help screens end. When true, the last screen returns to the main menu; when
    * false, it starts a new game.
    */
   public static boolean helpFromMenu = false;
   public static boolean pendingSave = false;
   /**
    * While set, onLoop only processes keys and skips the driving step.
    */
   public static boolean suspended = false;
   /**
    * Energy for the truck and the rival starts at 200. drawWorld draws each bar (200 - energy) >>
    * 3 px wide, so a bar reaches at most 25 px.
    */
   public static int maxEnergy = 200;
   public static int truckEnergy = maxEnergy;
   public static int rivalEnergy = maxEnergy;
   /**
    * Score starts at 1,000,000 and finishLevel caps it at 10,000,000.
    */
   public static int startScore = 1000000;
   public static int maxScore = 10000000;
   public static int score = startScore;
   /**
    * Totals shown on the level summary. addScore collects penalty and bonus points, and
    * finishLevel sets timePenalty.
    */
   public static int penaltyPoints = 0;
   public static int bonusPoints = 0;
   public static int timePenalty = 0;
   public static int highScore = 0;
   /**
    * Ten-digit buffers filled by fillDigits. scoreDigits follows score, and summaryDigits is
    * refilled for each row of the summary.
    */
   public static int[] summaryDigits = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   public static int[] scoreDigits = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Lives counter shown on the HUD. loseLife decrements it and declares game over once it drops
    * below zero.
    */
   public static int attempts = 3;
   public static int worldOffsetX = 0;
   public static int worldOffsetY = 0;
   public static int spareA = 0;
   public static int spareB = 0;
   public static int spareX = 0;
   public static int spareI = 0;
   /**
    * Position of the last spark and the map view at that moment. spawnSpark uses them to suppress
    * sparks that land within 15 px of the previous one.
    */
   public static int lastSparkX = 0;
   public static int lastSparkY = 0;
   public static int lastViewX = 0;
   public static int lastViewY = 0;
   public static int spareV = 0;
   public static int spareAx = 0;
   /**
    * Drive the blinking turn hint. drawWorld toggles flashOn once every five frames while a turn
    * is pending.
    */
   public static boolean flashOn = false;
   public static boolean spareJ = false;
   public static int blinkCounter = 0;
   /**
    * Level intro phase used in state 7: 0 shows the level name, 1 shows ready, and 2 shows go.
    */
   public static int introStep = 0;
   /**
    * End screen phase. loadEndImages sets it to 3, drawEndScreen moves it to 4 once delayTimer
    * expires, and only then does handleEndScreenKey accept a key.
    */
   public static int endPhase = 0;
   public static int endCounter = 0;
   public static int endSpinCount = 3;
   public static int endSeqIndex = 0;
   public static boolean endLock = false;
   public static int directionX = 0;
   /**
    * Tile index into directions.png for the HUD arrow, chosen by onLoop from the truck's position
    * relative to the goal.
    */
   public static int truckDir = 2;
   public static boolean soundEnabled = false;
   /**
    * Set by loseLife when attempts run out. drawWorld checks it when the life-lost delay ends, to
    * choose game over or a restart.
    */
   public static boolean gameOver = false;
   /**
    * Per-level tile metrics. parseLevel computes them and loadLevel copies them back out of the
    * level cache.
    */
   public int tileWidth = 0;
   public int tileHeight = 0;
   public int halfTileWidth = 0;
   public int halfTileHeight = 0;
   public int visibleRows = 0;
   public int visibleColumns = 0;
   public int mapColumns = 0;
   public int mapRows = 0;
   public int goalX = 0;
   public int goalY = 0;
   /**
    * Single-frame tile set for the bonus can, object code 60.
    */
   public static TileSet bonusCan;
   public static boolean spareB2 = true;
   public static boolean spareS = true;
   /**
    * Lowest view Y the map scrolls up to in lane 0, set to 3.5 tiles. With 16 px tiles it is 48 +
    * 8 = 56.
    */
   public static int horizonY = 0;
   /**
    * Added to every signed byte read from a level .bin file before the result is cast back to
    * byte. A stored byte of -64 becomes 64. A stored byte of 0 to 127 wraps to -128 to -1, and
    * negative codes are dropped later as empty cells.
    */
   public static int byteBias = 128;
   public static Random random = new Random();
   /**
    * Object-layer codes. 40 to 58 are scenery images, 59 is lights, 60 is the bonus can, 61 to 70
    * are frames of obst.png, 71 to 78 are frames of cars.png, and 79 is the bus.
    */
   public static int TILE_56 = 56;
   public static int TILE_57 = 57;
   public static int TILE_58 = 58;
   public static int TILE_52 = 52;
   public static int TILE_53 = 53;
   public static int TILE_59 = 59;
   public static int TILE_68 = 68;
   public static int TILE_67 = 67;
   public static int TILE_60 = 60;
   public static int TILE_54 = 54;
   public static int TILE_40 = 40;
   public static int TILE_61 = 61;
   public static int TILE_70 = 70;
   public static int TILE_71 = 71;
   public static int TILE_78 = 78;
   public static int TILE_73 = 73;
   public static int TILE_75 = 75;
   public static int TILE_77 = 77;
   public static int TILE_79 = 79;
   /**
    * Travel direction: 0 drives up, 1 drives right and 2 drives left. onLoop scrolls the map by
    * it, and the turn methods change it.
    */
   public static int truckLane = 0;
   /**
    * Armed by keys 15 and 5. The next direction key then performs the matching turn, and drawWorld
    * blinks the turn image while it is set.
    */
   public static boolean turnPending = false;
   /**
    * One slot per level 1 to 3, filled by parseLevel and cleared by unloadLevel.
    */
   public static LevelData[] levelCache = new LevelData[3];
   public static TileMap currentLevelMap;
   /**
    * Timers with their periods in milliseconds. clockTimer paces the level clock and the level
    * intro, delayTimer paces the intro, the life-lost pause and the end text, and animTimer steps
    * the end animation.
    */
   public static Timer winTimer = new Timer(2000L);
   public static Timer clockTimer = new Timer(1000L);
   public static Timer delayTimer = new Timer(2000L);
   public static Timer animTimer = new Timer(300L);
   public static Timer introTimer = new Timer(2000L);
   public static boolean spareF = false;
   public static int spareZ = 0;
   public static int spareBk = 0;
   public static int spareBd = 3;
   /**
    * Elapsed level time. The minute value stops at 9 because the HUD draws one minute digit.
    */
   public static int clockSeconds = 0;
   public static int clockMinutes = 0;
   public static long lastFrameTime = 0L;
   /**
    * Tile indexes in the menu image, drawn one per row. The two main lists differ only in the
    * sound entry, and handleMenuNavigation maps each row position, not each tile, to an action.
    */
   public static final int[] soundOnMenuOptions = {5, 4, 7, 9, 10, 11};
   public static final int[] soundOffMenuOptions = {5, 4, 6, 9, 10, 11};
   public static final int[] pauseMenuOptions = {4, 5};
   public static final int[] unusedMenuOptions = {4, 3};
   /**
    * Points at one of the lists above. openPauseMenu swaps in the pause list, and returnToMenu
    * restores the main list through updateMenuOptions.
    */
   public static int[] menuOptions = soundOnMenuOptions;
   public static int menuCursor = 0;
   /**
    * Current screen: -1 loading (nothing drawn), 0 sound prompt, 1 main menu, 2 pause menu, 3
    * driving, 4 game over, 6 life lost, 7 level intro, 9 drive-off after the goal, 10 end screen,
    * 12 splash, 13 objectives, 14 controls, 15 map, 16 level summary, 17 about, 18 energy.
    */
   public static int gameState = 0;
   /**
    * Per-frame nudge for the truck. handleDrivingKey clears it, lets the key and turn logic set
    * it, then applies it.
    */
   public static int truckMoveDx = 0;
   public static int truckMoveDy = 0;
   /**
    * Screen size and centre, measured from the painter's clip area in onStart.
    */
   public static int centerX = 0;
   public static int centerY = 0;
   public static int screenWidth = 0;
   public static int screenHeight = 0;
   // values read line by line from game.ini, addressed by the INI_ indices below
   public static int[] layoutValues = new int[106];
   /**
    * Each INI_ constant equals the layoutValues index in its name. Examples: INI_4 and INI_5 hold
    * the truck tile size, INI_60 and INI_61 the rival's, INI_62 and INI_63 a digit's, and INI_66
    * and INI_67 a menu tile's.
    */
   public static byte INI_0 = 0;
   public static byte INI_1 = 1;
   public static byte INI_2 = 2;
   public static byte INI_3 = 3;
   public static byte INI_4 = 4;
   public static byte INI_5 = 5;
   public static byte INI_6 = 6;
   public static byte INI_7 = 7;
   public static byte INI_8 = 8;
   public static byte INI_9 = 9;
   public static byte INI_10 = 10;
   public static byte INI_11 = 11;
   public static byte INI_12 = 12;
   public static byte INI_13 = 13;
   public static byte INI_14 = 14;
   public static byte INI_15 = 15;
   public static byte INI_16 = 16;
   public static byte INI_17 = 17;
   public static byte INI_18 = 18;
   public static byte INI_19 = 19;
   public static byte INI_20 = 20;
   public static byte INI_21 = 21;
   public static byte INI_22 = 22;
   public static byte INI_23 = 23;
   public static byte INI_24 = 24;
   public static byte INI_25 = 25;
   public static byte INI_26 = 26;
   public static byte INI_27 = 27;
   public static byte INI_28 = 28;
   public static byte INI_29 = 29;
   public static byte INI_30 = 30;
   public static byte INI_31 = 31;
   public static byte INI_32 = 32;
   public static byte INI_33 = 33;
   public static byte INI_34 = 34;
   public static byte INI_35 = 35;
   public static byte INI_36 = 36;
   public static byte INI_37 = 37;
   public static byte INI_38 = 38;
   public static byte INI_39 = 39;
   public static byte INI_40 = 40;
   public static byte INI_41 = 41;
   public static byte INI_42 = 42;
   public static byte INI_43 = 43;
   public static byte INI_44 = 44;
   public static byte INI_45 = 45;
   public static byte INI_46 = 46;
   public static byte INI_47 = 47;
   public static byte INI_48 = 48;
   public static byte INI_49 = 49;
   public static byte INI_50 = 50;
   public static byte INI_51 = 51;
   public static byte INI_52 = 52;
   public static byte INI_53 = 53;
   public static byte INI_54 = 54;
   public static byte INI_55 = 55;
   public static byte INI_56 = 56;
   public static byte INI_57 = 57;
   public static byte INI_58 = 58;
   public static byte INI_59 = 59;
   public static byte INI_60 = 60;
   public static byte INI_61 = 61;
   public static byte INI_62 = 62;
   public static byte INI_63 = 63;
   public static byte INI_64 = 64;
   public static byte INI_65 = 65;
   public static byte INI_66 = 66;
   public static byte INI_67 = 67;
   public static byte INI_68 = 68;
   public static byte INI_69 = 69;
   public static byte INI_70 = 70;
   public static byte INI_71 = 71;
   public static byte INI_72 = 72;
   public static byte INI_73 = 73;
   public static byte INI_74 = 74;
   public static byte INI_75 = 75;
   public static byte INI_76 = 76;
   public static byte INI_77 = 77;
   public static byte INI_78 = 78;
   public static byte INI_79 = 79;
   public static byte INI_80 = 80;
   public static byte INI_81 = 81;
   public static byte INI_82 = 82;
   public static byte INI_83 = 83;
   public static byte INI_84 = 84;
   public static byte INI_85 = 85;
   public static byte INI_86 = 86;
   public static byte INI_87 = 87;
   public static byte INI_88 = 88;
   public static byte INI_89 = 89;
   public static byte INI_90 = 90;
   public static byte INI_91 = 91;
   public static byte INI_92 = 92;
   public static byte INI_93 = 93;
   public static byte INI_94 = 94;
   public static byte INI_95 = 95;
   public static byte INI_96 = 96;
   public static byte INI_97 = 97;
   public static byte INI_98 = 98;
   public static byte INI_99 = 99;
   public static byte INI_100 = 100;
   public static byte INI_101 = 101;
   public static byte INI_102 = 102;
   public static byte INI_103 = 103;
   public static byte INI_104 = 104;
   public static byte INI_105 = 105;
   /**
    * Painter created in onStart and used by every draw method.
    */
   public static Painter gameGraphics;
   public static GameImage introImage;
   public static GameImage okButtonImage;
   public static GameImage menuButtonImage;
   public static GameImage waitImage;
   public static GameImage readyImage;
   public static GameImage goImage;
   public static GameImage turnImage;
   public static GameImage lifeBarImage;
   public static GameImage lifeImage;
   public static GameImage endImage1;
   public static GameImage endImage2;
   public static GameImage endImage3;
   public static GameImage endTextImage;
   public static GameImage objectivesImage;
   public static GameImage controlsImage;
   public static GameImage aboutImage;
   public static GameImage mapImage;
   public static GameImage energyImage;
   public static GameImage clockImage;
   public static GameImage lightsBaseImage;
   public static GameImage gameOverImage;
   /**
    * Scratch reference used while filling and searching the three-spark pool.
    */
   public static Spark activeSpark;
   /**
    * Explosion placed at the truck when a life is lost, drawn during state 6.
    */
   public static Spark loseSpark;
   /**
    * Explosion placed at an obstacle the truck hits. drawWorld animates it while it is visible.
    */
   public static Spark crashSpark;
   /**
    * One-pixel image whose bounds loadLevel widens to three tiles by one tile. When it collides
    * with the truck, finishLevel runs.
    */
   public static Sprite goalSprite;
   public static GameImage levelNameImage;
   /**
    * Scenery images. parseLevel fills slot number - 1 for file pNN, and updateObstacles reads slot
    * code - 40, so file pNN serves object code 39 + NN.
    */
   public static TileSet[] sceneryTiles = new TileSet[19];
   public static GameImage[] tmpImages = new GameImage[3];
   /**
    * Steps of the end animation: 3 and 4 draw endImage2 and endImage3 over the base image, and 2
    * draws the base alone.
    */
   public static final int[] endSequence = {2, 3, 4, 3};
   public static final int[] truckFrames = {0, 1, 2};
   /**
    * Frame lists for sprite animation. Doubled entries hold a frame for two steps.
    */
   public static final int[] truckBounceFrames = {3, 3, 4, 4, 5, 5, 6, 6, 7, 7};
   public static final int[] rivalFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 2, 2};
   public static final int[] sparkFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7};
   public static final int[] lightsFrames = {0, 1};
   public static final int[] spareFrames = {0, 0, 1, 1, 2, 2};
   /**
    * Frame lists handed to the truck and rival sprites.
    */
   public static int[] truckFrameSet = truckFrames;
   public static int[] rivalFrameSet = rivalFrames;
   public static int startOffsetX = 0;
   public static int startOffsetY = 0;
   public static int spawnX = 0;
   public static int spawnY = 0;
   private static int spareE = 0;
   /**
    * Player truck and rival, created in loadTruckImages and dropped in unloadTruckImages.
    */
   public static Truck truckSprite;
   public static Rival rivalSprite;
   public static SpriteList scenerySprites;
   public static SpriteList obstacleSprites;
   public static SpriteList sparkPool;
   /**
    * Shared image slots: 0 to 2 for the truck (1 and 2 share the side image), 3 to 5 for the
    * rival, 8 obstacles, 9 digits, 10 direction arrows, 11 cars, 12 explosion, 16 main menu, 17
    * pause box, 18 level-end labels, 19 bus and 21 lights.
    */
   public static TileSet[] spriteImages;
   /**
    * Ground layer of the level being parsed, one byte per cell, passed to the tile map.
    */
   private byte[] tileMapData;
   /**
    * Object layer of the current level, one code per cell, read by updateObstacles. hitObstacle
    * sets a cell to 0 so the object is not rebuilt.
    */
   private byte[] levelData;
   private int spareInt1 = 0;
   private int spareInt2 = 0;
   public static int spareD = 0;
   public static int spareX2 = 0;
   public static int spareJ2 = 0;
   public static int spareP = 0;
   /**
    * Rising popup shown for a bonus. addScore positions and starts it, and drawWorld moves and
    * expires it.
    */
   public static int bonusPopupX = 0;
   public static int bonusPopupY = 0;
   /**
    * Digits 1,0,0,0,0,0 drawn from the bonus style row of the digit tiles, matching the 100000
    * points that collectBonus adds.
    */
   public static int[] bonusDigitsPopup = {1, 0, 0, 0, 0, 0};
   public static boolean bonusPopupActive = false;
   public static int bonusPopupFrames = 0;
   public static int penaltyPopupX = 0;
   public static int penaltyPopupY = 0;
   /**
    * The first digit is set to 1, 2 or 3 before each penalty, which makes the popup show 10, 20 or
    * 30, the points removed.
    */
   public static int[] penaltyDigits = {0, 0};
   public static boolean penaltyPopupActive = false;
   public static int penaltyPopupFrames = 0;

   /**
    * Returns the instance registered in onStart.
    */
   public static Game getInstance() {
      return instance;
   }

   /**
    * Requests a garbage collection and then sleeps 15 ms, swallowing any exception including an
    * interrupt. The load code calls it between resource loads.
    */
   public void pauseBriefly() {
      try {
         System.gc();
         Thread.sleep(15L);
      } catch (Exception var5) {
         ;
      }

   }

   public void loadConfig() throws IOException {
      String var2 = TextUtil.readResource("/res/game.ini", this.getClass());

      for(int var1 = 1; var1 <= layoutValues.length; ++var1) {
         String var3 = TextUtil.segment(var2, '\n', var1);
         layoutValues[var1 - 1] = Integer.parseInt(TextUtil.segment(var3, '=', 2).trim());
      }

   }

   /**
    * Resets the high score, level and score to their defaults first, so a failed read leaves the
    * defaults in place. A read that fails part-way keeps the values already parsed before the
    * failure. Open and close failures are logged, but loading still goes on.
    */
   public void loadProgress() {
      if (!Persistent.openStore()) {
         this.logError(new Exception("Erro recuperando game (1)"));
      }

      highScore = 0;
      currentLevel = 1;
      score = startScore;
      // An empty store gets the three default records, in the order recordHighScore, recordScore
      // and recordLevel read them back.
      if (Persistent.recordCount() == 0) {
         Persistent.addRecord("0");
         Persistent.addRecord(String.valueOf(score));
         Persistent.addRecord("1");
      } else {
         try {
            highScore = Integer.parseInt(Persistent.readRecord(recordHighScore));
            score = Integer.parseInt(Persistent.readRecord(recordScore));
            currentLevel = Integer.parseInt(Persistent.readRecord(recordLevel));
         } catch (Exception var2) {
            this.logError(new Exception("Erro recuperando game (2)"));
         }
      }

      if (!Persistent.closeStore()) {
         this.logError(new Exception("Erro recuperando game (3)"));
      }

   }

   /**
    * Raises highScore to the current score before writing, then updates all three records. Each
    * failing step is logged and the following steps still run.
    */
   public void saveProgress() {
      if (!Persistent.openStore()) {
         this.logError(new Exception("Erro salvando game (1)"));
      }

      if (highScore < score) {
         highScore = score;
      }

      if (!Persistent.updateRecord(recordHighScore, String.valueOf(highScore))) {
         this.logError(new Exception("Erro salvando game (2)"));
      }

      if (!Persistent.updateRecord(recordScore, String.valueOf(score))) {
         this.logError(new Exception("Erro salvando game (3)"));
      }

      if (!Persistent.updateRecord(recordLevel, String.valueOf(currentLevel))) {
         this.logError(new Exception("Erro salvando game (4)"));
      }

      if (!Persistent.closeStore()) {
         this.logError(new Exception("Erro salvando game (5)"));
      }

   }

   /**
    * The painter and screen size are set up first, because centerX and centerY position the wait
    * screen drawn before the slow loads. Progress is loaded before game.ini. Sound players 0 to 3
    * hold the intro, winner, loser and bonus tunes that requestPlay refers to by index. The method
    * ends in state 0, the sound prompt, with sound.png as its image.
    */
   public void onStart() throws GameException {
      gameClass = this.getClass();
      instance = this;
      this.setFps(12);
      gameGraphics = this.createPainter();
      gameGraphics.applyFontStyle(0);
      gameGraphics.onEnter();
      gameGraphics.fillRectStyled(0, 0, gameGraphics.getLastX(), gameGraphics.getLastY(), Style.STYLE_SOLID);
      gameGraphics.setClipDefault(0, 0, gameGraphics.getLastX(), gameGraphics.getLastY());
      screenWidth = gameGraphics.getClipWidth();
      screenHeight = gameGraphics.getClipHeight();
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      waitImage = this.loadImage("/res/wait.png");
      this.drawWaitScreen();
      this.loadProgress();

      try {
         this.loadConfig();
      } catch (Exception var3) {
         this.logError(var3, "Error trying to read game.ini");
         this.resetDefaults();
      }

      directionX = centerX - layoutValues[INI_72] / 2;
      // directionX ends up as initialDirectionX (65). The centred value computed on the line
      // before is overwritten.
      directionX = initialDirectionX;
      clockSecondsX += clockDigitX + layoutValues[INI_62];
      spriteImages = new TileSet[22];
      okButtonImage = this.loadImage("/res/btn_ok.png");
      menuButtonImage = this.loadImage("/res/btn_menu.png");
      SoundManager.initialize(5);
      SoundManager.loadPlayer(0, "/res/intro.mid", SoundManager.MIME_MIDI, 1, gameClass);
      SoundManager.loadPlayer(2, "/res/looser.mid", SoundManager.MIME_MIDI, 1, gameClass);
      SoundManager.loadPlayer(1, "/res/winner.mid", SoundManager.MIME_MIDI, 1, gameClass);
      SoundManager.loadPlayer(3, "/res/bonus.mid", SoundManager.MIME_MIDI, 1, gameClass);
      introImage = this.loadImage("/res/sound.png");
      gameState = 0;
   }

   /**
    * Measures how far the truck trails the rival along the current lane, and reports true when
    * that gap is more than one truck length (INI_5) plus 10 px. Lane 0 compares Y, since up is
    * negative Y. Lane 1 compares the right edges of the two side images. Lane 2 compares left X.
    * Example in lane 0 with INI_5 = 30: truck Y 200 and rival Y 150 give 50, which is more than
    * 40, so the result is true.
    */
   public static final boolean isTruckBehind() {
      boolean behind = false;
      int distance = 0;
      if (truckLane == 0) {
         distance = truckSprite.getY() - rivalSprite.getY();
      } else if (truckLane == 1) {
         distance = truckSprite.getX() + layoutValues[INI_5] - (rivalSprite.getX() + layoutValues[INI_61]);
      } else if (truckLane == 2) {
         distance = rivalSprite.getX() - truckSprite.getX();
      }

      if (distance > layoutValues[INI_5] + 10) {
         behind = true;
      }

      return behind;
   }

   /**
    * Clears the screen, centres the wait image and flushes at once, so it is visible while
    * blocking loads follow.
    */
   public void drawWaitScreen() {
      gameGraphics.fillRectStyled(0, 0, screenWidth, screenHeight, Style.STYLE_SOLID);
      gameGraphics.drawImage(waitImage, centerX - (waitImage.getWidth() >> 1), centerY - (waitImage.getHeight() >> 1));
      gameGraphics.flush();
   }

   /**
    * Loads the truck images before the level, because loadLevel positions truckSprite, rivalSprite
    * and goalSprite. A null spriteImages[8] signals that the level-independent images are absent,
    * so they are reloaded with a pause after each one. All exceptions are swallowed, which leaves
    * the slots after a failed load null.
    */
   public void loadLevelAssets(int var1) {
      currentLevel = var1;
      this.loadTruckImages();

      try {
         goalSprite = new Sprite(this.loadImage("/res/1px.png"));
         goalSprite.setFrames(new int[]{2});
         this.loadLevel(var1);
      } catch (Exception var5) {
         ;
      }

      if (spriteImages[8] == null) {
         try {
            Thread.yield();
         } catch (Exception var4) {
            ;
         }

         try {
            Thread.yield();
         } catch (Exception var3) {
            ;
         }

         try {
            Thread.yield();
         } catch (Exception var2) {
            ;
         }

         try {
            this.pauseBriefly();
            spriteImages[17] = new TileSet(this.loadImage("/res/menu_pause.png"), layoutValues[INI_66], layoutValues[INI_67]);
            this.pauseBriefly();
            spriteImages[18] = new TileSet(this.loadImage("/res/level_end_txt.png"), layoutValues[INI_88], layoutValues[INI_89]);
            this.pauseBriefly();
            spriteImages[8] = new TileSet(this.loadImage("/res/obst.png"), layoutValues[INI_74], layoutValues[INI_75]);
            this.pauseBriefly();
            spriteImages[9] = new TileSet(this.loadImage("/res/numbers.png"), layoutValues[INI_62], layoutValues[INI_63]);
            this.pauseBriefly();
            spriteImages[10] = new TileSet(this.loadImage("/res/directions.png"), layoutValues[INI_72], layoutValues[INI_73]);
            this.pauseBriefly();
            spriteImages[11] = new TileSet(this.loadImage("/res/cars.png"), layoutValues[INI_70], layoutValues[INI_71]);
            this.pauseBriefly();

            try {
               Thread.sleep(3000L);
            } catch (Exception var7) {
               ;
            }

            spriteImages[12] = new TileSet(this.loadImage("/res/boom.png"), layoutValues[INI_76], layoutValues[INI_77]);
            this.pauseBriefly();
            spriteImages[21] = new TileSet(this.loadImage("/res/pepsi_lights.png"), layoutValues[INI_92], layoutValues[INI_93]);
            this.pauseBriefly();
            lightsBaseImage = this.loadImage("/res/pepsi_lights_base.png");
            this.pauseBriefly();
            lifeImage = this.loadImage("/res/life.png");
            this.pauseBriefly();
            lifeBarImage = this.loadImage("/res/life_bar.png");
            this.pauseBriefly();
            goImage = this.loadImage("/res/go.png");
            this.pauseBriefly();
            readyImage = this.loadImage("/res/ready.png");
            this.pauseBriefly();
            turnImage = this.loadImage("/res/turn.png");
            this.pauseBriefly();
            clockImage = this.loadImage("/res/clock.png");
            this.pauseBriefly();
            gameOverImage = this.loadImage("/res/gameover.png");
            this.pauseBriefly();
            GameImage var8 = this.loadImage("/res/yellowbus.png");
            this.pauseBriefly();
            spriteImages[19] = new TileSet(var8, var8.getWidth(), var8.getHeight());
            this.pauseBriefly();
            GameImage var9 = this.loadImage("/res/lata_pepsi.png");
            bonusCan = new TileSet(var9, var9.getWidth(), var9.getHeight());
            this.pauseBriefly();
            sparkPool = new SpriteList(3);

            // Builds the pool of three explosion sparks: 16 frame entries at 83 ms each, about 1.3
            // s, with no loop delay. They start hidden until spawnSpark shows one.
            for(int var10 = 0; var10 < 3; ++var10) {
               activeSpark = new Spark(spriteImages[12]);
               activeSpark.setFrameDelay(83L);
               activeSpark.setLoopDelay(0L);
               activeSpark.setFrames(sparkFrames);
               activeSpark.setVisible(false);
               sparkPool.add(activeSpark);
            }

            this.pauseBriefly();
            loseSpark = new Spark(spriteImages[12]);
            loseSpark.setFrameDelay(83L);
            loseSpark.setLoopDelay(0L);
            loseSpark.setFrames(sparkFrames);
            loseSpark.setVisible(false);
            crashSpark = new Spark(spriteImages[12]);
            crashSpark.setFrameDelay(83L);
            crashSpark.setLoopDelay(0L);
            crashSpark.setFrames(sparkFrames);
            crashSpark.setVisible(false);
            this.pauseBriefly();
            goalSprite.setVisible(true);
         } catch (Exception var6) {
            ;
         }

      }
   }

   /**
    * spriteImages[17] marks whether assets are loaded, so a second call returns at once. Clears
    * the level-independent images, sparks and goal, then the level and the truck images. The next
    * loadLevelAssets finds spriteImages[8] null and reloads them all.
    */
   public void unloadLevelAssets(int var1) {
      if (spriteImages[17] == null) {
         return;
      }

      spriteImages[17] = null;
      spriteImages[18] = null;
      readyImage = null;
      goImage = null;
      turnImage = null;
      lifeBarImage = null;
      lifeImage = null;
      clockImage = null;
      gameOverImage = null;
      spriteImages[8] = null;
      spriteImages[9] = null;
      spriteImages[10] = null;
      spriteImages[11] = null;
      spriteImages[12] = null;
      spriteImages[19] = null;
      bonusCan = null;
      spriteImages[21] = null;
      lightsBaseImage = null;
      sparkPool.clear();
      sparkPool = null;
      loseSpark = null;
      crashSpark = null;
      goalSprite = null;
      this.unloadLevel(var1);
      this.unloadTruckImages();
      this.logDebug("unloaded " + var1);
      this.pauseBriefly();
   }

   /**
    * Writes value in base 10, right-aligned with the most significant digit first. Example: 1234
    * in ten slots gives 0,0,0,0,0,0,1,2,3,4. A value with more digits than slots keeps only its
    * lowest digits. The zero branch gives the same all-zero result as the loop.
    */
   public void fillDigits(int[] digits, int value) {
      if (value == 0) {
         for(int i = 0; i < digits.length; ++i) {
            digits[i] = 0;
         }
      } else {
         int base = 10;
         int rest = value;

         for(int i = digits.length - 1; i >= 0; --i) {
            digits[i] = rest % base;
            rest /= base;
         }
      }

   }

   /**
    * Positive points go to bonusPoints and negative points go to penaltyPoints as a magnitude, and
    * each kind opens its popup unless it is already showing. A hit during a popup adds to the
    * totals without moving the popup. The popup is centred on the digit row: with centerX 88, six
    * digits and a digit width of 8, x is 88 - 24 = 64. Zero points change nothing but refresh
    * scoreDigits, which startLevel relies on.
    */
   public void addScore(int points) {
      if (points > 0) {
         bonusPoints += points;
         if (!bonusPopupActive) {
            bonusPopupX = centerX - (bonusDigitsPopup.length * layoutValues[INI_62] >> 1);
            bonusPopupY = centerY;
            bonusPopupFrames = 0;
            bonusPopupActive = true;
         }
      } else if (points < 0) {
         penaltyPoints += -points;
         if (!penaltyPopupActive) {
            penaltyPopupX = centerX - (penaltyDigits.length * layoutValues[INI_62] >> 1);
            penaltyPopupY = centerY;
            penaltyPopupFrames = 0;
            penaltyPopupActive = true;
         }
      }

      // The score is clamped at 0, so fillDigits receives a non-negative value.
      score += points;
      if (score < 0) {
         score = 0;
      }

      this.fillDigits(scoreDigits, score);
   }

   public void logDebug(String var1) {
   }

   /**
    * Ignores levels below 1. Clears every scenery image and the cache slot, so the next loadLevel
    * of this level parses its files again.
    */
   public void unloadLevel(int var1) {
      if (var1 < 1) {
         return;
      }

      for(int var2 = 0; var2 < sceneryTiles.length; ++var2) {
         sceneryTiles[var2] = null;
      }

      levelCache[var1 - 1] = null;
      currentLevelMap = null;
      levelNameImage = null;
      this.levelData = null;
      scenerySprites.clear();
      scenerySprites = null;
      obstacleSprites.clear();
      obstacleSprites = null;
      this.pauseBriefly();
   }

   /**
    * Parses the level on first use, then copies the cached values into the live fields. Both
    * sprite lists get room for the (visible columns + 4) × (visible rows + 4) cells that
    * updateObstacles scans. The rival is placed one truck length below the truck. The goal gets a
    * box three tiles wide and one tile high, shifted by the world offset into screen coordinates.
    */
   public void loadLevel(int level) throws GameException {
      if (level < 1) {
         return;
      }

      try {
         if (levelCache[level - 1] == null) {
            this.parseLevel(level);
         }

         currentLevel = level;
         LevelData cached = levelCache[level - 1];
         currentLevelMap = cached.map;
         levelNameImage = cached.nameImage;
         this.levelData = cached.data;
         worldOffsetX = cached.worldOffsetX;
         worldOffsetY = cached.worldOffsetY;
         startOffsetX = cached.startOffsetX;
         startOffsetY = cached.startOffsetY;
         spawnX = cached.spawnX;
         spawnY = cached.spawnY;
         this.tileWidth = cached.tileWidth;
         this.tileHeight = cached.tileHeight;
         this.halfTileWidth = cached.halfTileWidth;
         this.halfTileHeight = cached.halfTileHeight;
         this.visibleRows = cached.visibleRows;
         this.visibleColumns = cached.visibleColumns;
         this.mapColumns = cached.mapColumns;
         this.mapRows = cached.mapRows;
         horizonY = cached.horizonY;
         scenerySprites = new SpriteList((currentLevelMap.getVisibleCols() + 4) * (currentLevelMap.getVisibleRows() + 4));
         obstacleSprites = new SpriteList((currentLevelMap.getVisibleCols() + 4) * (currentLevelMap.getVisibleRows() + 4));
         // scrollBy moves relative to the current view. startLevel later resets the view to 0,0
         // and scrolls again.
         currentLevelMap.scrollBy(worldOffsetX, worldOffsetY);
         truckSprite.setPosition(spawnX, spawnY);
         rivalSprite.setPosition(spawnX, spawnY + layoutValues[INI_5]);
         this.goalX = cached.goalX;
         this.goalY = cached.goalY;
         goalSprite.setPosition(cached.goalX, cached.goalY);
         goalSprite.setBounds(0, 0, this.tileWidth * 3, this.tileHeight);
         goalSprite.translate(-worldOffsetX, -worldOffsetY);
      } catch (Exception e) {
         this.logError(e, "Error loading level " + level);
      }

   }

   /**
    * levelN.txt supplies, by line: 1 the tile width and height, 2 the rows and columns, 3 a count
    * followed by scenery file numbers, 6 the start scroll in tiles, 7 the start offset, 8 the
    * spawn point, and 9 the goal cell. levelN.bin holds the two byte layers, and levelN.png holds
    * the ground tiles. Exceptions are logged, not thrown.
    */
   public void parseLevel(int level) throws GameException {
      try {
         this.drawWaitScreen();
         LevelData parsed = new LevelData();
         levelCache[level - 1] = parsed;
         String text = TextUtil.readResource("/res/level" + level + ".txt", gameClass);
         this.pauseBriefly();
         GameImage tilesImage = this.loadImage("/res/level" + level + ".png");
         this.pauseBriefly();
         // The first token is the count n, and tokens 2 to n + 1 are file numbers. "3,1,4,7" loads
         // p01, p04 and p07 into slots 0, 3 and 6, skipping any slot already filled.
         String sceneryLine = TextUtil.segment(text, '\n', 3);
         int lastToken = Integer.parseInt(TextUtil.segment(sceneryLine, ',', 1));
         ++lastToken;

         for(int token = 2; token <= lastToken; ++token) {
            int number = Integer.parseInt(TextUtil.segment(sceneryLine, ',', token));
            this.pauseBriefly();
            if (sceneryTiles[number - 1] == null) {
               GameImage sceneryImage = this.loadImage("/res/p" + (number < 10 ? "0" : "") + number + ".png");
               sceneryTiles[number - 1] = new TileSet(sceneryImage, sceneryImage.getWidth(), sceneryImage.getHeight());
            }
         }

         this.pauseBriefly();
         parsed.nameImage = this.loadImage("/res/leveln" + level + ".png");
         this.pauseBriefly();
         String tileSizeLine = TextUtil.segment(text, '\n', 1);
         int tileW = Integer.parseInt(TextUtil.segment(tileSizeLine, ',', 1));
         int tileH = Integer.parseInt(TextUtil.segment(tileSizeLine, ',', 2));
         TileSet tileSet = new TileSet(tilesImage, tileW, tileH);
         String sizeLine = TextUtil.segment(text, '\n', 2);
         // Rows come before columns on this line, matching the TileMap constructor's argument
         // order.
         int rows = Integer.parseInt(TextUtil.segment(sizeLine, ',', 1));
         int columns = Integer.parseInt(TextUtil.segment(sizeLine, ',', 2));
         currentLevelMap = new TileMap(rows, columns, tileSet);
         parsed.map = currentLevelMap;
         int cells = columns * rows;
         this.tileMapData = new byte[cells];
         this.levelData = new byte[cells];
         this.pauseBriefly();
         InputStream stream = this.getClass().getResourceAsStream("/res/level" + level + ".bin");
         DataInputStream in = new DataInputStream(stream);
         int hiddenFrom = 0;
         int hiddenTo = 0;
         int cut;
         int hidden;
         // Ground codes below cut, or equal to hidden, are cleared to 0 in the ground layer. The
         // thresholds depend only on the level number, and any level above 2 uses the third pair.
         if (level == 1) {
            cut = 11;
            hidden = 25;
         } else if (level == 2) {
            cut = 13;
            hidden = 31;
         } else {
            cut = 15;
            hidden = 30;
         }

         // the .bin file holds the ground layer followed by the object layer, each byte stored shifted by byteBias
         for(int i = 0; i < cells; ++i) {
            // The cast wraps the biased value into a byte. Codes that come out negative are below
            // cut and are zeroed with the rest.
            this.tileMapData[i] = (byte) (in.readByte() + byteBias);
            if (this.tileMapData[i] < cut || this.tileMapData[i] == hidden || this.tileMapData[i] >= hiddenFrom && this.tileMapData[i] <= hiddenTo) {
               this.tileMapData[i] = 0;
            }

            try {
               Thread.yield();
            } catch (Exception e) {
               ;
            }
         }

         this.pauseBriefly();

         for(int i = 0; i < cells; ++i) {
            // The object layer is kept unfiltered. updateObstacles skips codes that are 0 or
            // negative.
            this.levelData[i] = (byte) (in.readByte() + byteBias);

            try {
               Thread.yield();
            } catch (Exception e) {
               ;
            }
         }

         this.pauseBriefly();
         // The cache gets its own array, and loadLevel later points levelData at that cached
         // array.
         parsed.data = new byte[cells];
         System.arraycopy(this.levelData, 0, parsed.data, 0, this.levelData.length);

         try {
            in.close();
         } catch (Exception e) {
            ;
         }

         currentLevelMap.setTiles(this.tileMapData);
         // Reads the tiles back from the map after setTiles, so tileMapData refers to what the map
         // now holds.
         this.tileMapData = currentLevelMap.getTiles();
         currentLevelMap.setView(0, 0, screenWidth, screenHeight);
         this.pauseBriefly();
         String offsetLine = TextUtil.segment(text, '\n', 6);
         int offsetColumns = Integer.parseInt(TextUtil.segment(offsetLine, ',', 1));
         int offsetRows = Integer.parseInt(TextUtil.segment(offsetLine, ',', 2));
         // The start scroll is given in tiles and converted to pixels. For example, 2 columns with
         // 16 px tiles give 32.
         worldOffsetX = offsetColumns * tileW;
         worldOffsetY = offsetRows * tileH;
         parsed.worldOffsetX = worldOffsetX;
         parsed.worldOffsetY = worldOffsetY;
         String startLine = TextUtil.segment(text, '\n', 7);
         startOffsetX = Integer.parseInt(TextUtil.segment(startLine, ',', 1));
         startOffsetY = Integer.parseInt(TextUtil.segment(startLine, ',', 2));
         parsed.startOffsetX = startOffsetX;
         parsed.startOffsetY = startOffsetY;
         this.pauseBriefly();
         String spawnLine = TextUtil.segment(text, '\n', 8);
         spawnX = Integer.parseInt(TextUtil.segment(spawnLine, ',', 1));
         spawnY = Integer.parseInt(TextUtil.segment(spawnLine, ',', 2));
         // Screens taller than 160 px move the spawn point 30 px down.
         if (screenHeight > 160) {
            spawnY += 30;
         }

         parsed.spawnX = spawnX;
         parsed.spawnY = spawnY;
         this.pauseBriefly();
         this.tileWidth = currentLevelMap.getTileWidth();
         this.tileHeight = currentLevelMap.getTileHeight();
         this.halfTileWidth = this.tileWidth / 2;
         this.halfTileHeight = this.tileHeight / 2;
         // Four extra rows and columns make the scan window updateObstacles walks, larger than the
         // visible map.
         this.visibleRows = currentLevelMap.getVisibleRows() + 4;
         this.visibleColumns = currentLevelMap.getVisibleCols() + 4;
         this.mapColumns = currentLevelMap.getColumns();
         this.mapRows = currentLevelMap.getRows();
         horizonY = this.tileHeight * 3 + this.halfTileHeight;
         parsed.tileWidth = this.tileWidth;
         parsed.tileHeight = this.tileHeight;
         parsed.halfTileWidth = this.halfTileWidth;
         parsed.halfTileHeight = this.halfTileHeight;
         parsed.visibleRows = this.visibleRows;
         parsed.visibleColumns = this.visibleColumns;
         parsed.mapColumns = this.mapColumns;
         parsed.mapRows = this.mapRows;
         parsed.horizonY = horizonY;
         this.pauseBriefly();
         String goalLine = TextUtil.segment(text, '\n', 9);
         // The goal cell becomes pixels, and screenHeight is added to Y. Row 5 with 16 px tiles on
         // a 208 px screen gives 80 + 208 = 288.
         parsed.goalX = Integer.parseInt(TextUtil.segment(goalLine, ',', 1)) * this.tileWidth;
         parsed.goalY = Integer.parseInt(TextUtil.segment(goalLine, ',', 2)) * this.tileHeight + screenHeight;
         this.pauseBriefly();
      } catch (Exception e) {
         this.logError(e, "Could not load level " + level);
      }

   }

   /**
    * Rebuilds the object sprites for the cells around map index var1. It returns early unless the
    * index changed or var2 forces a rebuild. Sprites are reused by their position in each list:
    * counters var17 (scenery) and var16 (obstacles) pick the next slot, which gets a new image,
    * frames, type, position and collision box, and a new sprite is created only when the slot is
    * empty. Rows are scanned top to bottom and each row right to left.
    */
   public final void updateObstacles(int var1, boolean var2) {
      if (var1 == lastCursor && !var2) {
         return;
      }

      lastCursor = var1;
      // start two rows and two cells above the visible top-left cell
      int var3 = var1 - this.mapColumns * 2 - 2;
      if (var3 < 0) {
         var3 = 0;
      }

      int var10 = 0;
      int var11 = 0;
      int var12 = 0;
      int var13 = 0;
      int var15 = -(this.tileWidth * 2);
      Sprite var18 = null;
      int var17 = 0;
      int var16 = 0;
      int[] var4 = currentLevelMap.getViewOffset();
      // First row Y: view offset plus half a tile, minus one tile, minus one more tile once the
      // index is past the first row. With 16 px tiles and offset 0 this gives 8 - 16 = -8, or -24.
      int var9 = var4[1] + this.halfTileHeight - this.tileHeight * 2 + this.tileHeight - (lastCursor > this.mapColumns ? this.tileHeight : 0);

      for(int var20 = 0; var20 < this.visibleRows; ++var20) {
         // Each row starts at its right edge. With 16 px tiles and 15 scanned columns, 240 - 8 -
         // 32 = 200 px past the view offset.
         int var19 = var4[0] + this.tileWidth * this.visibleColumns - this.halfTileWidth + var15;

         for(int var22 = this.visibleColumns - 1; var22 >= 0; --var22) {
            int var23 = var3 + var20 * this.mapColumns + var22;
            // Stops the row at the end of the object layer, so the last rows of the map do not
            // index past the array.
            if (var23 >= this.levelData.length) {
               break;
            }

            boolean var8 = false;
            if (this.levelData[var23] > 0) {
               boolean var25 = false;
               // Scenery codes 40 to 58 use the scenery image at code - 40. Code 54 is flagged so
               // that it is placed with the can offsets and gets no collision box below.
               if (this.levelData[var23] >= TILE_40 && this.levelData[var23] <= TILE_58) {
                  var18 = scenerySprites.get(var17);
                  if (var18 == null) {
                     var18 = new CanSprite(sceneryTiles[this.levelData[var23] - TILE_40], lightsBaseImage);
                     scenerySprites.add(var18);
                  }

                  var18.type = this.levelData[var23];
                  var18.setFrames(sceneryTiles[this.levelData[var23] - TILE_40]);
                  ++var17;
                  if (this.levelData[var23] == TILE_54) {
                     var8 = true;
                  }
               } else if (this.levelData[var23] == TILE_59) {
                  var18 = scenerySprites.get(var17);
                  if (var18 == null) {
                     var18 = new CanSprite(spriteImages[21], lightsBaseImage);
                     scenerySprites.add(var18);
                  }

                  var18.type = TILE_59;
                  var18.setFrames(spriteImages[21]);
                  var18.setFrames(lightsFrames);
                  ++var17;
               } else if (this.levelData[var23] >= TILE_61 && this.levelData[var23] <= TILE_70) {
                  var18 = obstacleSprites.get(var16);
                  if (var18 == null) {
                     var18 = new Sprite(spriteImages[8]);
                     obstacleSprites.add(var18);
                  }

                  var18.type = this.levelData[var23];
                  var18.setFrames(spriteImages[8]);
                  int[] var24 = new int[1];
                  var24[0] = this.levelData[var23] - TILE_61;
                  var18.setFrames(var24);
                  ++var16;
                  var25 = true;
                  if (this.levelData[var23] == TILE_68) {
                     var10 = 0;
                     var11 = layoutValues[INI_75] - layoutValues[INI_100] >> 1;
                     var12 = layoutValues[INI_99];
                     var13 = layoutValues[INI_100];
                  } else if (this.levelData[var23] == TILE_67) {
                     var10 = layoutValues[INI_74] - layoutValues[INI_100] >> 1;
                     var11 = 0;
                     var12 = layoutValues[INI_100];
                     var13 = layoutValues[INI_99];
                  } else {
                     var10 = layoutValues[INI_74] - layoutValues[INI_97] >> 1;
                     var11 = layoutValues[INI_75] - layoutValues[INI_98] >> 1;
                     var12 = layoutValues[INI_97];
                     var13 = layoutValues[INI_98];
                  }
               } else if (this.levelData[var23] >= TILE_71 && this.levelData[var23] <= TILE_78) {
                  var18 = obstacleSprites.get(var16);
                  if (var18 == null) {
                     var18 = new Sprite(spriteImages[11]);
                     obstacleSprites.add(var18);
                  }

                  var18.type = this.levelData[var23];
                  var18.setFrames(spriteImages[11]);
                  int[] var26 = new int[1];
                  var26[0] = this.levelData[var23] - TILE_71;
                  var18.setFrames(var26);
                  ++var16;
                  var25 = true;
                  if (this.levelData[var23] != TILE_71 && this.levelData[var23] != TILE_73 && this.levelData[var23] != TILE_75 && this.levelData[var23] != TILE_77) {
                     var10 = 0;
                     var11 = layoutValues[INI_71] - layoutValues[INI_95] >> 1;
                     var12 = layoutValues[INI_96];
                     var13 = layoutValues[INI_95];
                  } else {
                     var10 = layoutValues[INI_70] - layoutValues[INI_95] >> 1;
                     var11 = 0;
                     var12 = layoutValues[INI_95];
                     var13 = layoutValues[INI_96];
                  }
               } else if (this.levelData[var23] == TILE_79) {
                  var18 = obstacleSprites.get(var16);
                  if (var18 == null) {
                     var18 = new Sprite(spriteImages[19]);
                     obstacleSprites.add(var18);
                  }

                  var18.type = TILE_79;
                  var18.setFrames(spriteImages[19]);
                  int[] var29 = new int[1];
                  var29[0] = 0;
                  var18.setFrames(var29);
                  ++var16;
                  var25 = true;
               } else if (this.levelData[var23] == TILE_60) {
                  var18 = obstacleSprites.get(var16);
                  if (var18 == null) {
                     var18 = new Sprite(bonusCan);
                     obstacleSprites.add(var18);
                  }

                  var18.type = TILE_60;
                  var18.setFrames(bonusCan);
                  ++var16;
                  var25 = true;
               }

               // Stored so hitObstacle can clear this cell from levelData.
               var18.tileIndex = var23;
               // Height above one tile. A 40 px sprite on 16 px tiles is raised by 24 so that its
               // base sits on the tile.
               int var27 = var18.getHeight() - this.tileHeight;
               int var28 = 0;
               // Objects from the obstacle branches are raised half a tile, and all of them except
               // the can are also shifted half a tile left.
               if (var25) {
                  if (var18.type == TILE_60) {
                     var18.setPosition(var19, var9 - var27 - this.halfTileHeight);
                  } else {
                     var18.setPosition(var19 - this.halfTileWidth, var9 - var27 - this.halfTileHeight);
                  }
               } else {
                  // Scenery is only raised by its extra height, plus the can, prop or lights
                  // offsets when they apply.
                  int var30 = -var27;
                  if (var8) {
                     var28 = canOffsetX;
                     var30 += -this.halfTileWidth + canOffsetY;
                  } else if (var18.type != TILE_52 && var18.type != TILE_53) {
                     if (var18.type == TILE_59) {
                        var28 = lightsOffsetX;
                        var30 += lightsOffsetY;
                     }
                  } else {
                     var28 = propOffsetX;
                     var30 += propOffsetY;
                  }

                  var18.setPosition(var19 + var28, var9 + var30);
               }

               // Scenery boxes: the lights get an INI_103 square at INI_102 on the bottom, code 56
               // gets a full-width bottom strip, and code 57 gets an INI_104 by INI_105 bottom
               // box. Any other code is clipped to one tile at the bottom: a 24×40 sprite on 16 px
               // tiles gets (0, 24, 16, 16). Codes 54, 58 and 60 get no box here.
               if (var18.type < TILE_60 && !var8 && var18.type != TILE_58) {
                  if (var18.type == TILE_59) {
                     var10 = layoutValues[INI_102];
                     var11 = var18.getHeight() - layoutValues[INI_103];
                     var12 = layoutValues[INI_103];
                     var13 = layoutValues[INI_103];
                  } else if (var18.type == TILE_56) {
                     var10 = 0;
                     var11 = var18.getHeight() - layoutValues[INI_101];
                     var12 = var18.getWidth();
                     var13 = layoutValues[INI_101];
                  } else if (var18.type == TILE_57) {
                     var10 = 0;
                     var11 = var18.getHeight() - layoutValues[INI_105];
                     var12 = layoutValues[INI_104];
                     var13 = layoutValues[INI_105];
                  } else {
                     var10 = 0;
                     var11 = 0;
                     var12 = var18.getWidth();
                     var13 = var18.getHeight();
                     if (var18.getHeight() > this.tileHeight) {
                        var13 = this.tileHeight;
                        var11 = var18.getHeight() - this.tileHeight;
                     }

                     if (var18.getWidth() > this.tileWidth) {
                        var12 = this.tileWidth;
                     }
                  }

                  var18.setBounds(var10, var11, var12, var13);
               } else if (var18.type > TILE_60 && var18.type != TILE_79) {
                  var18.setBounds(var10, var11, var12, var13);
               }

               var18.setVisible(true);
            }

            // Steps one tile left for the next column, and the line after the loop steps one tile
            // down for the next row.
            var19 -= this.tileWidth;
         }

         var9 += this.tileHeight;
      }

   }

   /**
    * Returns at once when spriteImages[0] is already loaded. The up images are INI_4 by INI_5
    * (rival INI_60 by INI_61), and the side images swap width and height. Slots 1 and 2 share one
    * side image, and drawWorld mirrors it in lane 1. Exceptions are swallowed.
    */
   public final void loadTruckImages() {
      if (spriteImages[0] != null) {
         return;
      }

      try {
         this.drawWaitScreen();
         this.pauseBriefly();
         spriteImages[3] = new TileSet(this.loadImage("/res/tw_up.png"), layoutValues[INI_60], layoutValues[INI_61]);
         this.pauseBriefly();
         spriteImages[5] = new TileSet(this.loadImage("/res/tw_left.png"), layoutValues[INI_61], layoutValues[INI_60]);
         spriteImages[4] = spriteImages[5];
         this.pauseBriefly();
         spriteImages[0] = new TileSet(this.loadImage("/res/truck_up.png"), layoutValues[INI_4], layoutValues[INI_5]);
         this.pauseBriefly();
         spriteImages[2] = new TileSet(this.loadImage("/res/truck_left.png"), layoutValues[INI_5], layoutValues[INI_4]);
         spriteImages[1] = spriteImages[2];
         this.pauseBriefly();
         truckSprite = new Truck(spriteImages[0]);
         truckSprite.setFrames(truckFrames);
         rivalSprite = new Rival(spriteImages[3]);
         rivalSprite.setFrames(rivalFrames);
      } catch (Exception var3) {
         ;
      }

   }

   /**
    * Drops both vehicles and all six image slots, so the next loadTruckImages reloads them.
    */
   public final void unloadTruckImages() {
      truckSprite = null;
      rivalSprite = null;
      spriteImages[0] = null;
      spriteImages[2] = null;
      spriteImages[1] = null;
      spriteImages[3] = null;
      spriteImages[5] = null;
      spriteImages[4] = null;
   }

   /**
    * Restarts the one-second clock timer and returns to driving, state 3.
    */
   public final void resumeGame() {
      clockTimer.reset();
      gameState = 3;
   }

   /**
    * Adds one second per clockTimer tick and carries into minutes at 60. Minutes stop at 9 while
    * the seconds keep cycling, so 9:59 is followed by 9:00.
    */
   public void tickClock(long now) {
      if (clockTimer.tick(now)) {
         ++clockSeconds;
         if (clockSeconds == 60) {
            ++clockMinutes;
            if (clockMinutes > 9) {
               clockMinutes = 9;
            }

            clockSeconds = 0;
         }

         clockTimer.reset();
      }

   }

   /**
    * Takes the first hidden spark in the pool and does nothing when all three are showing. It
    * shows the spark only if its position or the map view has moved more than 15 px on some axis
    * since the last one: last spark X 100 with new X 110, and everything else unchanged, shows
    * nothing.
    */
   public static void spawnSpark(int x, int y) {
      activeSpark = null;

      for(int i = 0; i < 3; ++i) {
         activeSpark = (Spark)sparkPool.get(i);
         if (!activeSpark.isVisible()) {
            break;
         }

         activeSpark = null;
      }

      if (activeSpark != null) {
         int minDistance = 15;
         if (Math.abs(lastSparkX - x) > minDistance || Math.abs(lastSparkY - y) > minDistance || Math.abs(lastViewX - currentLevelMap.getViewX()) > minDistance || Math.abs(lastViewY - currentLevelMap.getViewY()) > minDistance) {
            activeSpark.setPosition(x, y);
            activeSpark.setSpeed(0);
            activeSpark.setVisible(true);
            lastSparkX = x;
            lastSparkY = y;
            lastViewX = currentLevelMap.getViewX();
            lastViewY = currentLevelMap.getViewY();
         }
      }

   }

   /**
    * In state 3 the method picks the HUD arrow, scrolls the map or moves the vehicles, advances
    * the clock and sprites, reads keys and, every other frame, checks collisions. Other states
    * only process keys. All exceptions are swallowed.
    */
   public void onLoop() {
      if (suspended) {
         this.processKeys();
         return;
      }

      try {
         if (gameState == 3) {
            int dx = 0;
            int dy = 0;
            int stepX = 3;
            int stepY = 3;
            int viewX = currentLevelMap.getViewX();
            int viewY = currentLevelMap.getViewY();
            // Arrow choice: 3 when the truck is left of the goal, 1 when it is more than 64 px
            // right of it, and 2 otherwise. Within 64 px of the goal's Y, 3 becomes 4 and 1
            // becomes 0.
            if (truckSprite.getX() < goalSprite.getX()) {
               truckDir = 3;
            } else if (truckSprite.getX() > goalSprite.getX() + 64) {
               truckDir = 1;
            } else {
               truckDir = 2;
            }

            if (truckSprite.getY() < goalSprite.getY() + 64) {
               if (truckDir == 3) {
                  truckDir = 4;
               } else if (truckDir == 1) {
                  truckDir = 0;
               }
            }

            switch (truckLane) {
               case 0:
                  // Lane 0 scrolls up 3 px per frame until the view reaches horizonY.
                  if (viewY > horizonY) {
                     currentLevelMap.scrollBy(0, -stepY);
                  }

                  // If the view moved, the world sprites shift down by 3 to stay on their cells.
                  // If the map could not scroll, the truck and rival move up on screen instead.
                  if (viewY != currentLevelMap.getViewY()) {
                     dy = stepY;
                  } else {
                     truckSprite.translate(0, -stepY);
                     rivalSprite.translate(0, -stepY);
                  }

                  scenerySprites.moveAll(0, dy);
                  obstacleSprites.moveAll(0, dy);
                  sparkPool.moveAll(0, dy);
                  goalSprite.translate(0, dy);
                  crashSpark.translate(0, dy);
                  break;
               case 1:
                  // Lanes 1 and 2 scroll sideways the same way, with no horizon limit. scrollBy
                  // may stop at the map edge, which the view comparison detects.
                  currentLevelMap.scrollBy(stepX, 0);
                  if (viewX != currentLevelMap.getViewX()) {
                     dx = -stepX;
                  } else {
                     truckSprite.translate(stepX, 0);
                     rivalSprite.translate(stepX, 0);
                  }

                  scenerySprites.moveAll(dx, 0);
                  obstacleSprites.moveAll(dx, 0);
                  sparkPool.moveAll(dx, 0);
                  goalSprite.translate(dx, 0);
                  crashSpark.translate(dx, 0);
                  break;
               case 2:
                  currentLevelMap.scrollBy(-stepX, 0);
                  if (viewX != currentLevelMap.getViewX()) {
                     dx = stepX;
                  } else {
                     truckSprite.translate(-stepX, 0);
                     rivalSprite.translate(-stepX, 0);
                  }

                  scenerySprites.moveAll(dx, 0);
                  obstacleSprites.moveAll(dx, 0);
                  sparkPool.moveAll(dx, 0);
                  goalSprite.translate(dx, 0);
                  crashSpark.translate(dx, 0);
                  break;
               default:
                  break;
            }

            lastFrameTime = System.currentTimeMillis();
            this.tickClock(lastFrameTime);
            // The rival moves before the keys are read, and the truck moves after.
            rivalSprite.advance(lastFrameTime);
            rivalSprite.move(lastFrameTime);
            this.processKeys();
            truckSprite.advance(lastFrameTime);
            truckSprite.move(lastFrameTime);
            sparkPool.update(lastFrameTime);
            frameToggle = !frameToggle;
            // collisions are checked every other frame
            if (!frameToggle) {
               return;
            }

            // Contact with the rival counts as a hit with no sprite: 20 energy and 30 points lost,
            // and no bounce.
            if (rivalSprite.collidesWith(truckSprite)) {
               rivalSprite.setAnimation(5);
               this.hitObstacle(null, false);
            }

            // The rival hitting scenery costs it one energy per check, deactivates it, removes 10
            // points and puts a spark three quarters of an explosion width to its right. With
            // INI_76 = 32 that is 8 + 16 = 24 px. Rival energy at 0 costs a life.
            int rivalHit = scenerySprites.indexOfHit(rivalSprite);
            if (rivalHit >= 0) {
               --rivalEnergy;
               if (rivalEnergy <= 0) {
                  rivalEnergy = 0;
                  this.loseLife();
               }

               rivalSprite.setActive(false);
               scenerySprites.get(rivalHit);
               penaltyDigits[0] = 1;
               this.addScore(-10);
               spawnSpark(rivalSprite.getX() + (layoutValues[INI_76] >> 2) + (layoutValues[INI_76] >> 1), rivalSprite.getY() + (layoutValues[INI_77] >> 1));
            }

            // Truck against scenery, then obstacles, then the goal. More than one of these can
            // fire in the same frame.
            int sceneryHit = scenerySprites.indexOfHit(truckSprite);
            if (sceneryHit >= 0) {
               this.hitObstacle(scenerySprites.get(sceneryHit), false);
            }

            int obstacleHit = obstacleSprites.indexOfHit(truckSprite);
            if (obstacleHit >= 0) {
               this.hitObstacle(obstacleSprites.get(obstacleHit), true);
            }

            if (goalSprite.collidesWith(truckSprite)) {
               this.finishLevel();
            }
         } else {
            this.processKeys();
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * busy blocks reentry, and state -1 stops rendering during the swap. Levels 1 and 2 release
    * their assets and load the next level, and level 3 goes to the end screen. loadLevelAssets
    * updates currentLevel, so saveProgress stores the new level. OutOfMemoryError is caught
    * separately because it is not an Exception.
    */
   public final void advanceLevel() {
      if (busy) {
         return;
      }

      gameState = -1;
      busy = true;

      try {
         SoundManager.stopSound();
         if (currentLevel < 3) {
            this.unloadLevelAssets(currentLevel);

            try {
               this.loadLevelAssets(currentLevel + 1);
            } catch (Exception var5) {
               ;
            }

            this.startLevel();
         } else {
            this.unloadLevelAssets(currentLevel);
            this.showEndScreen();
         }

         this.saveProgress();
      } catch (Exception var6) {
         this.logError(var6, "Nao foi possivel carregar fase " + (currentLevel + 1));
      } catch (OutOfMemoryError var7) {
         this.logError(new Exception("Nao foi possivel carregar fase " + (currentLevel + 1) + " (m)"));
      }

      context.release();
      busy = false;
   }

   /**
    * Guarded by state 9 so a level is scored once. The truck is straightened to lane 0 for the
    * drive-off. Elapsed seconds cost 1000 points each against a bonus of startScore, and the score
    * is clamped to the range 0 to maxScore. At 2:05 the penalty is 125,000, so a score of
    * 1,050,000 becomes 1,925,000.
    */
   public final void finishLevel() {
      if (gameState != 9) {
         if (truckLane != 0) {
            this.turnTruckUp();
         }

         gameState = 9;
         rivalSprite.setAnimation(3);
         SoundManager.stopSound();
         SoundManager.requestPlay(1);
         timePenalty = (clockSeconds + clockMinutes * 60) * 1000;
         score += startScore;
         score -= timePenalty;
         if (score < 0) {
            score = 0;
         }

         if (score > maxScore) {
            score = maxScore;
         }

         if (highScore < score) {
            highScore = score;
         }

         this.fillDigits(scoreDigits, score);
      }

   }

   /**
    * Adds 100,000 points and gives the truck and the rival each a quarter of maxEnergy (50),
    * capped at 200.
    */
   public final void collectBonus() {
      SoundManager.stopSound();
      SoundManager.requestPlay(3);
      this.addScore(100000);
      truckEnergy += maxEnergy >> 2;
      if (truckEnergy > maxEnergy) {
         truckEnergy = maxEnergy;
      }

      rivalEnergy += maxEnergy >> 2;
      if (rivalEnergy > maxEnergy) {
         rivalEnergy = maxEnergy;
      }

   }

   /**
    * An obstacle hit (isObstacle true) hides the sprite and clears its map cell so rebuilds skip
    * it, and a can is collected with no damage. Obstacles cost 25 energy and 20 points. Scenery
    * and the rival cost 20 energy and 30 points, and the scenery stays. With a sprite given, the
    * truck is pushed 6 px away from it on both axes.
    */
   public final void hitObstacle(Sprite sprite, boolean isObstacle) {
      if (isObstacle) {
         sprite.setVisible(false);
         this.levelData[sprite.tileIndex] = 0;
         if (sprite.type == TILE_60) {
            this.collectBonus();
            return;
         }

         crashSpark.setPosition(sprite.getX(), sprite.getY());
         crashSpark.setSpeed(0);
         crashSpark.setVisible(true);
         truckEnergy -= 25;
         penaltyDigits[0] = 2;
         this.addScore(-20);
      } else {
         truckEnergy -= 20;
         penaltyDigits[0] = 3;
         this.addScore(-30);
      }

      if (truckEnergy <= 0) {
         truckEnergy = 0;
         this.loseLife();
      }

      // In lane 2 the truck's side image is measured from its far end, one truck length to the
      // right, to decide the push direction.
      int truckOffsetX = 0;
      if (truckLane == 2) {
         truckOffsetX = layoutValues[INI_5];
      }

      if (sprite != null) {
         int bounceX;
         if (sprite.getX() <= truckSprite.getX() + truckOffsetX) {
            bounceX = 6;
         } else {
            bounceX = -6;
         }

         int bounceY;
         // Pushes down when the sprite's base row, its bottom minus one tile, is at or above the
         // truck's top.
         if (sprite.getY() + sprite.getHeight() - this.tileHeight <= truckSprite.getY()) {
            bounceY = 6;
         } else {
            bounceY = -6;
         }

         truckSprite.translate(bounceX, bounceY);
      }

      // Bounce frames are set once, while Truck.bouncing stays set.
      if (!Truck.bouncing) {
         truckSprite.setFrames(truckBounceFrames);
         Truck.bouncing = true;
      }

   }

   /**
    * Stops and shuts down sound, then restores defaults through resetDefaults.
    */
   private void quitGame() {
      SoundManager.stopSound();
      SoundManager.shutdown();
      this.resetDefaults();
   }

   /**
    * Loads the end images, plays the winner tune and enters state 10.
    */
   private final void showEndScreen() {
      this.loadEndImages();
      SoundManager.stopSound();
      SoundManager.requestPlay(1);
      gameState = 10;
      context.release();
   }

   private final void playIntroMusic() {
      SoundManager.requestPlay(0);
   }

   private final void updateMenuOptions() {
      if (soundEnabled) {
         menuOptions = soundOnMenuOptions;
      } else {
         menuOptions = soundOffMenuOptions;
      }

   }

   /**
    * Keeps SoundManager and the menu list in step with the sound setting.
    */
   private final void setSoundEnabled(boolean var1) {
      SoundManager.setSoundEnabled(var1);
      soundEnabled = var1;
      if (var1) {
         menuOptions = soundOnMenuOptions;
      } else {
         menuOptions = soundOffMenuOptions;
      }

   }

   /**
    * Keys 5, 15, 21 or the action key answer yes, and key 20 or the menu key answers no. Other
    * keys leave the prompt up. An answer moves to the splash, state 12, and loads intro.png, which
    * replaces sound.png.
    */
   private void handleSoundPromptKey(int key) {
      boolean answered = true;
      boolean enableSound = false;
      if (key != 5 && key != 15 && key != 21 && !this.isActionKey(key)) {
         if (key != 20 && !this.isMenuKey(key)) {
            answered = false;
         } else {
            enableSound = false;
         }
      } else {
         enableSound = true;
      }

      if (answered) {
         introImage = null;
         gameState = 12;
         this.setSoundEnabled(enableSound);
         this.loadIntroScreen(true);
         this.playIntroMusic();
      }

   }

   /**
    * Any key except 0 returns to the main menu and drops the about image.
    */
   private void handleAboutKey(int key) {
      if (key != 0) {
         gameState = 1;
         this.unloadAboutImage();
      }

   }

   /**
    * Any key saves progress and returns to the menu.
    */
   private void handleGameOverKey(int key) {
      if (key != 0) {
         this.saveProgress();
         this.returnToMenu();
      }

   }

   /**
    * Any key leaves the summary by loading the next level or the end screen.
    */
   private void handleSummaryKey(int key) {
      if (key != 0) {
         this.advanceLevel();
      }

   }

   /**
    * Keys are ignored until the end text shows (phase 4). busy keeps a repeated key from starting
    * a second teardown.
    */
   private void handleEndScreenKey(int key) {
      if (endPhase == 4 && key != 0) {
         if (busy) {
            return;
         }

         busy = true;
         gameState = -1;
         this.unloadEndImages();
         this.returnToMenu();
         busy = false;
      }

   }

   /**
    * Confirm keys step through the help screens in the order objectives, controls, energy, map,
    * unloading each image before loading the next. From the map screen the sequence goes back to
    * the menu or starts a new game, depending on helpFromMenu.
    */
   private void handleOverlayKey(int key) {
      if (key == 21 || key == 5 || key == 15 || this.isActionKey(key)) {
         if (gameState == 13) {
            this.unloadObjectivesImage();
            this.loadControlsImage();
            gameState = 14;
         } else if (gameState == 14) {
            this.unloadControlsImage();
            this.loadEnergyImage();
            gameState = 18;
         } else if (gameState == 18) {
            this.unloadEnergyImage();
            this.loadMapImage();
            gameState = 15;
         } else if (helpFromMenu) {
            this.unloadMapImage();
            gameState = 1;
         } else {
            this.newGame();
         }
      }

   }

   /**
    * Returns to lane 0 from a side lane and sets a 3 px nudge in the old travel direction.
    * handleDrivingKey applies that nudge after the turn, and other callers leave it unapplied. The
    * collision box uses INI_86 by INI_87, and the side turns use them swapped.
    */
   private final void turnTruckUp() {
      if (truckLane != 0) {
         if (truckLane == 1) {
            truckMoveDx = 3;
         } else {
            truckMoveDx = -3;
         }

         truckSprite.setFrames(spriteImages[0]);
         truckSprite.setFrames(truckFrames);
         truckLane = 0;
         rivalSprite.setAnimation(12);
         truckSprite.setBounds(layoutValues[INI_80], layoutValues[INI_81], layoutValues[INI_86], layoutValues[INI_87]);
      }

      turnPending = false;
   }

   /**
    * Turns right only from lane 0. The -3 in Y keeps the truck moving up on the frame of the turn.
    */
   private final void turnTruckRight() {
      if (truckLane == 0) {
         truckMoveDy = -3;
         truckSprite.setFrames(spriteImages[1]);
         truckSprite.setFrames(truckFrames);
         truckLane = 1;
         rivalSprite.setAnimation(10);
         truckSprite.setBounds(layoutValues[INI_84], layoutValues[INI_85], layoutValues[INI_87], layoutValues[INI_86]);
      }

      turnPending = false;
   }

   /**
    * Mirror of turnTruckRight, using the left offsets INI_82 and INI_83 for the box.
    */
   private final void turnTruckLeft() {
      if (truckLane == 0) {
         truckMoveDy = -3;
         truckSprite.setFrames(spriteImages[2]);
         truckSprite.setFrames(truckFrames);
         truckLane = 2;
         rivalSprite.setAnimation(11);
         truckSprite.setBounds(layoutValues[INI_82], layoutValues[INI_83], layoutValues[INI_87], layoutValues[INI_86]);
      }

      turnPending = false;
   }

   /**
    * The action key is configurable through INI_2, with 21 accepted as well.
    */
   private boolean isActionKey(int key) {
      return key == layoutValues[INI_2] || key == 21;
   }

   private boolean isMenuKey(int key) {
      return key == layoutValues[INI_3] || key == 22;
   }

   /**
    * Keys 11 and 13 turn at once: 11 turns left from lane 0 or back up from lane 1, and 13 does
    * the mirror. Key 20 or the menu key pauses, and 15 or 5 arms turnPending. 12/1, 18/2, 14/3 and
    * 16/4 move 3 px up, down, left and right, turning first if armed. For example, in lane 0 with
    * a turn armed, key 14 turns left and then moves 3 px left.
    */
   private void handleDrivingKey(int key) {
      truckMoveDx = 0;
      truckMoveDy = 0;
      if (key == 11) {
         this.readKey(true);
         if (truckLane == 0) {
            this.turnTruckLeft();
         } else if (truckLane == 1) {
            this.turnTruckUp();
         }
      } else if (key == 13) {
         this.readKey(true);
         if (truckLane == 0) {
            this.turnTruckRight();
         } else if (truckLane == 2) {
            this.turnTruckUp();
         }
      } else if (key != 20 && !this.isMenuKey(key)) {
         if (key != 15 && key != 5) {
            if (key != 18 && key != 2) {
               if (key != 12 && key != 1) {
                  if (key != 14 && key != 3) {
                     if (key == 16 || key == 4) {
                        if (turnPending) {
                           this.turnTruckRight();
                        }

                        truckMoveDx = 3;
                     }
                  } else {
                     if (turnPending) {
                        this.turnTruckLeft();
                     }

                     truckMoveDx = -3;
                  }
               } else {
                  if (turnPending) {
                     this.turnTruckUp();
                  }

                  truckMoveDy = -3;
               }
            } else {
               truckMoveDy = 3;
            }
         } else {
            turnPending = true;
         }
      } else {
         this.openPauseMenu();
      }

      truckSprite.translate(truckMoveDx, truckMoveDy);
   }

   /**
    * Opens the pause menu only from driving, and saves progress on each pause.
    */
   public final void openPauseMenu() {
      if (gameState == 3) {
         menuOptions = pauseMenuOptions;
         menuCursor = 0;
         gameState = 2;
         this.saveProgress();
      }

   }

   /**
    * Reloads the saved level but resets the score to startScore and the lives to 3. Any failure is
    * logged and returns to the menu. busy and state -1 guard the swap, as in advanceLevel.
    */
   private final void continueGame() {
      if (busy) {
         return;
      }

      gameState = -1;
      busy = true;

      try {
         SoundManager.stopSound();
         this.loadProgress();
         score = startScore;
         this.unloadIntroScreen();
         this.loadLevelAssets(currentLevel);
         attempts = 3;
         this.startLevel();
      } catch (Exception var5) {
         this.logError(var5, "Nao foi possivel continuar game (1)");
         this.returnToMenu();
      } catch (OutOfMemoryError var6) {
         this.logError(new Exception("Nao foi possivel continuar game (2)"));
         this.returnToMenu();
      }

      context.release();
      busy = false;
   }

   /**
    * Starts at level 1 with full lives and the start score, dropping the map and intro images
    * first.
    */
   private final void newGame() {
      if (busy) {
         return;
      }

      gameState = -1;
      busy = true;

      try {
         SoundManager.stopSound();
         this.unloadMapImage();
         this.unloadIntroScreen();
         this.loadLevelAssets(1);
         attempts = 3;
         score = startScore;
         this.startLevel();
      } catch (Exception var5) {
         this.logError(var5, "Nao foi possivel iniciar game (1)");
         this.returnToMenu();
      } catch (OutOfMemoryError var6) {
         this.logError(new Exception("Nao foi possivel iniciar game (2)"));
         this.returnToMenu();
      }

      context.release();
      busy = false;
   }

   /**
    * On the splash, any key goes to the menu. Up (12/1) and down (18/2) wrap, so with six rows up
    * from row 0 goes to row 5. Main menu rows run: continue, new game after help, toggle sound,
    * help then back to the menu, about, quit. In the pause menu row 0 resumes and row 1 returns to
    * the menu.
    */
   private final void handleMenuNavigation(int key) {
      int lastOption = menuOptions.length - 1;
      if (gameState == 12 && key != 0) {
         gameState = 1;
         return;
      }

      if (key != 12 && key != 1) {
         if (key != 18 && key != 2) {
            if (this.isActionKey(key) || key == 15 || key == 5 || key == 21) {
               if (gameState == 1) {
                  switch (menuCursor) {
                     case 0:
                        this.continueGame();
                        break;
                     case 1:
                        SoundManager.stopSound();
                        helpFromMenu = false;
                        this.loadObjectivesImage();
                        gameState = 13;
                        break;
                     case 2:
                        this.setSoundEnabled(!soundEnabled);
                        if (soundEnabled) {
                           this.playIntroMusic();
                           break;
                        }

                        SoundManager.stopSound();
                        break;
                     case 3:
                        SoundManager.stopSound();
                        helpFromMenu = true;
                        this.loadObjectivesImage();
                        gameState = 13;
                        break;
                     case 4:
                        SoundManager.stopSound();
                        this.loadAboutImage();
                        gameState = 17;
                        break;
                     case 5:
                        this.quitGame();
                        break;
                     default:
                        break;
                  }
               } else if (gameState == 2) {
                  switch (menuCursor) {
                     case 0:
                        this.resumeGame();
                        break;
                     case 1:
                        gameState = -1;
                        this.returnToMenu();
                        break;
                     default:
                        break;
                  }
               }
            }
         } else if (menuCursor < lastOption) {
            ++menuCursor;
         } else {
            menuCursor = 0;
         }
      } else if (menuCursor > 0) {
         --menuCursor;
      } else {
         menuCursor = lastOption;
      }

   }

   /**
    * Also used after a pause. The level assets are released, the intro image is reloaded only if
    * it is gone, and the main menu list is restored.
    */
   private void returnToMenu() {
      menuCursor = 0;
      this.unloadLevelAssets(currentLevel);
      this.loadIntroScreen(false);
      this.updateMenuOptions();
      gameState = 1;
   }

   /**
    * Dispatches the next key to the handler for the current state. It does nothing while busy.
    * Exceptions are logged.
    */
   private void processKeys() {
      if (busy) {
         return;
      }

      try {
         switch (gameState) {
            case 0:
               this.handleSoundPromptKey(this.readKey(true));
               break;
            case 1:
            case 2:
            case 12:
               this.handleMenuNavigation(this.readKey(true));
               break;
            case 3:
               this.handleDrivingKey(this.readKey(false));
               break;
            case 4:
               this.handleGameOverKey(this.readKey(true));
               break;
            case 10:
               this.handleEndScreenKey(this.readKey(true));
               break;
            case 13:
            case 14:
            case 15:
            case 18:
               this.handleOverlayKey(this.readKey(true));
               break;
            case 16:
               this.handleSummaryKey(this.readKey(true));
               break;
            case 17:
               this.handleAboutKey(this.readKey(true));
               break;
            default:
               break;
         }
      } catch (Exception var3) {
         this.logError(var3, "testKeys");
      }

   }

   /**
    * Each help screen returns early until its image is loaded, then draws the intro background,
    * the OK button and its image centred.
    */
   public void drawAboutScreen() {
      if (aboutImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      this.drawFrameOverlay();
      gameGraphics.drawImage(aboutImage, centerX - aboutImage.getWidth() / 2, centerY - aboutImage.getHeight() / 2);
   }

   public void drawMapScreen() {
      if (mapImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      this.drawFrameOverlay();
      gameGraphics.drawImage(mapImage, centerX - mapImage.getWidth() / 2, centerY - mapImage.getHeight() / 2);
   }

   public void drawEnergyScreen() {
      if (energyImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      this.drawFrameOverlay();
      gameGraphics.drawImage(energyImage, centerX - energyImage.getWidth() / 2, centerY - energyImage.getHeight() / 2);
   }

   public void drawObjectivesScreen() {
      if (objectivesImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      this.drawFrameOverlay();
      gameGraphics.drawImage(objectivesImage, centerX - objectivesImage.getWidth() / 2, centerY - objectivesImage.getHeight() / 2);
   }

   public void drawControlsScreen() {
      if (controlsImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      this.drawFrameOverlay();
      gameGraphics.drawImage(controlsImage, centerX - controlsImage.getWidth() / 2, centerY - controlsImage.getHeight() / 2);
   }

   /**
    * Blocks the render call for 2 s on the splash, then switches to the main menu.
    */
   public void showSplash() {
      if (introImage == null) {
         return;
      }

      gameGraphics.drawImage(introImage, 0, 0);
      gameGraphics.flush();

      try {
         Thread.sleep(2000L);
      } catch (Exception var3) {
         ;
      }

      gameState = 1;
   }

   /**
    * Draws the OK button at the bottom-left corner.
    */
   public void drawFrameOverlay() {
      gameGraphics.drawImage(okButtonImage, 0, screenHeight - okButtonImage.getHeight());
   }

   /**
    * Draws the world, then the pause box from pause-box tiles: top tile 0, one row per option with
    * tile 1 (or 2 for the highlighted row) under its label tile, and bottom tile 3. The box is
    * centred over options + 2 rows: two options with 16 px rows and centerY 104 start at 72.
    */
   public void drawOptionsMenu() {
      if (spriteImages[17] == null) {
         return;
      }

      this.drawWorld();
      int var3 = centerX - layoutValues[INI_66] / 2;
      int var1 = centerY - layoutValues[INI_67] * (menuOptions.length + 2) / 2;
      spriteImages[17].drawTile(gameGraphics, var3, var1, 0);
      int var2 = var1 + layoutValues[INI_67];

      for(int var4 = 0; var4 < menuOptions.length; ++var4) {
         if (var4 == menuCursor) {
            spriteImages[17].drawTile(gameGraphics, var3, var2, 2);
         } else {
            spriteImages[17].drawTile(gameGraphics, var3, var2, 1);
         }

         spriteImages[17].drawTile(gameGraphics, var3, var2, menuOptions[var4]);
         var2 += layoutValues[INI_67];
      }

      spriteImages[17].drawTile(gameGraphics, var3, var2, 3);
      this.drawFrameOverlay();
   }

   /**
    * Same row layout as the pause box, using the menus image and anchored at INI_78 and
    * screenHeight - INI_79.
    */
   public void drawMainMenu() {
      if (busy) {
         return;
      }

      if (introImage == null && spriteImages[16] == null) {
         return;
      }

      int var3 = layoutValues[INI_78];
      int var1 = screenHeight - layoutValues[INI_79];
      gameGraphics.drawImage(introImage, 0, 0);
      spriteImages[16].drawTile(gameGraphics, var3, var1, 0);
      int var2 = var1 + layoutValues[INI_67];

      for(int var4 = 0; var4 < menuOptions.length; ++var4) {
         if (var4 == menuCursor) {
            spriteImages[16].drawTile(gameGraphics, var3, var2, 2);
         } else {
            spriteImages[16].drawTile(gameGraphics, var3, var2, 1);
         }

         spriteImages[16].drawTile(gameGraphics, var3, var2, menuOptions[var4]);
         var2 += layoutValues[INI_67];
      }

      spriteImages[16].drawTile(gameGraphics, var3, var2, 3);
      this.drawFrameOverlay();
   }

   /**
    * Cycles the overlay in endSequence each time animTimer expires. After delayTimer expires it
    * moves to phase 4 and shows the end text 10 px above the bottom.
    */
   public void drawEndScreen() {
      if (!busy && gameState != -1) {
         if (endImage1 != null && endImage2 != null && endImage3 != null && endTextImage != null) {
            if (animTimer.expired()) {
               ++endSeqIndex;
               if (endSeqIndex > endSequence.length - 1) {
                  endSeqIndex = 0;
               }
            }

            GameImage var1;
            switch (endSequence[endSeqIndex]) {
               case 3:
                  var1 = endImage2;
                  break;
               case 4:
                  var1 = endImage3;
                  break;
               default:
                  var1 = null;
                  break;
            }

            gameGraphics.drawImage(endImage1, 0, 0);
            if (var1 != null) {
               gameGraphics.drawImage(var1, 0, 0);
            }

            if (endPhase != 4) {
               if (delayTimer.expired()) {
                  endPhase = 4;
               }
            } else {
               gameGraphics.drawImage(endTextImage, centerX - endTextImage.getWidth() / 2, screenHeight - endTextImage.getHeight() - 10);
            }

         }
      }
   }

   /**
    * Draws the prompt image aligned to the screen bottom.
    */
   public void drawIntro() {
      gameGraphics.drawImage(introImage, 0, screenHeight - introImage.getHeight());
   }

   /**
    * Paints from back to front: map, goal, obstacles, truck (mirrored in lane 1), rival, scenery,
    * sparks and HUD. updateObstacles runs each frame but rebuilds only when the map index changes.
    * State overlays come last and can switch state. Exceptions are swallowed.
    */
   public void drawWorld() {
      try {
         gameGraphics.setBackground(100, 100, 100);
         gameGraphics.fillRect(0, 0, gameGraphics.getLastX(), gameGraphics.getLastY());
         currentLevelMap.paint(gameGraphics);
         this.updateObstacles(currentLevelMap.getIndex(), false);
         goalSprite.paint(gameGraphics);
         obstacleSprites.paint(gameGraphics);
         if (truckLane == 1) {
            truckSprite.paint(gameGraphics, Painter.TRANS_MIRROR);
         } else {
            truckSprite.paint(gameGraphics);
         }

         if (Rival.rivalState == 1) {
            rivalSprite.paint(gameGraphics, Painter.TRANS_MIRROR);
         } else {
            rivalSprite.paint(gameGraphics);
         }

         scenerySprites.paint(gameGraphics);
         sparkPool.paint(gameGraphics);
         if (crashSpark.isVisible()) {
            crashSpark.update(System.currentTimeMillis());
            crashSpark.paint(gameGraphics);
         }

         if (turnPending) {
            // Toggles the turn hint once every five frames while a turn is pending.
            if (blinkCounter == 4) {
               flashOn = !flashOn;
               blinkCounter = 0;
            } else {
               ++blinkCounter;
            }

            if (flashOn) {
               gameGraphics.drawImage(turnImage, centerX - (turnImage.getWidth() >> 1), screenHeight - (turnImage.getHeight() >> 1) - turnImage.getHeight());
            }
         }

         spriteImages[10].drawTile(gameGraphics, directionX, directionY, truckDir);
         int var4 = scoreX;
         int var5 = hudY;
         gameGraphics.drawImage(lifeImage, var4, var5);
         spriteImages[9].drawTile(gameGraphics, clockDigitX, var5, clockMinutes);
         spriteImages[9].drawTile(gameGraphics, clockSecondsX, var5, clockSeconds / 10);
         spriteImages[9].drawTile(gameGraphics, clockSecondsX + layoutValues[INI_62], var5, clockSeconds % 10);
         spriteImages[9].drawTile(gameGraphics, livesX, var5, attempts);
         gameGraphics.drawImage(lifeBarImage, energyBarX, barY);
         int var6 = energyBarX + barInset;
         int var7 = barY + barInset;
         // Each bar grows with lost energy and is right-aligned in its 25 px slot. Energy 120
         // gives 80 >> 3 = 10 px, starting 15 px in. The rival bar sits at barY + 3 and the truck
         // bar at barY + 11.
         int var8 = maxEnergy - rivalEnergy >> 3;
         gameGraphics.fillRectStyled(var6 + (barGapX - var8), var7, var8, 2, Style.STYLE_BAR);
         int var9 = barY + timeBarOffsetY;
         int var10 = maxEnergy - truckEnergy >> 3;
         gameGraphics.fillRectStyled(var6 + (barGapX - var10), var9, var10, 2, Style.STYLE_BAR);
         int var11 = barY;
         int var12 = scoreX;

         for(int var3 = 0; var3 < scoreDigits.length; ++var3) {
            spriteImages[9].drawTile(gameGraphics, var12, var11, scoreDigits[var3]);
            var12 += layoutValues[INI_62];
         }

         // The penalty digits use tiles 10 + d and drop 6 px per frame for four frames. The bonus
         // digits below use tiles 20 + d and rise 3 px per frame for eleven frames.
         int var13 = penaltyPopupX;
         if (penaltyPopupActive) {
            for(int var14 = 0; var14 < penaltyDigits.length; ++var14) {
               spriteImages[9].drawTile(gameGraphics, var13, penaltyPopupY, 10 + penaltyDigits[var14]);
               var13 += layoutValues[INI_62];
            }

            ++penaltyPopupFrames;
            penaltyPopupY += 6;
            if (penaltyPopupFrames > 3) {
               penaltyPopupActive = false;
            }
         }

         int var15 = bonusPopupX;
         if (bonusPopupActive) {
            for(int var16 = 0; var16 < bonusDigitsPopup.length; ++var16) {
               spriteImages[9].drawTile(gameGraphics, var15, bonusPopupY, 20 + bonusDigitsPopup[var16]);
               var15 += layoutValues[INI_62];
            }

            ++bonusPopupFrames;
            bonusPopupY -= 3;
            if (bonusPopupFrames > 10) {
               bonusPopupActive = false;
            }
         }

         if (gameState == 4) {
            this.drawGameOverBox();
         } else if (gameState == 6) {
            loseSpark.update(System.currentTimeMillis());
            loseSpark.paint(gameGraphics);
            sparkPool.update(System.currentTimeMillis());
            if (delayTimer.expired()) {
               if (gameOver) {
                  this.startGameOver();
               } else {
                  this.startLevel();
               }
            }
         } else if (gameState == 7) {
            if (introStep == 0) {
               if (clockTimer.expired()) {
                  ++introStep;
                  delayTimer.reset();
               } else {
                  this.drawLevelNameBox();
               }
            } else if (introStep == 1) {
               if (delayTimer.expired()) {
                  ++introStep;
                  clockTimer.reset();
               } else {
                  this.drawReadyScreen();
               }
            } else if (clockTimer.expired()) {
               gameState = 3;
            } else {
               gameGraphics.drawImage(goImage, centerX - goImage.getWidth() / 2, centerY - goImage.getHeight() / 2);
            }
         } else if (gameState == 3) {
            gameGraphics.drawImage(menuButtonImage, screenWidth - menuButtonImage.getWidth(), screenHeight - menuButtonImage.getHeight());
         }
      } catch (Exception var17) {
         ;
      }

   }

   /**
    * var4 selects a digit style: 0 for the plain digits, 10 for the penalty style and 20 for the
    * bonus style. The digits are spaced one digit width apart.
    */
   public final void drawDigitRow(int[] var1, int var2, int var3, int var4) {
      for(int var5 = 0; var5 < var1.length; ++var5) {
         spriteImages[9].drawTile(gameGraphics, var2, var3, var4 + var1[var5]);
         var2 += layoutValues[INI_62];
      }

   }

   /**
    * Draws a nine-row box over the world with the title, then four label-and-digit rows: bonus
    * (style 20), penalties plus time (style 10), score (style 0) and high score (style 20).
    */
   public void drawLevelSummary() {
      if (busy) {
         return;
      }

      int var7 = 9;
      int var6 = 3;
      this.drawWorld();
      int var8 = centerX - layoutValues[INI_66] / 2;
      int var3 = centerY - layoutValues[INI_67] * var7 / 2 - var6;
      int var2 = centerX - (layoutValues[INI_88] >> 1);
      int var9 = centerX - (layoutValues[INI_62] * scoreDigits.length >> 1);
      spriteImages[17].drawTile(gameGraphics, var8, var3, 0);
      spriteImages[18].drawTile(gameGraphics, var2, var3 + 2 - (layoutValues[INI_89] >> 1), 0);

      for(int var5 = 1; var5 <= var7 - 1; ++var5) {
         var3 += layoutValues[INI_67];
         spriteImages[17].drawTile(gameGraphics, var8, var3, 1);
      }

      int var10 = var3 + layoutValues[INI_67];
      spriteImages[17].drawTile(gameGraphics, var8, var10, 3);
      int var4 = centerY - layoutValues[INI_67] * var7 / 2 - var6 * 2;
      this.fillDigits(summaryDigits, bonusPoints);
      var4 += layoutValues[INI_67];
      spriteImages[18].drawTile(gameGraphics, var2, var4, 2);
      var4 += layoutValues[INI_67];
      this.drawDigitRow(summaryDigits, var9, var4 + 2, 20);
      var4 += layoutValues[INI_67] >> 2;
      this.fillDigits(summaryDigits, penaltyPoints + timePenalty);
      var4 += layoutValues[INI_67];
      spriteImages[18].drawTile(gameGraphics, var2, var4, 3);
      var4 += layoutValues[INI_67];
      this.drawDigitRow(summaryDigits, var9, var4 + 2, 10);
      var4 += (layoutValues[INI_67] >> 2) + layoutValues[INI_67];
      spriteImages[18].drawTile(gameGraphics, var2, var4, 4);
      var4 += layoutValues[INI_67];
      this.drawDigitRow(scoreDigits, var9, var4 + 2, 0);
      var4 += layoutValues[INI_67] >> 2;
      this.fillDigits(summaryDigits, highScore);
      var4 += layoutValues[INI_67];
      spriteImages[18].drawTile(gameGraphics, var2, var4, 5);
      var4 += layoutValues[INI_67];
      this.drawDigitRow(summaryDigits, var9, var4 + 2, 20);
   }

   /**
    * The drive-off after the goal: the truck climbs 3 px a frame until it is fully above the
    * screen. A rival with rivalState 0 does the same, and the summary (state 16) starts once both
    * are gone.
    */
   public void updateLevelEnd() {
      this.drawWorld();
      boolean var1 = false;
      if (truckSprite.getY() + layoutValues[INI_5] >= 0) {
         truckSprite.move(System.currentTimeMillis());
         truckSprite.translate(0, -3);
      } else {
         var1 = true;
      }

      if (Rival.rivalState == 0) {
         if (rivalSprite.getY() + layoutValues[INI_61] > 0) {
            rivalSprite.move(System.currentTimeMillis());
            rivalSprite.translate(0, -3);
            var1 = false;
         }
      }

      if (var1) {
         gameState = 16;
      } else {
         sparkPool.update(System.currentTimeMillis());
         loseSpark.update(System.currentTimeMillis());
         crashSpark.update(System.currentTimeMillis());
      }

   }

   /**
    * Three-row box with the ready image centred.
    */
   public void drawReadyScreen() {
      int var2 = centerX - layoutValues[INI_66] / 2;
      int var1 = centerY - layoutValues[INI_67] * 3 / 2;
      spriteImages[17].drawTile(gameGraphics, var2, var1, 0);
      var1 += layoutValues[INI_67];
      spriteImages[17].drawTile(gameGraphics, var2, var1, 1);
      gameGraphics.drawImage(readyImage, centerX - readyImage.getWidth() / 2, centerY - readyImage.getHeight() / 2);
      var1 += layoutValues[INI_67];
      spriteImages[17].drawTile(gameGraphics, var2, var1, 3);
   }

   /**
    * Five-row box with the level name centred.
    */
   public void drawLevelNameBox() {
      int var2 = centerX - layoutValues[INI_66] / 2;
      int var1 = centerY - layoutValues[INI_67] * 5 / 2;
      spriteImages[17].drawTile(gameGraphics, var2, var1, 0);
      var1 += layoutValues[INI_67];

      for(int var3 = 1; var3 <= 3; ++var3) {
         spriteImages[17].drawTile(gameGraphics, var2, var1, 1);
         var1 += layoutValues[INI_67];
      }

      spriteImages[17].drawTile(gameGraphics, var2, var1, 3);
      gameGraphics.drawImage(levelNameImage, centerX - levelNameImage.getWidth() / 2, centerY - levelNameImage.getHeight() / 2);
   }

   /**
    * Three-row box with the game-over image centred.
    */
   public void drawGameOverBox() {
      int var2 = centerX - layoutValues[INI_66] / 2;
      int var1 = centerY - layoutValues[INI_67] * 3 / 2;
      spriteImages[17].drawTile(gameGraphics, var2, var1, 0);
      var1 += layoutValues[INI_67];
      spriteImages[17].drawTile(gameGraphics, var2, var1, 1);
      gameGraphics.drawImage(gameOverImage, centerX - gameOverImage.getWidth() / 2, centerY - gameOverImage.getHeight() / 2);
      var1 += layoutValues[INI_67];
      spriteImages[17].drawTile(gameGraphics, var2, var1, 3);
   }

   /**
    * Enters state 4 and plays the loser tune.
    */
   public void startGameOver() {
      gameState = 4;
      SoundManager.stopSound();
      SoundManager.requestPlay(2);
   }

   /**
    * Resets the view to 0,0 before scrolling, so a retry starts where the level does. The rival is
    * placed half its width left of the truck and one truck length below. All sprites are hidden
    * before a forced rebuild, so none are left from the last try. addScore(0) refreshes the score
    * digits. The method ends in the level intro, state 7.
    */
   public void startLevel() {
      truckLane = 0;
      currentLevelMap.setViewPosition(0, 0);
      currentLevelMap.scrollBy(worldOffsetX, worldOffsetY);
      truckSprite.setPosition(spawnX, spawnY);
      rivalSprite.setPosition(spawnX - (layoutValues[INI_61] >> 1), spawnY + layoutValues[INI_5]);
      currentLevelMap.paint(gameGraphics);
      truckEnergy = maxEnergy;
      rivalEnergy = maxEnergy;
      clockSeconds = 0;
      clockMinutes = 0;
      loseSpark.setVisible(false);
      delayTimer.reset();
      clockTimer.reset();
      this.addScore(0);
      bonusPoints = 0;
      penaltyPoints = 0;
      truckSprite.resetState();
      rivalSprite.resetState();
      scenerySprites.setVisible(false);
      obstacleSprites.setVisible(false);
      this.updateObstacles(currentLevelMap.getIndex(), true);
      gameOver = false;
      goalSprite.setPosition(this.goalX, this.goalY);
      goalSprite.translate(-worldOffsetX, -worldOffsetY);
      gameState = 7;
      introStep = 0;
   }

   /**
    * Enters the life-lost state. Starting from 3, game over comes on the fourth lost life, when
    * attempts would go to -1, and attempts is clamped to 0.
    */
   public void loseLife() {
      delayTimer.reset();
      gameState = 6;
      loseSpark.setPosition(truckSprite.getX(), truckSprite.getY());
      loseSpark.setSpeed(0);
      loseSpark.setVisible(true);
      --attempts;
      if (attempts < 0) {
         gameOver = true;
         attempts = 0;
      }

   }

   /**
    * Draws nothing and skips the flush in state -1 while assets are swapped. Otherwise it draws
    * the current state and flushes. Exceptions are swallowed.
    */
   public void onRender() {
      if (gameState == -1) {
         return;
      }

      try {
         switch (gameState) {
            case 0:
               this.drawIntro();
               break;
            case 1:
               this.drawMainMenu();
               break;
            case 2:
               this.drawOptionsMenu();
               break;
            case 3:
            case 4:
            case 6:
            case 7:
               this.drawWorld();
               break;
            case 9:
               this.updateLevelEnd();
               break;
            case 10:
               this.drawEndScreen();
               break;
            case 12:
               this.showSplash();
               break;
            case 13:
               this.drawObjectivesScreen();
               break;
            case 14:
               this.drawControlsScreen();
               break;
            case 15:
               this.drawMapScreen();
               break;
            case 16:
               this.drawLevelSummary();
               break;
            case 17:
               this.drawAboutScreen();
               break;
            case 18:
               this.drawEnergyScreen();
               break;
            default:
               break;
         }

         gameGraphics.flush();
      } catch (Exception var2) {
         ;
      }

   }

   /**
    * Both of these only process pending keys.
    */
   public void repaintNow() {
      this.processKeys();
   }

   public void repaintNow2() {
      this.processKeys();
   }

   /**
    * The help images load once on demand, a failure is logged and leaves the image null, and each
    * unload drops the reference.
    */
   private final void loadObjectivesImage() {
      if (objectivesImage == null) {
         try {
            objectivesImage = this.loadImage("/res/objectives.png");
         } catch (Exception var3) {
            this.logError("Error trying to load objectives screen:\n" + var3);
         }
      }

   }

   private final void unloadObjectivesImage() {
      objectivesImage = null;
   }

   private final void loadControlsImage() {
      if (controlsImage == null) {
         try {
            controlsImage = this.loadImage("/res/controls.png");
         } catch (Exception var3) {
            this.logError("Error trying to load controls screen:\n" + var3);
         }
      }

   }

   private final void unloadControlsImage() {
      controlsImage = null;
   }

   private final void loadAboutImage() {
      if (aboutImage == null) {
         try {
            aboutImage = this.loadImage("/res/about.png");
         } catch (Exception var3) {
            this.logError("Error trying to load about screen:\n" + var3);
         }
      }

   }

   private final void unloadAboutImage() {
      aboutImage = null;
   }

   private final void loadMapImage() {
      if (mapImage == null) {
         try {
            mapImage = this.loadImage("/res/mapref.png");
         } catch (Exception var3) {
            this.logError("Error trying to load map screen:\n" + var3);
         }
      }

   }

   private final void unloadMapImage() {
      mapImage = null;
   }

   private final void loadEnergyImage() {
      if (energyImage == null) {
         try {
            energyImage = this.loadImage("/res/energy.png");
         } catch (Exception var3) {
            this.logError("Error trying to load energy screen:\n" + var3);
         }
      }

   }

   private final void unloadEnergyImage() {
      energyImage = null;
   }

   /**
    * Reloads when forced or when the intro image is gone, filling slot 16 with the menu tiles.
    */
   private final void loadIntroScreen(boolean var1) {
      SoundManager.stopSound();
      if (var1 || introImage == null) {
         this.drawWaitScreen();

         try {
            introImage = this.loadImage("/res/intro.png");
            spriteImages[16] = new TileSet(this.loadImage("/res/menus.png"), layoutValues[INI_66], layoutValues[INI_67]);
         } catch (Exception var4) {
            this.logError("Error trying to load main menu...\n" + var4);
         }
      }

   }

   private final void unloadIntroScreen() {
      introImage = null;
      spriteImages[16] = null;
   }

   /**
    * Resets the end animation on every call but loads the images only when they are missing. The
    * timers are reset last, so the end text appears after delayTimer expires.
    */
   private final void loadEndImages() {
      endPhase = 3;
      endCounter = 0;
      endSpinCount = 3;
      endSeqIndex = 0;
      endLock = false;
      if (endImage1 == null) {
         this.drawWaitScreen();

         try {
            endImage1 = this.loadImage("/res/end2.png");
            endImage2 = this.loadImage("/res/end3.png");
            endImage3 = this.loadImage("/res/end4.png");
            endTextImage = this.loadImage("/res/endtxt.png");
         } catch (Exception var3) {
            this.logError("Error trying to load end game:\n" + var3);
         }
      }

      delayTimer.reset();
      animTimer.reset();
   }

   private final void unloadEndImages() {
      endImage1 = null;
      endImage2 = null;
      endImage3 = null;
      endTextImage = null;
   }
}
