/*
 * Runs in name order against the one MIDlet that Host starts, and later tests depend on earlier
 * ones: t3 quits with the scores t2 set, and t4 reads back what that quit wrote. Host starts the
 * emulator with an in-memory record store, so the store lasts only as long as this JVM.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ys.pingu.Host.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The MIDlet's life in one JVM, in order: start, the high score list, quit, and the next start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {

  @Test
  public void t1StartShowsSplashThenMenu() {
    shows(PinguSplash.class);
    key();
    PinguMenu menu = shows(PinguMenu.class);
    assertEquals(4, menu.size());
    String[] entries = {"New game", "Highscores", "Help", "About"};
    for (int i = 0; i < entries.length; i++) {
      assertEquals(entries[i], menu.getString(i));
    }
    assertNotNull(findCommand("Quit"));
  }

  @Test
  public void t2HighscoresListSlotsBestFirst() {
    toMenu();
    // Scores are kept in tenths, so 5540 shows as 554.0 and 123 as 12.3, and Ann's higher score
    // must be listed first even though it is set second.
    PinguScores.setScore(123, "Bob");
    PinguScores.setScore(5540, "Ann");
    choose("Highscores");
    PinguHigh high = shows(PinguHigh.class);
    // Each slot gives two items, a name and then a score, and an unused slot reads n/a and 0.0.
    String[] lines = {"Ann\n", "554.0\n\n", "Bob\n", "12.3\n\n", "n/a\n", "0.0\n\n"};
    assertEquals(2 * PinguScores.NUM_RECORDS, high.size());
    for (int i = 0; i < lines.length; i++) {
      assertEquals(lines[i], ((StringItem) high.get(i)).getText());
    }
    // Item 8 is the name line of the fifth slot, which is still empty.
    assertEquals("n/a\n", ((StringItem) high.get(8)).getText());
    command("Back");
    shows(PinguMenu.class);
  }

  @Test
  public void t3QuitWritesScoresAndDestroysMIDlet() throws Exception {
    toMenu();
    command("Quit");
    waitFor("the MIDlet's end", () -> MIDletBridge.getCurrentMIDlet() != MIDLET);
    // The store outlives the destroyed MIDlet, and record 1 holds the best slot as an int followed
    // by a UTF string.
    RecordStore rs = RecordStore.openRecordStore("PinguScores", false);
    assertEquals(PinguScores.NUM_RECORDS, rs.getNumRecords());
    DataInputStream first = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
    assertEquals(5540, first.readInt());
    assertEquals("Ann", first.readUTF());
    rs.closeRecordStore();
  }

  @Test
  public void t4NextStartReadsScoresBackAndRebuildsBadStore() throws Exception {
    new PinguScores();
    assertEquals(5540, PinguScores.getScore(0));
    assertEquals("Ann", PinguScores.getScoreName(0));
    assertEquals(123, PinguScores.getScore(1));
    PinguScores.doFinalize();

    RecordStore rs = RecordStore.openRecordStore("PinguScores", false);
    // With this extra empty record, the next load keeps no score: every slot comes back as 0 and a
    // single space, and doFinalize writes exactly NUM_RECORDS records again.
    rs.addRecord(new byte[0], 0, 0);
    rs.closeRecordStore();
    new PinguScores();
    for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
      assertEquals(0, PinguScores.getScore(i));
      assertEquals(" ", PinguScores.getScoreName(i));
    }
    PinguScores.doFinalize();
    rs = RecordStore.openRecordStore("PinguScores", false);
    assertEquals(PinguScores.NUM_RECORDS, rs.getNumRecords());
    rs.closeRecordStore();
  }
}
