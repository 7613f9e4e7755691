/*
 * Holds the yeti, pingu, three markers, score marker and background, and drives them as one scene
 * for PinguCanvas. The scene is valid only if every sprite loaded; otherwise init, hit and draw do
 * nothing. draw passes the pingu's vertical speed to the scenery when SpritePingu.ON_EDGE is set,
 * then paints back to front.
 */
package ys.pingu;

/**
 * PinguSprites Container
 * 
 * Initialize of all Sprites
 * 
 *
 */

public class PinguSprites {

  private boolean valid = false;
  /**
   * Set by the canvas each time it moves from the jumping state to the pitch state; hit clears it,
   * so one setHitable allows one hit.
   */
  private boolean hitable = false;

  // Yeti
  private SpriteYeti yeti = new SpriteYeti(PinguConstant.YETI_X, PinguConstant.YETI_Y,
    PinguConstant.YETI_BASE_LINE);
   
  // Pingu
  private SpritePingu pingu = new SpritePingu(PinguConstant.PINGU_X,PinguConstant.PINGU_Y,
    PinguConstant.PINGU_BASE_LINE);
    
  // Marker 0
  private SpriteMarker marker0 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS0,
    PinguConstant.MARKER_0_X,PinguConstant.MARKER_0_Y,PinguConstant.MARKER_0_BASE_LINE);
    
  // Marker 1
  private SpriteMarker marker1 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS1,
    PinguConstant.MARKER_1_X,PinguConstant.MARKER_1_Y,PinguConstant.MARKER_1_BASE_LINE);
    
  // Marker 2
  private SpriteMarker marker2 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS2,
    PinguConstant.MARKER_2_X,PinguConstant.MARKER_2_Y,PinguConstant.MARKER_2_BASE_LINE);
    
  // Scoremarker
  private SpriteMarker scoremarker = new SpriteMarker(SpriteMarker.TYPESCORE,
    PinguConstant.SCORE_MARKER_X,PinguConstant.SCORE_MARKER_Y,PinguConstant.SCORE_MARKER_BASE_LINE);
   
  // Background
  private SpriteBackground bg = new SpriteBackground(PinguConstant.BG_X,PinguConstant.BG_Y,
    PinguConstant.BG_BASE_LINE);

  public PinguSprites () {
    
    // Check Sprites
    if ((yeti.valid == true) &&
        (pingu.valid == true) &&
        (marker0.valid == true) &&
        (marker1.valid == true) &&
        (marker2.valid == true) &&
        (scoremarker.valid == true) &&
        (bg.valid == true)) {
         
      // Set global state
      valid = true;
    }
      
    init ();
  }

  /**
   * Also called by the canvas to reset the scene between rounds.
   */
  public void init () {

    if (valid == true) {
      
      // Init Sprites
      bg.init();
      yeti.init();
      marker0.init();
      marker1.init();
      marker2.init();
      pingu.init();
      scoremarker.init();
    }
  }

  public void setHitable () {
    hitable = true;
  }

  public void hit () {

    if ((valid == true) && (hitable == true)) {

      hitable = false;
      pingu.hit ();
      yeti.hit ();
    }
  }

  public void draw () {

    if (valid == true) {

      // The flag is cleared after copying, so the scenery takes the pingu's vertical speed once
      // per raise; SpriteBackground negates it to scroll the opposite way.
      if (SpritePingu.ON_EDGE == true) {
        yeti.setVelocity( pingu.getVelocity_Y() );
        marker0.setVelocity( pingu.getVelocity_Y() );
        marker1.setVelocity( pingu.getVelocity_Y() );
        marker2.setVelocity( pingu.getVelocity_Y() );
        bg.setVelocity( pingu.getVelocity_Y() );
        SpritePingu.ON_EDGE = false;
      }

      // Later calls paint over earlier ones, so the background fills first and the pingu ends on
      // top.
      bg.draw();
      marker0.draw();
      marker1.draw();
      marker2.draw();
      yeti.draw();
      scoremarker.draw();
      pingu.draw();
    }
  }
  
  public boolean isValid () {
    return valid;
  }
}
