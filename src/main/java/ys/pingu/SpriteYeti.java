package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SpriteYeti extends PinguSprite {

  /**
   * Updated from actPos_y on every draw; SpritePingu and SpriteMarker measure from it.
   */
  public static int YETIPOS=0; // height of yeti is this a global variable

  public boolean valid;        // is image available

  private static final int ANCHOR_IMG=Graphics.TOP|Graphics.LEFT; // anchor position of the snow man

  private final int NUMFRAMES=6;   // number of frames of the pitcher
  private Image[] fr=new Image[NUMFRAMES];  // reference to the sequence images

  private boolean pitch;
  private int actFrame;    // the current frame to be displayed

  public SpriteYeti(int x, int y, int baseline) {
    // call the sprite contructor first
    super(x, y, baseline);

    // load each image in the sequence
    valid=true;
    // Frames come from yeti0.png to yeti5.png; any missing image clears valid.
    for (int i=0; i<NUMFRAMES; i++) {
      fr[i]=PinguMIDlet.loadImage("/yeti"+i+".png");    
      if (fr[i]==null) valid=false;
    }

    // and initialize
    init();
  }

  public void init() {
    // initialize sprite values
    spriteInit();

    // reset values
    actFrame=0;
    YETIPOS=0;
    pitch=false;
  }

  public void draw() {
    // apply accceleration
    accelerate(1);

    // move baby
    move(1);

    // select frame
    YETIPOS=actPos_y;
    if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_YETIWAITING) {
      actFrame=0;
    } else if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_PINGUJUMPING
        || PinguCanvas.GAMESTATE==PinguCanvas.STATE_PINGUDANCING){
      actFrame=1;
    } else if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_SCOREACCEPT){
      // set score
      if (SpritePingu.PITCH_FAILED) { 
        PinguCanvas.SCORE=0;
      } else {
        // Set on every frame of state 5 and shown in tenths: 1234 prints as 123.4.
        PinguCanvas.SCORE=YETIPOS;
      }
      parked=true;
    }

    // draw the current frame
    PinguCanvas.GC.drawImage(fr[actFrame], actPos_x,
      (actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR, ANCHOR_IMG);
    // States 0 to 2 reset the frame on each draw, so the pitch animation only advances in later
    // states and stops at frame 5.
    if (pitch && actFrame<5) {
      actFrame++;
    }
  }

  public void hit() {
    pitch=true;
  }
  
  public void setVelocity(int vel){
    velocity_y=-1*vel;  // set velocity
    // Shifted by the pingu's random launch offset.
    actPos_y=actPos_y+SpritePingu.LAUNCH_OFFSET;
    parked=false;
  }

} // end of class SpriteYeti
