package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ys.pingu.Host.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The game as a player plays it, from the menu.
 */
public class PlayTest {

  /** Pitch delays after the jump starts, tried in turn until one lets the yeti hit the pingu. */
  private static final int[] DELAYS = {300, 400, 500, 600, 700};

  private static PinguCanvas newGame() {
    toMenu();
    choose("New game");
    PinguCanvas canvas = shows(PinguCanvas.class);
    assertEquals(0, PinguCanvas.GAMECOUNT);
    assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
    key(); // the first key release of a game is ignored
    return canvas;
  }

  /** A window in which the game must not move on. */
  private static void staysWaiting() {
    pause(400);
    assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
  }

  /**
   * Plays a round from the waiting yeti to its score screen and returns its score. The pitch key
   * comes that many milliseconds after the jump starts, or while the pingu dances if negative.
   */
  private static int playRound(int pitchDelay) {
    waitFor("the waiting yeti", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING);
    key();
    waitFor("the dance", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING);
    if (pitchDelay < 0) {
      key();
    } else {
      waitFor("the jump", () -> PinguCanvas.GAMESTATE > PinguCanvas.STATE_PINGUDANCING);
      pause(pitchDelay);
      key();
    }
    waitFor("the score", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT);
    long end = System.currentTimeMillis() + 500;
    while (PinguCanvas.SCORE == 0 && System.currentTimeMillis() < end) {
      pause(5);
    }
    return PinguCanvas.SCORE;
  }

  /** Accepts the score screen. */
  private static void accept() {
    key();
    waitFor("the next round", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING);
  }

  /** Plays rounds with rising pitch delays until one scores; the missed ones are accepted. */
  private static int playHit() {
    for (int i = 0; i < DELAYS.length; i++) {
      int score = playRound(DELAYS[i]);
      if (score > 0) {
        return score;
      }
      accept();
    }
    throw new AssertionError("no pitch delay let the yeti hit the pingu");
  }

  @Test
  public void newGameIgnoresFirstKeyThenPlaysRounds() {
    newGame();
    staysWaiting();
    int score = playHit();
    int count = PinguCanvas.GAMECOUNT;
    int total = PinguCanvas.HIGHSCORE;
    accept();
    assertEquals(count + 1, PinguCanvas.GAMECOUNT);
    assertEquals(total + score, PinguCanvas.HIGHSCORE);
    assertEquals(0, playRound(-1));
  }

  @Test
  public void backPausesToMenuLedByContinue() {
    newGame();
    command("Back");
    PinguMenu menu = shows(PinguMenu.class);
    assertEquals(5, menu.size());
    assertEquals("Continue", menu.getString(0));
    assertEquals("New game", menu.getString(1));
  }

  @Test
  public void continueResumesSameRound() {
    PinguCanvas canvas = newGame();
    playRound(-1);
    accept();
    int total = PinguCanvas.HIGHSCORE;
    command("Back");
    choose("Continue");
    assertSame(canvas, shows(PinguCanvas.class));
    assertEquals(1, PinguCanvas.GAMECOUNT);
    assertEquals(total, PinguCanvas.HIGHSCORE);
    key();
    staysWaiting();
    key();
    waitFor("the dance", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING);
  }

  @Test
  public void systemPauseStopsGameUntilStart() throws Exception {
    PinguCanvas canvas = newGame();
    MIDletBridge.getMIDletAccess(MIDLET).pauseApp();
    pause(100); // the thread ends after its current tick
    key();
    staysWaiting();
    MIDletBridge.getMIDletAccess(MIDLET).startApp();
    assertSame(canvas, current());
    waitFor("the dance", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING);
  }

  @Test
  public void fifthRoundAsksForNameOnlyForHighScore() {
    newGame();
    int score = playHit();
    while (PinguCanvas.GAMECOUNT < 4) {
      accept();
      playRound(-1);
    }
    int total = PinguCanvas.HIGHSCORE + PinguCanvas.SCORE;
    key();
    Form form = shows(PinguEnterHigh.class);
    assertTrue(score > 0);
    assertEquals("Enter your name", form.getTitle());
    assertEquals(" " + (total / 10) + "." + (total % 10), ((StringItem) form.get(0)).getText());
    ((TextField) form.get(1)).setString("Ann");
    command("Back");
    shows(PinguCanvas.class);
    assertEquals(0, PinguCanvas.GAMECOUNT);
    int i = 0;
    while (i < PinguScores.NUM_RECORDS && !PinguScores.getScoreName(i).equals("Ann")) {
      i++;
    }
    assertEquals(total, PinguScores.getScore(i));
    key(); // ignored, as in any new game

    // A total of 0 beats no entry: the game starts over with no form.
    for (int round = 0; round < 5; round++) {
      playRound(-1);
      key();
    }
    waitFor("round one", () -> PinguCanvas.GAMECOUNT == 0);
    staysWaiting();
    assertTrue(current() instanceof PinguCanvas);
  }

  @Test
  public void helpAndAboutShowTheirText() {
    toMenu();
    choose("Help");
    Form help = shows(PinguHelp.class);
    assertEquals("Instructions", help.getTitle());
    assertTrue(((StringItem) help.get(0)).getText().startsWith("Press any key to let pingu jump."));
    command("Back");
    choose("About");
    waitFor("About", () -> current() instanceof PinguHelp && "About".equals(current().getTitle()));
    assertTrue(((StringItem) ((Form) current()).get(0)).getText().contains("All rights reserved"));
    command("Back");
    shows(PinguMenu.class);
  }
}
