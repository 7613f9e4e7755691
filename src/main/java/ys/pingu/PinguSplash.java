package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Subclass of <code>Canvas</code> that is shown on a new start.
 *
 */
class PinguSplash extends Canvas {

  private final PinguMIDlet parent;

  /**
   * Constructs the splash screen...
   *
   * @param parent
   */
  PinguSplash(PinguMIDlet parent) {
    this.parent = parent;
  }

  /**
   * Paints the game's title on a plain screen.
   */
  protected void paint(Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.drawString("Pingu", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
  }

  /**
   * Any key leads to the menu.
   */
  protected void keyReleased(int i) {
    parent.runMenu();
  }
}
