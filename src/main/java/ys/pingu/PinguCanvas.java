package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main class - subclass of canvas which
 * implements the pingu-game.
 *
 */
public class PinguCanvas extends Canvas implements CommandListener, Runnable {
  public static final int IMAGE_WIDTH = 54;
  public static final int IMAGE_HEIGHT = 96;

  private static final Font GAME_FONT = Font.getFont(Font.FACE_SYSTEM,
    Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private static final int ANCHOR = Graphics.LEFT | Graphics.TOP;

  public static Graphics GC = null;

  private static final int MILLIS_PER_TICK = 40;
  private final PinguMIDlet parent;
  private final Command backCommand = new Command("Back", Command.BACK, 1);
  private volatile Thread animationThread = null;
  // possible game states
  public static final int
    STATE_YETIWAITING   = 0,
    STATE_PINGUDANCING  = 1,
    STATE_PINGUJUMPING  = 2,
    STATE_PITCH         = 3,
    STATE_PINGUFLYING   = 4,
    STATE_SCOREACCEPT   = 5;

  private static final int GAMECOUNT_MAX = 5;

  // current game state
  public static int GAMESTATE = 0;
  // number of finished rounds
  public static int GAMECOUNT = 0;
  // current highscore
  public static int HIGHSCORE = 0;
  // score of the last movement
  public static int SCORE = 0;

  // used for performance measuring
  public static long PAINT_TIME = 0;

  //############################//
  /* declare pingu and yeti here */
  private PinguSprites sprites;
  //############################//

  private Image currentFrame;
  // True, if key was pressed. False if not.
  private boolean keyHit;
  private boolean ignoreKeyHit;

  /**
   * Constructs the canvas and inits some parameters.
   * @param parent     The MIDlet for callbacks
   */
  public PinguCanvas(PinguMIDlet parent) {
    this.parent = parent;

    // When the platform does not double-buffer, frames are drawn into an off-screen image of the
    // canvas size and copied in one step by paint; otherwise currentFrame stays null and paint
    // draws straight to the screen.
    if (!isDoubleBuffered()) {
      currentFrame = Image.createImage(getWidth(), getHeight());
      GC = currentFrame.getGraphics();
      GC.setFont(GAME_FONT);
    }

    //#################//
    /* Initiate pingu and yeti here! */
    sprites = new PinguSprites();
    //#################//

    GAMECOUNT = 0;
    HIGHSCORE = 0;
    SCORE = 0;

    addCommand(backCommand);
    setCommandListener(this);
  }

  public void init() {
    //######################################################################//
    /* Set default values here. Place sprites.init() into last command!!! */
    GAMESTATE = STATE_YETIWAITING;
    GAMECOUNT = 0;
    HIGHSCORE = 0;
    SCORE = 0;

    keyHit = false;

    // The first key release after a new game or a resume is discarded instead of being counted as
    // a hit.
    ignoreKeyHit = true;

    sprites.init();
    //######################################################################//
  }

  /**
   * Continue the game...
   */
  public void continueGame() {
    ignoreKeyHit = true;
  }

  /**
   * Start/Resume the animation thread.
   */
  public synchronized void start() {
    animationThread = new Thread(this);
    animationThread.start();
  }

  /**
   * Stop the animation thread.
   */
  public synchronized void stop() {
    animationThread = null;
  }

  /**
   * The animation thread of the canvas.
   * Every <code>MILLIS_PER_TICK</code> milliseconds a <code>tick()</code>
   * will be called.
   */
  public void run() {
    Thread thread = Thread.currentThread();

    try {
      // The loop ends once stop() clears animationThread or start() replaces it, so an old thread
      // never keeps ticking beside a new one.
      while (thread == animationThread) {
        long start = System.currentTimeMillis();
        if (isShown()) {
          tick();
          repaint();
        }
        long delta = System.currentTimeMillis() - start;
        // Each tick is padded to MILLIS_PER_TICK (40 ms, about 25 ticks per second); a tick that
        // already took longer only yields.
        if (delta < MILLIS_PER_TICK) {
          // wait needs the canvas monitor. stop() does not notify, so a stopped thread may sleep
          // out the rest of its tick before it sees the change.
          synchronized(this) {
            wait(MILLIS_PER_TICK - delta);
          }
        } else {
          Thread.yield();
        }
      }
    } catch (InterruptedException ex) {
    }
  }

  /**
   * Called when command has occured.
   */
  public void commandAction(Command c, Displayable d) {
    if (c == backCommand) {
      stop();
      parent.runGamePause();
    }
  }

  /**
   * Process the user's key strokes.
   * @param i   code of the key stroke
   */
  protected void keyReleased(int i) {
    // Hits are taken on release, and the ignore flag swallows exactly one release.
    if (ignoreKeyHit == true) {
      ignoreKeyHit = false;
      return;
    }

    keyHit = true; // inform
  }

  /**
   * Paints the game field (a <code>Canvas</code>).
   * @param g    Graphics object which is painted to.
   */
  protected void paint(Graphics g) {
    // GC is replaced on every paint, so sprites may only draw from within paint.
    GC = (currentFrame == null) ? g : currentFrame.getGraphics();
    GC.setFont(GAME_FONT);

    long tTime = System.currentTimeMillis();

    //############################//
    /* paint yeti & pingu here */
    sprites.draw();
    //############################//

    PAINT_TIME = System.currentTimeMillis() - tTime;

    // In buffered mode the finished frame is copied in one draw.
    if (currentFrame != null) {
      g.drawImage(currentFrame, 0, 0, ANCHOR);
    }
  }

  /**
   * Checks what the user pressed and handles the game's actions.
   *
   */
  private void tick() {
    //#####################################################################################//
    /* Place your logic right under this line: */
    if (keyHit == true && (GAMESTATE == STATE_YETIWAITING)) {
      keyHit = false;
      // Yetiwaiting -> PinguDancing
      GAMESTATE = STATE_PINGUDANCING;
    } else if (GAMESTATE == STATE_PINGUDANCING) {
      // nothing to do here
    } else if (GAMESTATE == STATE_PINGUJUMPING) {
      // A jump lasts one tick: it goes straight to the pitch state and arms exactly one hit.
      GAMESTATE = STATE_PITCH;
      sprites.setHitable();
    } else if (keyHit == true && (GAMESTATE == STATE_PITCH)) {
      keyHit = false;
      // Next Pitch
      sprites.hit();
    } else if (GAMESTATE == STATE_PINGUFLYING) {
      // nothing to do here
    } else if (keyHit == true && (GAMESTATE == STATE_SCOREACCEPT)) {
      // Score Accept
      keyHit = false;
      // Each round adds its SCORE to the running total in HIGHSCORE; after GAMECOUNT_MAX (5)
      // rounds the total is checked against the list.
      GAMECOUNT++;
      HIGHSCORE = HIGHSCORE + SCORE;
      if (GAMECOUNT < GAMECOUNT_MAX) {
        GAMESTATE = STATE_YETIWAITING;
        SCORE = 0;
        sprites.init();
      } else {
        // Copied before init(), which resets HIGHSCORE to 0.
        final int score = HIGHSCORE;
        init();
        if (PinguScores.isHighScore(score)) {
          // Without a high score the game starts over at round one and the thread keeps running.
          stop();
          parent.runEnterHighScore(score);
        }
      }
    }

  } // tick
}
