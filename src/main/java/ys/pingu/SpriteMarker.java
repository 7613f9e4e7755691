package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SpriteMarker extends PinguSprite {

  public boolean valid; // is image available

  /**
   * Types are bit flags: TYPEMARKER or TYPESCORE ORed with a POS flag, e.g. TYPEMARKER|POS1 = 33.
   */
  public static final int TYPEMARKER=1;
  public static final int TYPESCORE =2;
  public static final int POS0      =16;
  public static final int POS1      =32;
  public static final int POS2      =64;

  private static final int ANCHOR_IMG=Graphics.TOP|Graphics.LEFT; // anchor position of the marker image
  private static final int ANCHOR_TXT=Graphics.TOP|Graphics.HCENTER; // anchor position of the text

  /**
   * Shared by all markers; a failed load leaves it null, so the next constructor tries loading
   * again.
   */
  private static Image fr=null;  // reference to the marker image, so it has only be loaded once

  private int type;

  private int lengthValue;

  public SpriteMarker(int type, int x, int y, int baseline) {
    // call the sprite contructor first
    super(x, y, baseline);

    // save type
    this.type = type;

    // load the image
    if (fr==null) fr=PinguMIDlet.loadImage("/marker.png");

    // evaluate loading
    if (fr==null) valid=false; else valid=true;

    // and initialize
    init();
  }

  public void init() {
    // initialize sprite values
    spriteInit();
  }

  public void draw() {
    // apply accceleration
    accelerate(1);

    // move baby
    move(1);

    // keep the moving marker on screen and count the skipped length instead
    if ((type & TYPEMARKER)==TYPEMARKER && ((type&POS1)==POS1 || (type&POS2)==POS2) && !parked 
      && (((actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR)>96)) {
      // Positions are scaled by 333/1000 for the screen, so 1000 units are 333 pixels; once the
      // marker passes pixel row 96 it is pulled back 1000 units and that distance is added to the
      // shown length.
      lengthValue+=1000;
      actPos_y-=1000;
    }
    
    if ((type & TYPEMARKER)==TYPEMARKER) {
    	// stop when special GC
    	if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_SCOREACCEPT) {
    		velocity_x=0;  // set velocity to zero
    		velocity_y=0;  // 
    		parked=true;
    	}
    	// HIGHSCORE is kept in tenths: 123 prints as 12.3.
    	if ((type & POS0)==POS0) {
      // draw the image of the marker
      PinguCanvas.GC.drawImage(fr, actPos_x,
        (actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR, ANCHOR_IMG);
      // draw the text
      PinguCanvas.GC.drawString(" "+(PinguCanvas.HIGHSCORE/10)+
        "."+(PinguCanvas.HIGHSCORE%10)+" ", actPos_x+20,
        (actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR+4, ANCHOR_TXT);
      }
      
      if ((type & POS1)==POS1 || (type & POS2)==POS2 ) {
      PinguCanvas.GC.drawImage(fr, actPos_x,
        (actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR, ANCHOR_IMG);
      PinguCanvas.GC.drawString(" "+(lengthValue/10)+
        " ", actPos_x+20,
        (actPos_y*PinguConstant.SPEED_DIVIDEND)/PinguConstant.SPEED_DIVISOR+4, ANCHOR_TXT);
      }
    } else if ((type & TYPESCORE)==TYPESCORE) {
    	if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_SCOREACCEPT) {
    		// Runs only on the first frame of state 5, since it clears parked: the score starts 16
    		// units above the pingu's landing height and then moves off toward smaller x.
    		if (parked) {
    			actPos_x=96;
    			actPos_y=SpritePingu.LANDING_POSY-16;
    			velocity_y=0;  // set velocity to zero
    			velocity_x=-1000;
    			acceleration_x=-1500;
    			parked=false;
    		}
    		// Unlike the markers, the score uses unscaled positions, the same as the pingu.
    		PinguCanvas.GC.drawImage(fr, actPos_x, actPos_y, ANCHOR_IMG);
    		PinguCanvas.GC.drawString(" "+(PinguCanvas.SCORE/10)+
    				"."+(PinguCanvas.SCORE%10)+" ", actPos_x+20, actPos_y+4, ANCHOR_TXT);
    	}
    }
  }
  
  public void setVelocity(int vel) {
	  // velocity is negative
	  velocity_y=-1*vel;  // set velocity and skip snowman
	  // POS1 and POS2 markers start 500 and 1000 units above the yeti, with that distance as their
	  // starting length.
	  if ((type&(TYPEMARKER|POS1))==(TYPEMARKER|POS1)){
		  // set position to snowman and compute lengthValue
		  actPos_y=SpriteYeti.YETIPOS-500+20;  // a little bit above the yeti
		  lengthValue=500;  // save this as length
	  } else if ((type&(TYPEMARKER|POS2))==(TYPEMARKER|POS2)) {
		  // set position to snowman and compute lengthValue
		  actPos_y=SpriteYeti.YETIPOS-1000+20;  // a little bit above the yeti
		  lengthValue=1000;  // save this and length
	  }
	  // draw only counts skipped length for unparked markers.
	  parked=false;            // avoid resetting hight position
  }
} // end of class SpriteMarker
