package ys.pingu;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SpritePingu extends PinguSprite {

	private int TEST_HITPOS_X=41;
	private int TEST_BOUNCE_POS=0;
	/**
	 * Shared with SpriteYeti, which scores zero while this stays true.
	 */
	public static boolean PITCH_FAILED=true;  // false only when pingu was hit by the yeti
	public static boolean ON_EDGE=false;       // true if Pingu is on edge
	/**
	 * Read by SpriteMarker to place the score.
	 */
	public static int LANDING_POSY=0;         // Height where pingu landed
	/**
	 * Random x offset of the last launch; SpriteYeti adds it to its own position too.
	 */
	public static int LAUNCH_OFFSET=0;
	public boolean valid=false; // is image available

	private static final int ANCHOR_IMG=Graphics.TOP|Graphics.LEFT; // anchor position of the pingu print

	// modes
	private final int PINGU_STICK=0;
	private final int PINGU_SLIDE=1;
	private final int PINGU_FLY=2;

	// local hit (jump when hit)
	private boolean hitCountActive=false; // hit occured when true
	/**
	 * hit() resets this; the launch happens on the third draw after it (0, 1, 2, then launch).
	 */
	private int hitCount=0;          // counts the number of frames

	private int movingMode=PINGU_FLY;       // 0 stick, 1 slide, 2 fly

	// modes in dance
	private int actJump=0;
	private int actDance=0;

	// pictures to be drawn
	private Image dance0=null;
	private Image dance3=null;
	private Image dance4=null;
	private Image jump=null;
	private Image fly0=null;
	private Image flyuplow=null;
	private Image flyupnorm=null;
	private Image flyuphigh=null;
	private Image flydownlow=null;
	private Image flydownnorm=null;
	private Image flydownhigh=null;
	private Image stick=null;

	private boolean onEdge=false;

	// random generator
	private Random rand=new Random(System.currentTimeMillis());

	// for speeds in flight
	private int[] bounceTrack=new int[20];
	private int actBounceTrack=-1;

	// for the color of the shadow
	private int shadowColor=0;

	public SpritePingu(int x, int y, int baseline) {
		// call the sprite contructor first
		super(x, y, baseline);

		// load the image of pingu
		dance0=PinguMIDlet.loadImage("/dance0.png");
		dance3=PinguMIDlet.loadImage("/dance3.png");
		dance4=PinguMIDlet.loadImage("/dance4.png");
		jump=PinguMIDlet.loadImage("/jump.png");
		stick=PinguMIDlet.loadImage("/stick1.png");
		fly0=PinguMIDlet.loadImage("/fly0.png");
		flyuplow=PinguMIDlet.loadImage("/flyuplow.png");
		flyupnorm=PinguMIDlet.loadImage("/flyupnorm.png");
		flyuphigh=PinguMIDlet.loadImage("/flyuphigh.png");
		flydownlow=PinguMIDlet.loadImage("/flydownlow.png");
		flydownnorm=PinguMIDlet.loadImage("/flydownnorm.png");
		flydownhigh=PinguMIDlet.loadImage("/flydownhigh.png");

		// evaluate the loading
		if (dance0==null || dance3==null || dance4==null || jump==null || stick==null 
				|| fly0==null || flyuplow==null || flyupnorm==null || flyuphigh==null ||
				flydownlow==null || flydownnorm==null || flydownhigh==null) valid=false; else valid=true;

		// and initialize
		init();
	}

	public void init() {
		// initialize sprite values
		spriteInit();

		// initial values
		LANDING_POSY=0;
		PITCH_FAILED=true;
		ON_EDGE=false;
		actJump=0;
		actDance=0;
		onEdge=false;
		movingMode=PINGU_FLY;
		hitCount=0;
		hitCountActive=false;
		// reset bounceTrack
		actBounceTrack=-1;
		TEST_BOUNCE_POS=0;
	}

	public void draw() {

		// write test values
		PinguCanvas.GC.drawString("pP="+TEST_BOUNCE_POS, 0, 80, Graphics.TOP|Graphics.LEFT); 

		// apply accceleration
		accelerate(1);

		// move baby
		move(1);

		// test for local hit
		if (hitCountActive) {
			if (hitCount<PinguConstant.HIT_FRAME_DELAY) {
				hitCount++;
			} else {
				hitCountActive=false;
				if (actPos_x<PinguConstant.HIT_LINE_MIN && actPos_x>PinguConstant.HIT_LINE_MAX) {
					// Java's remainder keeps the sign, so LAUNCH_OFFSET lies in -11..3; the clamps
					// below keep the result within 1..41.
					LAUNCH_OFFSET=(rand.nextInt()%8)-4;
					actPos_x=actPos_x+LAUNCH_OFFSET;
					actPos_x=(actPos_x>PinguConstant.HIT_LINE_MIN?40:actPos_x);
					actPos_x=(actPos_x<PinguConstant.HIT_LINE_MAX?2:actPos_x);
					if (actPos_x>34) {
						// Launch speed grows as x falls: at x=40, velocity_y=-48000 and
						// velocity_x=50400-24000=26400; at x=20, velocity_y=-72000 and
						// velocity_x=(46200-36000)/2=5100.
						velocity_y=-1200*(40+(40-actPos_x));
						velocity_x=252*200+velocity_y/2;
						acceleration_x=-1374;
					} else {
						velocity_y=-1200*(40+(40-actPos_x));
						velocity_x=231*200+velocity_y/2;
						velocity_x=(velocity_x*1)/2;
						acceleration_x=-647;
					}
					acceleration_y=0;
					PITCH_FAILED=false;  // Snowman has got Pingu
				} 
			}
		}

		// handle pingu on edge
		if (!parked && (actPos_y<PinguConstant.CAM_EDGE)) {
			// Clamp at 20; onEdge makes the switch to state 4 happen only once per round.
			actPos_y=PinguConstant.CAM_EDGE;
			if (!onEdge) {
				ON_EDGE=true;
				onEdge=true;
				PinguCanvas.GAMESTATE=PinguCanvas.STATE_PINGUFLYING;
			}
		}

		// draw picture for every state
		if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_YETIWAITING) {
			// State 0 only shows the idle picture; no flight logic runs.
			PinguCanvas.GC.drawImage(dance0, actPos_x, actPos_y, ANCHOR_IMG);
			return;
		} 

		if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_PINGUDANCING) {
			// 15 dance frames: dance0 for 0..12, dance3 at 13, dance4 at 14, then state 2 starts
			// in this same call and falls through.
			if (actDance<15) {
				if (actDance==13) {
					PinguCanvas.GC.drawImage(dance3, actPos_x, actPos_y, ANCHOR_IMG);
				} else if (actDance==14) {
					PinguCanvas.GC.drawImage(dance4, actPos_x, actPos_y, ANCHOR_IMG);
				} else {
					PinguCanvas.GC.drawImage(dance0, actPos_x, actPos_y, ANCHOR_IMG);
				}
				actDance++;
				return;  // redraw
			} else {
				PinguCanvas.GAMESTATE=PinguCanvas.STATE_PINGUJUMPING;
			}
		} 

		if (PinguCanvas.GAMESTATE==PinguCanvas.STATE_PINGUJUMPING) {
			// The first frame of state 2 releases the parked pingu toward smaller x.
			if (parked) {
				velocity_x=-PinguConstant.JUMP_VELOCITY;
				acceleration_x=-PinguConstant.JUMP_ACCELERATION; // find the way down
				parked=false;
			}
		}

		// draw Pingu in state dance 2 and later
		drawFly();
	} // end of draw

	public void drawFly() {

		// test pitching snowman or pingu hole in ice to end the pitching
		if (PITCH_FAILED) {
			// After a failed pitch the pingu only falls, and sticks once it reaches baseline.
			if (actPos_x>baseline) {
				// just go down - if failed then only in flight
				PinguCanvas.GC.drawImage(jump, actPos_x, actPos_y, ANCHOR_IMG);
				return;
			} else {
				movingMode=PINGU_STICK;
			}
		} else if ((SpriteYeti.YETIPOS-actPos_y)>PinguConstant.STICK_POS && actPos_x<=baseline
				&& actBounceTrack==-1){  
			// your are on ice now
			velocity_x=0;
			// Landing more than 1635 units from the yeti before any bounce stops the pingu at
			// once.
			velocity_y=0;
			parked=true; // you're parked in the wonderful world of Pingu
			movingMode=PINGU_STICK; // you're stuck forever
		} else if (actPos_x<=baseline && movingMode==PINGU_FLY){
			// before you start jumping - take the bounce position
			if (TEST_BOUNCE_POS==0) TEST_BOUNCE_POS=(SpriteYeti.YETIPOS-actPos_y);
			// you're bouncing on the ice - compute new velocity_y
			velocity_y=(velocity_y*8)/10;
			// you're jump on where you were
			velocity_x=(velocity_x*(-5))/10;
			// Each bounce keeps 80% of velocity_y and reverses velocity_x at half speed, e.g.
			// -10000 becomes 5000; the next frame starts from baseline.
			actPos_x=baseline;
			// and now the test if this can be a sleeping sled
			if (actBounceTrack>4) {
				// you're parked in the wonderful world of Pingu
				movingMode=PINGU_SLIDE;
				// set velocity x
				velocity_x=0;
				parked=true;
			} else {
				// bounceTrack gets entries 0..5 on the first six bounces; the seventh switches to
				// sliding, so the index never reaches the array end.
				if (actBounceTrack<20) actBounceTrack++;
				bounceTrack[actBounceTrack]=(SpriteYeti.YETIPOS-actPos_y);
			}
		}

		// Sticking ends the round: state 5 and LANDING_POSY are set, and no shadow is drawn.
		if (movingMode==PINGU_STICK) {
			// stop velocity
			velocity_x=0;
			velocity_y=0;
			parked=true;
			// you're stuck forever
			PinguCanvas.GC.drawImage(stick, actPos_x, actPos_y, ANCHOR_IMG);
			LANDING_POSY=actPos_y;
			PinguCanvas.GAMESTATE=PinguCanvas.STATE_SCOREACCEPT; // be careful: use GC now!
			return;
		}

		if (movingMode!=PINGU_SLIDE) {
			// draw your shadow
			PinguCanvas.GC.setColor(0xC0C0C0);
			PinguCanvas.GC.fillArc(baseline, actPos_y, 4, 20, 0, 360);
			PinguCanvas.GC.setColor(0x000000);
			// Once bounced, fly0 is always shown; before that the image follows velocity_x in
			// steps of 4041, e.g. -9000 picks flydownnorm.
			if (actBounceTrack>=0) {
				PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
			} else if (velocity_x<0) {
				if (velocity_x>PinguConstant.FLIGHT_ATTITUDE_DOWN_0) {
					PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
				} else if (velocity_x>PinguConstant.FLIGHT_ATTITUDE_DOWN_LOW) {
					PinguCanvas.GC.drawImage(flydownlow, actPos_x, actPos_y, ANCHOR_IMG);
				} else if (velocity_x>PinguConstant.FLIGHT_ATTITUDE_DOWN_NORM) {
					PinguCanvas.GC.drawImage(flydownnorm, actPos_x, actPos_y, ANCHOR_IMG);
				} else {
					PinguCanvas.GC.drawImage(flydownhigh, actPos_x, actPos_y, ANCHOR_IMG);
				}
			} else {
				if (velocity_x<PinguConstant.FLIGHT_ATTITUDE_UP_0) {
					PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
				} else if (velocity_x<PinguConstant.FLIGHT_ATTITUDE_UP_LOW) {
					PinguCanvas.GC.drawImage(flyuplow, actPos_x, actPos_y, ANCHOR_IMG);
				} else if (velocity_x<PinguConstant.FLIGHT_ATTITUDE_UP_NORM) {
					PinguCanvas.GC.drawImage(flyupnorm, actPos_x, actPos_y, ANCHOR_IMG);
				} else {
					PinguCanvas.GC.drawImage(flyuphigh, actPos_x, actPos_y, ANCHOR_IMG);
				}
			}
		}

		if (movingMode==PINGU_SLIDE) {
			// stop velocity
			velocity_y=0;
			// draw your shadow
			PinguCanvas.GC.setColor(0xC0C0C0);
			PinguCanvas.GC.fillArc(baseline, actPos_y+10, 4, 40, 0, 180);
			PinguCanvas.GC.setColor(0x000000);
			PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
		}

		// Any frame with velocity_y exactly 0 ends the round; sliding zeroes it above, so a slide
		// ends in the frame it starts.
		if (velocity_y==0) {
			velocity_x=0;
			parked=true;
			LANDING_POSY=actPos_y;
			PinguCanvas.GAMESTATE=PinguCanvas.STATE_SCOREACCEPT;
		}
	}

	/**
	 * The launch itself happens a few frames later in draw, and only if x is between 2 and 40.
	 */
	public void hit() {
		// activate Pingu high jump
		hitCountActive=true;
		hitCount=0;
	}

	public int getVelocity_Y() {
		return velocity_y;
	}
} // end of class SpritePingu
