/*
 * Checks the high score list's rules for insertion order and for what counts as a high score, and
 * checks which screen each menu index opens as the Continue entry comes and goes.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ys.pingu.Host.*;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that play rests on: the high score list and the menu's choice.
 */
public class RulesTest {

  @BeforeClass
  public static void startMIDlet() {
    // Waiting for the splash makes sure Host has started the MIDlet before any test runs.
    shows(PinguSplash.class);
  }

  private static void assertList(int[] scores, String[] names) {
    for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
      assertEquals(scores[i], PinguScores.getScore(i));
      assertEquals(names[i], PinguScores.getScoreName(i));
    }
  }

  @Test
  public void setScoreKeepsListDescending() {
    new PinguScores(); // an empty list, read back from the store
    PinguScores.setScore(50, "a");
    PinguScores.setScore(30, "c");
    PinguScores.setScore(40, "b");
    // An equal score goes after the entries already there, so b stays ahead of d.
    PinguScores.setScore(40, "d");
    assertList(new int[] {50, 40, 40, 30, 0}, new String[] {"a", "b", "d", "c", " "});
    // A null name is stored as a single space, and with the list full, 30 c drops off the end.
    PinguScores.setScore(60, null);
    PinguScores.setScore(45, "e");
    assertList(new int[] {60, 50, 45, 40, 40}, new String[] {" ", "a", "e", "b", "d"});
    // A score equal to the lowest entry is not added.
    PinguScores.setScore(40, "f");
    assertList(new int[] {60, 50, 45, 40, 40}, new String[] {" ", "a", "e", "b", "d"});
  }

  @Test
  public void isHighScoreNeedsALowerEntry() {
    new PinguScores();
    assertFalse(PinguScores.isHighScore(0));
    for (int i = 0; i < PinguScores.NUM_RECORDS - 1; i++) {
      PinguScores.setScore(100, "a");
    }
    // One slot still holds 0, so any score above 0 counts.
    assertTrue(PinguScores.isHighScore(1));
    PinguScores.setScore(100, "a");
    // Once every slot is full, a score must beat the lowest entry of 100, not just match it.
    assertFalse(PinguScores.isHighScore(100));
    assertTrue(PinguScores.isHighScore(101));
  }

  @Test
  public void menuChoiceFollowsContinue() {
    PinguMenu menu = new PinguMenu(MIDLET);
    menu.setSelectedIndex(2, true);
    menu.commandAction(List.SELECT_COMMAND, menu);
    waitFor("Instructions", () -> "Instructions".equals(current().getTitle()));

    // Setting the game active twice adds Continue only once, and Continue shifts the other entries
    // down: index 2 becomes Highscores and index 4 becomes About.
    menu.setGameActive(true);
    menu.setGameActive(true);
    assertEquals(5, menu.size());
    menu.setSelectedIndex(2, true);
    menu.commandAction(List.SELECT_COMMAND, menu);
    waitFor("Highscores", () -> current() instanceof PinguHigh);
    menu.setSelectedIndex(4, true);
    menu.commandAction(List.SELECT_COMMAND, menu);
    waitFor("About", () -> "About".equals(current().getTitle()));

    menu.setGameActive(false);
    assertEquals(4, menu.size());
    assertEquals("New game", menu.getString(0));
  }
}
