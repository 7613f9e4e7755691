package ys.pingu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Handles all the data storing (highscores).
 *
 */
class PinguScores {

  /**
   * Slot i lives in record id i+1. Each record holds the score as an int, then the name as UTF.
   */
  public static final int NUM_RECORDS = 5;

  private static RecordStore rs = null;
  private static int[] score = new int[NUM_RECORDS];
  private static String[] scoreName = new String[NUM_RECORDS];
  /**
   * Cleared by any storage error; after that loading is skipped (in-memory defaults remain) and
   * nothing is written back.
   */
  private static boolean valid = true;
  
  public static void doFinalize() {
    // setRecord overwrites ids 1 to NUM_RECORDS, which the constructor ensured exist.
    if ((valid == true) && (rs != null)) {
      for (int i = 0; i < NUM_RECORDS; i++) {
        ByteArrayOutputStream dataByteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(dataByteArrayOutputStream);
        
        try {
          dataOutputStream.writeInt(score[i]);
          dataOutputStream.writeUTF(scoreName[i]);
        } catch (IOException ioe) {
          valid = false;
        }
        
        byte[] data = dataByteArrayOutputStream.toByteArray();
        
        try {
          rs.setRecord(i+1, data, 0, data.length);
        } catch (RecordStoreException e) {
          valid = false;
        }
        
        dataByteArrayOutputStream = null;
        dataOutputStream = null;
      }
    }
    
    if (rs != null) {
      try {
        rs.closeRecordStore();
      } catch (RecordStoreException e) {
        valid = false;
      }
    }
    
    // Cleared so that a later constructor reopens the store.
    rs = null;
  }
  
  public PinguScores() {
    // The arrays are static, and every construction resets them before loading.
    for (int i = 0; i < NUM_RECORDS; ++i) {
      score[i] = 0;
      scoreName[i] = " ";
    }
    
    if (rs == null) {
      try {
        rs = RecordStore.openRecordStore("PinguScores", true);
        
        // test, if the record store has a correct format
        if (rs.getNumRecords() != NUM_RECORDS) {
          rs.closeRecordStore();
          rs = null;
          RecordStore.deleteRecordStore("PinguScores");
          rs = RecordStore.openRecordStore("PinguScores", true);

          for (int i = 0; i < NUM_RECORDS; i++) {
            ByteArrayOutputStream dataByteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream =
              new DataOutputStream(dataByteArrayOutputStream);

            try {
              dataOutputStream.writeInt(score[i]);
              dataOutputStream.writeUTF(scoreName[i]);
            } catch (IOException ioe) {
              valid = false;
            }
            byte[] data = dataByteArrayOutputStream.toByteArray();
            rs.addRecord(data, 0, data.length);
            dataByteArrayOutputStream = null;
            dataOutputStream = null;
          }
        }
      } catch (RecordStoreException e) {
        valid = false;
        // With valid cleared, this only closes a store that is still open and drops it.
        doFinalize();
      }
    }

    // A freshly rebuilt store reads back its defaults.
    if (valid == true) {  
      for (int i = 0; i < NUM_RECORDS; i++) {
        try {
          byte[] data = rs.getRecord(i+1);
          ByteArrayInputStream dataByteArrayInputStream = new ByteArrayInputStream(data);
          DataInputStream dataInputStream = new DataInputStream(dataByteArrayInputStream);
          
          try {
            score[i] = dataInputStream.readInt();
            scoreName[i] = dataInputStream.readUTF();
          } catch (IOException ioe) {
            valid = false;
          }
        } catch (RecordStoreException e) {
          valid = false;
        }
      }
    }    
  }
  
  /**
   * Set a new highscore and move the lower ones one place down.
   * The highscore must be higher than one of the five highest...
   * @param hScore     score to be set.
   * @param hName      the name that belongs to the score.
   */
  public static void setScore(final int hScore, String hName) {
    // The list is kept descending. A new score goes before the first strictly lower entry, so ties
    // stay ahead of it. Example: 50,40,30,0,0 plus 45 gives 50,45,40,30,0.
    for (int i = 0; i < NUM_RECORDS; ++i) {
      if (hScore > score[i]) {
        // Lower entries move down one place and the last one drops out; only slots with a score
        // above 0 are copied.
        for (int j = NUM_RECORDS - 1; j > i; --j)
          if (score[j - 1] > 0) {
            score[j] = score[j - 1];
            scoreName[j] = scoreName[j - 1];
          }
        score[i] = hScore;
        // A null name is stored as " ", because writeUTF cannot write null.
        if (hName != null)
          scoreName[i] = hName;
        else
          scoreName[i] = " ";
        break;
      }
    }
  }
  
  /**
   * Get a specific score from the highscore list.
   * @param index    number of highscore in the list.
   * @return         the score or 0 if there is no score.
   */
  public static int getScore(final int index) {
    // An index out of range reads as an empty slot.
    if ((index >= 0) && (index < NUM_RECORDS))
      return score[index];
    else
      return 0;
  }

  /**
   * Get a specific highscore's name from the highscore list.
   * @param index      number of highscore in the list.
   * @return           the name of the highscore.
   */
  public static String getScoreName(int index) {
    if ((index >= 0) && (index < NUM_RECORDS))
      return scoreName[index];
    else
      return " ";
  }

  /**
   * Check, if the given score is a highscore.
   * A score is named highscore if one of the five top scores
   * is lower than it.
   * @param hScore     the score to check if it's higher.
   * @return           true, if given score is a highscore.
   */
  public static boolean isHighScore(final int hScore) {
    boolean result = false;
    
    // True if any entry is lower, so any positive score qualifies while a slot is empty, and 0
    // never does.
    for (int i = 0; i < NUM_RECORDS; ++i) {
      if (hScore > score[i]) {
        result = true;
        break;
      }
    }
    
    return result;
  }
}
