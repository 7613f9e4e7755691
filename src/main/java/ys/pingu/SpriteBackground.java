package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite Background
 * 
 * Paints the sky and the mountain, which scrolls slower
 * than the pingu's flight.
 * 
 */
class SpriteBackground extends PinguSprite {

  public boolean valid;

  private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

  private Image mountain = PinguMIDlet.loadImage ("/mountain.png");

  public SpriteBackground (int x, int y, int baseline) {

    super (x, y, baseline);

    if (mountain == null) {
      valid = false;
    } else {
      valid = true;
    }

    init ();
  }

  public void init () {
    spriteInit ();
  }

  public void draw () {

    PinguCanvas.GC.setColor (0xFFFFFF);
    PinguCanvas.GC.fillRect (0, 0, 128, 96);

    // Motion is advanced inside draw, so the background moves once per paint, not once per tick.
    accelerate (1);
    move (1);

    // stop scrolling once the score is shown
    if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT) {
      // While parked, later frames neither accelerate nor move it; only setVelocity unparks it.
      parked = true;
    }

    PinguCanvas.GC.setColor (0xFFFFFF);
    PinguCanvas.GC.fillRect (0, 0, 34, 54);
    PinguCanvas.GC.setColor (0x94C2DC);
    PinguCanvas.GC.fillRect (34, 0, 3, 54);
    PinguCanvas.GC.setColor (180, 210, 236);
    PinguCanvas.GC.fillRect (36, 0, 60, 54);
    PinguCanvas.GC.setColor (0);

    // parallax: the mountain moves at a fraction of the camera speed
    PinguCanvas.GC.drawImage (mountain, actPos_x + PinguConstant.BG_OFFSET_X_M,
      actPos_y * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR + PinguConstant.BG_OFFSET_Y_M,
      ANCHOR_IMG);
  }

  public void setVelocity (int velocity) {
    // Takes the opposite sign of the pingu's velocity, so the scenery moves against the pingu.
    velocity_y = -1 * velocity;
    parked = false;
  }
}
