package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Subclass of <code>Form</code> that is shown when
 * help is requested.
 *
 */
class PinguHelp extends Form implements CommandListener {

  private final PinguMIDlet parent;
  private final Command backCommand = new Command("Back", Command.BACK, 1);

  /**
   * Constructs the help window...
   *
   * @param parent
   */
  PinguHelp(PinguMIDlet parent, String name, String txt) {
    // name becomes the form title and txt its only text.
    super(name);

    this.parent = parent;

    append(new StringItem(null, txt));

    addCommand(backCommand);
    setCommandListener(this);
  }

  /**
   * Back is the only command, so any command returns to the menu.
   */
  public void commandAction(Command c, Displayable d) {
    parent.runMenu();
  }
}
