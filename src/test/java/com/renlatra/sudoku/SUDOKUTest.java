/*
 * Tests the SUDOKU puzzle engine directly. It builds boards from a few placed values, loads them
 * through Load_Saved_Game, and checks entry validity, candidate lists, completion detection and
 * the round trip back through Save_Game. The New Game test checks each difficulty's Mode value and
 * that the generated answer is a valid grid whose clues agree with it.
 */
package com.renlatra.sudoku;

import static com.renlatra.sudoku.JobsTest.ANSWER;
import static com.renlatra.sudoku.JobsTest.GAME;
import static com.renlatra.sudoku.JobsTest.QUESTION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The puzzle engine as GameBoard calls it. Robolectric serves its android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class SUDOKUTest {

    /** A board of 81 zeros but for the given cells, as pairs of Row*10+Column and value. */
    private static String cells(int... pairs) {
        // Each Row*10+Column key becomes the flat index Row*9+Column. For example, 50 is row 5,
        // column 0, which is index 45.
        int[] board = new int[81];
        for (int k = 0; k < pairs.length; k += 2) board[pairs[k] / 10 * 9 + pairs[k] % 10] = pairs[k + 1];
        StringBuilder s = new StringBuilder();
        for (int v : board) s.append(s.length() == 0 ? "" : ",").append(v);
        return s.toString();
    }

    /**
     * Load_Saved_Game takes an Id followed by the game, question and answer grids, in that order.
     */
    private static SUDOKU load(String game, String question, String answer) {
        SUDOKU sudoku = new SUDOKU();
        sudoku.Load_Saved_Game(1, game, question, answer);
        return sudoku;
    }

    @Test
    public void newGameSolvesAFullValidGridAndTakesItsCluesFromIt() {
        // The Mode values that NewGame is expected to set for difficulties 0, 1 and 2.
        int[] modes = {7, 5, 3};
        for (int mode = 0; mode < 3; mode++) {
            SUDOKU sudoku = new SUDOKU();
            sudoku.NewGame(mode);
            assertEquals(modes[mode], sudoku.Mode);
            for (int i = 0; i < 9; i++) {
                int row = 0, column = 0, box = 0;
                for (int j = 0; j < 9; j++) {
                    // Each digit d sets bit d. A unit holding 1 to 9 once each gives bits 1 to 9,
                    // which is 0x3FE. A repeated digit leaves some bit unset, and a 0 sets bit 0,
                    // so neither case can match.
                    row |= 1 << sudoku.Answer[i][j];
                    column |= 1 << sudoku.Answer[j][i];
                    // Index i picks a box and j a cell inside it. For i=4 and j=5, that is row
                    // 3+1=4 and column 3+2=5.
                    box |= 1 << sudoku.Answer[i / 3 * 3 + j / 3][i % 3 * 3 + j % 3];
                    int clue = sudoku.Question[i][j];
                    assertTrue(clue == 0 || clue == sudoku.Answer[i][j]);
                    assertEquals(clue, sudoku.Game[i][j]);
                }
                assertEquals(0x3FE, row);
                assertEquals(0x3FE, column);
                assertEquals(0x3FE, box);
            }
        }
    }

    @Test
    public void entryClashesWithItsRowColumnAndBoxButNotItself() {
        // Around (0,0) the board has 1 in its row, 2 in its column and 3 in its box, and 4 in the
        // cell itself. The 7 at (7,6) shares a box with (8,8), while the 3 at (1,1) does not.
        SUDOKU sudoku = load(cells(5, 1, 50, 2, 11, 3, 0, 4, 76, 7), cells(), cells());
        assertFalse(sudoku.CheckEntryIsValid(0, 0, 1));
        assertFalse(sudoku.CheckEntryIsValid(0, 0, 2));
        assertFalse(sudoku.CheckEntryIsValid(0, 0, 3));
        assertTrue(sudoku.CheckEntryIsValid(0, 0, 4));
        assertFalse(sudoku.CheckEntryIsValid(8, 8, 7));
        assertTrue(sudoku.CheckEntryIsValid(8, 8, 3));
    }

    @Test
    public void candidatesLeaveOutRowColumnAndBox() {
        String board = cells(5, 1, 50, 2, 11, 3, 0, 4, 88, 5);
        SUDOKU sudoku = load(board, cells(), board);
        // The values 1 to 3 are ruled out by row, column and box. The 4 in the cell itself is
        // kept, and the 5 at (8,8) is unrelated to this cell.
        assertEquals("4,5,6,7,8,9", sudoku.Hint(0, 0));
        assertEquals("4,5,6,7,8,9", sudoku.FindSuitableValues(0, 0));
        // Row 0 holds 1 to 8 and cell (1,0) holds 9 in the same column, so no value is left for
        // (0,0).
        board = cells(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 10, 9);
        assertEquals("", load(board, cells(), board).FindSuitableValues(0, 0));
    }

    @Test
    public void fillAnswerCompletesOnlyWhenNoCellIsEmptyAndClearReopensACell() {
        SUDOKU sudoku = load(GAME, QUESTION, ANSWER);
        // Cell (1,0) is still empty, so filling (0,0) does not complete the board.
        assertFalse(sudoku.Fill_Answer(0, 0, 1, 0));
        assertTrue(sudoku.Fill_Answer(1, 0, 4, 0));
        sudoku.Clear_Answer(0, 0);
        assertEquals(0, sudoku.Game[0][0]);
        // Cell (0,0) was cleared, so filling (1,0) no longer completes the board.
        assertFalse(sudoku.Fill_Answer(1, 0, 4, 4));
    }

    @Test
    public void savedBoardLoadsBackAsItWas() {
        // Save_Game returns the game, question and answer strings in the same order that
        // Load_Saved_Game took them.
        assertArrayEquals(new String[] {GAME, QUESTION, ANSWER}, load(GAME, QUESTION, ANSWER).Save_Game());
    }
}
