/*
 * Form listing the NUM_RECORDS stored scores with their names, rebuilt from PinguScores each time
 * it is created, and returning to the menu on Back.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Subclass of <code>Form</code> that is shown when
 * the highscore is requested.
 *
 */
class PinguHigh extends Form implements CommandListener {

  private final PinguMIDlet parent;
  private final Command backCommand = new Command("Back", Command.BACK, 1);

  /**
   * Constructs the highscore window...
   *
   * @param parent
   */
  PinguHigh(PinguMIDlet parent) {
    super("Highscores");

    this.parent = parent;

    for (int i = 0; i < PinguScores.NUM_RECORDS; ++i) {
      int score = PinguScores.getScore(i);
      // Scores are in tenths: 57 becomes "5.7".
      String txt = (score / 10) + "." + (score % 10);
      String name;
      // A zero score marks a slot never filled, whose stored name is a single space, so a
      // placeholder is shown instead.
      if (score == 0)
        name = "n/a";
      else
        name = PinguScores.getScoreName(i);
      append(name + "\n");
      append(txt + "\n\n");
    }

    addCommand(backCommand);
    setCommandListener(this);
  }

  public void commandAction(Command c, Displayable d) {
    parent.runMenu();
  }
}
