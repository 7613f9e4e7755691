package ys.pingu;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts PinguMIDlet once per test JVM in MicroEmulator's headless mode, and drives it as a player
 * does: key releases, soft-key commands and menu choices.
 */
final class Host {

  static final PinguMIDlet MIDLET;

  static {
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ys.pingu.PinguMIDlet"});
    waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof PinguMIDlet);
    MIDLET = (PinguMIDlet) MIDletBridge.getCurrentMIDlet();
  }

  private Host() {
  }

  static DisplayAccess access() {
    return MIDletBridge.getMIDletAccess(MIDLET).getDisplayAccess();
  }

  static Displayable current() {
    return Display.getDisplay(MIDLET).getCurrent();
  }

  /** Polls until the condition holds; the game thread's pace is not fixed, so the bound is wide. */
  static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      pause(5);
    }
  }

  static void pause(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  static <T> T shows(Class<T> type) {
    waitFor(type.getSimpleName(), () -> type.isInstance(current()));
    return type.cast(current());
  }

  static void key() {
    access().keyReleased(Canvas.KEY_NUM5);
  }

  /** The soft-key command with this label on the current screen, or null. */
  static Command findCommand(String label) {
    for (Object ui : access().getCurrentUI().getCommandsUI()) {
      Command c = ((CommandUI) ui).getCommand();
      if (c.getLabel().equals(label)) {
        return c;
      }
    }
    return null;
  }

  /** Presses the soft key with this label on the current screen. */
  static void command(String label) {
    Command c = findCommand(label);
    if (c == null) {
      throw new AssertionError("no command " + label + " on " + current());
    }
    access().commandAction(c, current());
  }

  /** Selects the menu entry with this text. */
  static void choose(String entry) {
    PinguMenu menu = shows(PinguMenu.class);
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getString(i).equals(entry)) {
        menu.setSelectedIndex(i, true);
        access().commandAction(List.SELECT_COMMAND, menu);
        return;
      }
    }
    throw new AssertionError("no menu entry " + entry);
  }

  /** Leaves whatever screen is shown for the menu, as a player would. */
  static PinguMenu toMenu() {
    waitFor("a screen", () -> current() != null);
    while (!(current() instanceof PinguMenu)) {
      Displayable before = current();
      if (before instanceof PinguSplash) {
        key();
      } else {
        command("Back");
      }
      waitFor("a new screen", () -> current() != before);
    }
    return (PinguMenu) current();
  }
}
