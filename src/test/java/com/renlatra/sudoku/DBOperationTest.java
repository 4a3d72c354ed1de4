/*
 * Checks how DBOperation tracks the saved game. SavedGame returns the row whose fourth field is
 * "Y", or an object with Id -1 when there is none. Close_Open_Game and Update_Game return how many
 * rows they changed.
 */
package com.renlatra.sudoku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBOperationTest {

    private final DBOperation db = new DBOperation(RuntimeEnvironment.getApplication());

    @Test
    public void savedGameIsTheOpenRowUntilItIsClosed() {
        // No game has been added yet, so SavedGame reports Id -1.
        assertEquals(-1, db.SavedGame().Id);
        db.addGame(new Game_Class("q", "a", "g1", "N", "01/01/2026", "", "0.0.0", "N"));
        db.addGame(new Game_Class("q", "a", "g2", "Y", "01/01/2026", "02/01/2026", "0.0.0", "N"));
        Game_Class saved = db.SavedGame();
        // Only the second row was added with "Y", so it is returned. Its Id is 2 because it was
        // the second row inserted.
        assertEquals(2, saved.Id);
        assertEquals("q , a , g2 , Y , 01/01/2026 , 02/01/2026 , 0.0.0 , N", saved.converttostring());

        // The first call closes one open row. The second finds none open and changes nothing, so
        // SavedGame falls back to Id -1.
        assertEquals(1, db.Close_Open_Game());
        assertEquals(0, db.Close_Open_Game());
        assertEquals(-1, db.SavedGame().Id);
    }

    @Test
    public void updateGameWritesTheRowWithItsIdOnly() {
        db.addGame(new Game_Class("q", "a", "g", "Y", "", "", "", "N"));
        Game_Class saved = db.SavedGame();
        saved.Game = "played";
        assertEquals(1, db.Update_Game(saved));
        assertEquals("played", db.SavedGame().Game);

        Game_Class unsaved = new Game_Class("q", "a", "other", "Y", "", "", "", "N");
        // This object was never read back from the database, so its Id matches no row. Nothing is
        // written even though its other fields equal the saved row's.
        assertEquals(0, db.Update_Game(unsaved));
        assertEquals("played", db.SavedGame().Game);
    }
}
