/*
 * Integer tuning values shared by the sprite classes: each sprite's start position and baseline,
 * the fixed-point unit that turns velocities into pixels, and the scale and offsets for the
 * scrolling mountain.
 */
package ys.pingu;

class PinguConstant {

  /**
   * Velocities are kept in thousandths of a pixel; PinguSprite.move divides by this, so a velocity
   * of 2500 moves a sprite 2 pixels per step.
   */
  public static final int SYSTEM_UNIT = 1000;

  /**
   * SpriteBackground draws the mountain at actPos_y * 333 / 1000, so a scroll of 30 pixels shifts
   * the mountain only 9 pixels.
   */
  public static final int SPEED_DIVIDEND = 333;
  public static final int SPEED_DIVISOR  = 1000;

  /**
   * Each sprite group gives xOrg, yOrg and baseline to the PinguSprite constructor; move never
   * lets actPos_x drop below the baseline.
   */
  public static final int       YETI_X                  =   0;
  public static final int       YETI_Y                  =   0;
  public static final int       YETI_BASE_LINE          =   0;

  public static final int       PINGU_X                 =   66;
  public static final int       PINGU_Y                 =   27;
  public static final int       PINGU_BASE_LINE         =   2;

  public static final int       MARKER_0_X              =   10;
  public static final int       MARKER_0_Y              =   0;
  public static final int       MARKER_0_BASE_LINE      =   10;

  public static final int       MARKER_1_X              =   10;
  public static final int       MARKER_1_Y              =   -750;
  public static final int       MARKER_1_BASE_LINE      =   10;

  public static final int       MARKER_2_X              =   10;
  public static final int       MARKER_2_Y              =   -750;
  public static final int       MARKER_2_BASE_LINE      =   10;

  public static final int       SCORE_MARKER_X          =   200;
  public static final int       SCORE_MARKER_Y          =   -200;
  public static final int       SCORE_MARKER_BASE_LINE  =   2;

  public static final int       BG_X              =   0;
  public static final int       BG_Y              =   0;
  public static final int       BG_BASE_LINE      =   0;
  public static final int       BG_OFFSET_X_M     =   6;
  public static final int       BG_OFFSET_Y_M     =   9;

  public static final int       JUMP_VELOCITY           =   1000;
  public static final int       JUMP_ACCELERATION       =   250;

  public static final int       HIT_FRAME_DELAY         =   2;
  /**
   * Integer division makes this 41, while HIT_LINE_MAX evaluates to 1.
   */
  public static final int       HIT_LINE_MIN            =   1000/24;
  public static final int       HIT_LINE_MAX            =   1000/1000;

  public static final int       CAM_EDGE                =   20;

  public static final int       STICK_POS               =   1635;

  /**
   * Up and down limits mirror each other, and the three levels are 1, 2 and 3 times 4041.
   */
  public static final int       FLIGHT_ATTITUDE_UP_0      =   4041;
  public static final int       FLIGHT_ATTITUDE_DOWN_0    =   -4041;
  public static final int       FLIGHT_ATTITUDE_UP_LOW    =   8082;
  public static final int       FLIGHT_ATTITUDE_DOWN_LOW  =   -8082;
  public static final int       FLIGHT_ATTITUDE_UP_NORM   =   12123;
  public static final int       FLIGHT_ATTITUDE_DOWN_NORM =   -12123;

}
