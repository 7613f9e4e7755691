package ys.pingu;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Yetisports Pingu, MIDlet
 * 
 *
 */
public class PinguMIDlet extends MIDlet {
  
  private final static String helpString =
    "Press any key to let pingu jump.\nPress any key to pitch the pingu.\n\nYou need 5 hits to score. The highscore lists only the best 5 scores.";
  private final static String aboutString =
    "Yetisports Part1\n\n" + "\u00A9 2004 Jane Doe,\n" +  "ported to J2ME by John Roe.\n\n" +
    "All rights reserved\n" + "Example Studio\n" + "www.game.example";

  public static PinguScores pinguScores;
  
  private PinguMenu mMenu;
  private PinguCanvas mCanvas;
  
  private boolean initDone = false;
  
  /**
   * Start midlet. Called by system.
   */
  public void startApp() {
    // startApp runs again after every pause, so objects are built only once and the game state and
    // scores survive a pause.
    if (initDone == false) {
    	pinguScores = new PinguScores();
      mMenu = new PinguMenu(this);
      mCanvas = new PinguCanvas(this);
      initDone = true;
    }

    Display display = Display.getDisplay(this);
    Displayable actual = display.getCurrent();
    // No current screen only on the first start. Later the previous screen is restored, and the
    // canvas thread is restarted because pauseApp stopped it.
    if (actual == null) {
      // new start
      display.setCurrent(new PinguSplash(this));
    } else {
      if (actual == mCanvas) {
        mCanvas.start();
      }
      display.setCurrent(actual);
    }
  }
  
  /**
   * @see MIDlet#pauseApp
   */
  public void pauseApp() {
    Display display = Display.getDisplay(this);
    Displayable actual = display.getCurrent();
    
    // Only the canvas owns a thread.
    if (actual == mCanvas) {
      mCanvas.stop();
    }
  }
  
  /**
   * @see MIDlet#destroyApp
   */
  public void destroyApp(boolean unconditional) {
    if (mCanvas != null) {
      mCanvas.stop();
    }

    // Writes the scores back and closes the record store; quit also goes through here.
    PinguScores.doFinalize();
  }
  
  /**
   * Quits the midlet !
   */
  private void quit() {
    destroyApp(false);
    notifyDestroyed();
  }
  
  /**
   * Run the menu.
   */
  void runMenu() {
    Display.getDisplay(this).setCurrent(mMenu);
  }
  
  /**
   * Run a new game.
   */
  void runGameNew() {
    // Reset before showing; the thread only ticks while the canvas is shown.
    mCanvas.init();
    Display.getDisplay(this).setCurrent(mCanvas);
    mCanvas.start();
  }
  
  /**
   * Stop the game and save states.
   */
  void runGamePause() {
    mCanvas.stop();
    // Adds the "Continue" entry to the menu.
    mMenu.setGameActive(true);
    Display.getDisplay(this).setCurrent(mMenu);
  }
  
  /**
   * Continue the game...
   */
  void runGameContinue() {
    // Also makes the next key release be ignored.
    mCanvas.continueGame();
    Display.getDisplay(this).setCurrent(mCanvas);
    mCanvas.start();
  }
  
  /**
   * Enter a score, because it could be a highscore..
   * @param score   the score to be entered.
   */
  void runEnterHighScore(int score) {
    mCanvas.stop();
    Display.getDisplay(this).setCurrent(new PinguEnterHigh(this, score));
  }
  
  /**
   * Display the list of highscores.
   */
  void runHigh() {
    Display.getDisplay(this).setCurrent(new PinguHigh(this));
  }
  
  /**
   * Show the help...
   */
  void runHelp(int typ) {
    // typ 0 shows the instructions; any other value shows About.
    if (typ == 0)
      Display.getDisplay(this).setCurrent(new PinguHelp(this, "Instructions", helpString));
    else
      Display.getDisplay(this).setCurrent(new PinguHelp(this, "About", aboutString));
  }
  
  void runQuit() {
    quit();
  }
  
  /**
   * Loads an image from a resource into a <code>javax.microedition.lcdui.Image</code> object.
   * @param file  The name of the resource.
   * @return      Object <code>javax.microedition.lcdui.Image</code> or null if error occured.
   */
  static Image loadImage(String file) {
    // Any exception yields null; callers must check for it.
    Image img = null;
    try {
      img = Image.createImage(file);
    } catch (Exception unf) {
    }
    return img;
  }

}
