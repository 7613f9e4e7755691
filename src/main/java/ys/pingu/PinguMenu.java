/*
 * Implicit main-menu list that routes a selection to the MIDlet; an optional Continue entry at the
 * top shifts every other entry down by one.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Main menu.
 *
 */
class PinguMenu extends List implements CommandListener {
  
  private final PinguMIDlet parent;
  
  private final Command exitCommand = new Command("Quit", Command.EXIT, 1);
  
  /**
   * True while the Continue entry is present at index 0.
   */
  private boolean gameActive = false;
  
  
  PinguMenu(PinguMIDlet parent) {
    super("Menu", List.IMPLICIT);
    
    this.parent = parent;
    
    append("New game", null);
    append("Highscores", null);
    append("Help", null);
    append("About", null);
    
    addCommand(exitCommand);
    setCommandListener(this);
  }
  
  void setGameActive(boolean active) {
    // Changes the list only when the state flips, so repeated calls with the same value never add
    // or remove a second entry.
    if ((active == true) && (gameActive == false)) {
      gameActive = true;
      insert(0, "Continue", null);
    } else if ((active == false) && (gameActive == true)) {
      gameActive = false;
      delete(0);
    }
  }
  
  public void commandAction(Command c, Displayable d) {
    if (c == List.SELECT_COMMAND) {
      int index = getSelectedIndex();
      if (index != -1) {
        // Without Continue the visible indexes start one lower; e.g. Highscores at index 1 becomes
        // 2 here and opens the highscore list.
        if (gameActive == false) index++;
        
        switch (index) {
        case 0:
          parent.runGameContinue();
          break;
        case 1:
          parent.runGameNew();
          break;
        case 2:
          parent.runHigh();
          break;
        case 3:
          parent.runHelp(0);
          break;
        case 4:
          parent.runHelp(1);
          break;
        }
      }
      
    } else if (c == exitCommand) {
      parent.runQuit();
    }
  }
}
