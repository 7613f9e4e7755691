/*
 * Base sprite with integer position, velocity and acceleration; velocity is in thousandths of a
 * pixel, and a parked sprite ignores move and accelerate.
 */
package ys.pingu;

class PinguSprite {

  protected int velocity_x = 0;
  protected int velocity_y = 0;
  protected int acceleration_x = 0;
  protected int acceleration_y = 0;

  protected int actPos_x = 0;
  protected int actPos_y = 0;

  protected boolean parked = true;

  protected int baseline;

  private int xOrg;
  private int yOrg;

  protected PinguSprite (int xOrg, int yOrg, int baseline){

    this.xOrg = xOrg;
    this.yOrg = yOrg;
    this.baseline = baseline;

    spriteInit ();
  }

  /**
   * Resets the sprite to its constructor origin, parked and at rest.
   */
  protected void spriteInit (){

    parked = true;
    velocity_x = 0;
    velocity_y = 0;
    acceleration_x = 0;
    acceleration_y = 0;

    actPos_x = xOrg;
    actPos_y = yOrg;
  }

  protected void move (int time) {

    if (parked == false){
      // Integer division drops the remainder each step, so a velocity of 999 never moves the
      // sprite.
      actPos_x += velocity_x / PinguConstant.SYSTEM_UNIT;
      actPos_y += velocity_y / PinguConstant.SYSTEM_UNIT;

      if (actPos_x < baseline) {
        actPos_x = baseline;
      }
    }
  }

  protected void accelerate (int time){

    if (parked == false) {
      velocity_x += acceleration_x;
      velocity_y += acceleration_y;
    }
  }
}
