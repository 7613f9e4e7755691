/*
 * Form that shows the score reached at game end, takes a player name, and on leaving stores both
 * in the highscore list and starts a new game.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Handle the case the user reached a highscore.
 *
 */
class PinguEnterHigh extends Form implements CommandListener {

  private final PinguMIDlet parent;
  private final Command backCommand = new Command("Back", Command.BACK, 1);
  private TextField name;
  private int hscore;

  PinguEnterHigh(PinguMIDlet parent, int score) {
    super("Enter your name");

    this.parent = parent;
    hscore = score;

    // Scores are kept in tenths, so 123 shows as " 12.3".
    append(new StringItem("Your score", " "+(score / 10)+"."+(score % 10)));

    name = new TextField("Your name", null, 30, TextField.ANY);
    append(name);

    addCommand(backCommand);
    setCommandListener(this);
  }

  /**
   * Back is the only command added, so leaving the form always records the score.
   */
  public void commandAction(Command c, Displayable d) {
    // setScore only changes the in-memory list; it reaches the record store when
    // PinguScores.doFinalize runs.
    PinguScores.setScore(hscore, name.getString());
    parent.runGameNew();
  }
}
