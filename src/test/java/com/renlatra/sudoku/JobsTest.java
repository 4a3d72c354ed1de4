/*
 * Drives the menu, the board and the instructions screen through clicks, then checks the screens
 * that open, the cell texts, the dialogs and the row that DBOperation saves. Most board tests
 * first store one fixed, nearly solved game and resume it. The helpers then find the activity each
 * click started and keep its controller, so a test can pause and stop that activity to make it
 * save. Cells are addressed by the ids Row*10+Column, which is also how grid takes its blanks.
 */
package com.renlatra.sudoku;

import static com.renlatra.sudoku.StartTest.launch;
import static com.renlatra.sudoku.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of the main menu and the board, pressed as a user would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** The grid solved: row r holds (3r + r/3 + c) % 9 + 1, a valid Sudoku. */
    static String grid(int... blanks) {
        // Blanks use Row*10+Column. For example, 10 is row 1, column 0, whose solved value is (3 +
        // 0 + 0) % 9 + 1 = 4. Cells 0 and 1 solve to 1 and 2.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 81; i++) {
            int r = i / 9, c = i % 9, value = (3 * r + r / 3 + c) % 9 + 1;
            for (int b : blanks) if (b == r * 10 + c) value = 0;
            s.append(i == 0 ? "" : ",").append(value);
        }
        return s.toString();
    }

    // Cells 0, 1 and 10 are open; the player has written 2 into cell 1; cells 0 and 10 want 1 and 4.
    static final String QUESTION = grid(0, 1, 10), GAME = grid(0, 10), ANSWER = grid();

    /**
     * The menu of the latest launch, kept so a test can check that it is still open after a screen
     * it started has closed.
     */
    private Activity menu;
    /**
     * The controller of the latest activity started through next. Tests call pause and stop on it
     * to make the board save.
     */
    private ActivityController<? extends Activity> controller;

    /**
     * Takes the intent that the given activity last started and runs it through StartTest.start,
     * so it sets up as Android would.
     */
    private Activity next(Activity from) throws Exception {
        controller = start(shadowOf(from).getNextStartedActivity());
        return controller.get();
    }

    /** Saves the fixed game as the most recent one, then resumes it. */
    private Activity resume() throws Exception {
        // Stored with "Y" in the fourth field, which is what SavedGame looks for, so Resume finds
        // it.
        new DBOperation(RuntimeEnvironment.getApplication()).addGame(new Game_Class(QUESTION, ANSWER, GAME, "Y", "", "", "", "N"));
        return resumeSaved();
    }

    /** Presses Resume on a freshly launched main menu. */
    private Activity resumeSaved() throws Exception {
        // A fresh launch is needed, because the menu checks for a saved game as it opens.
        menu = launch();
        menu.findViewById(R.id.btnResume).performClick();
        return next(menu);
    }

    private static String cell(Activity board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the cell selects it, and the key then acts on that selection.
     */
    private static void tap(Activity board, int cell, int key) {
        board.findViewById(cell).performClick();
        press(board, key);
    }

    /** Keys 1-9, 10 (C) and 11 (New) sit in the keypad, id 110; the board's cells share ids 1 to 11. */
    private static void press(Activity board, int key) {
        ((ViewGroup) board.findViewById(110)).findViewById(key).performClick();
    }

    /**
     * Reads the cells row by row through ids Row*10+Column and ends each with a comma. Empty cells
     * add nothing, so a board with cells 0 and 1 empty starts ",,3,".
     */
    private static String board(Activity board) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 81; i++) s.append(cell(board, i / 9 * 10 + i % 9)).append(',');
        return s.toString();
    }

    private static AlertDialog dialog() {
        // Robolectric keeps the most recently shown alert dialog. This is null if none has been
        // shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        // Runs any work that the button click posted to the main thread before the test checks the
        // board.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newGameOpensBoardWithFreshPuzzleOfChosenDifficultyAndSavesIt() throws Exception {
        // Position 2 of the difficulty spinner is "Hard" (see StartTest).
        menu = launch();
        ((Spinner) menu.findViewById(R.id.gamemode)).setSelection(2);
        menu.findViewById(R.id.btnNewGame).performClick();
        // The menu closes itself once it has started the board.
        assertTrue(menu.isFinishing());
        Activity board = next(menu);
        assertTrue(board instanceof GameBoard);
        assertEquals(2, ((Global) board.getApplication()).Get_Game_mode());

        Game_Class saved = new DBOperation(board).SavedGame();
        assertEquals("Y", saved.Most_Recent);
        // The saved question has 0 for each blank. Removing the zeros and adding a trailing comma
        // gives the form board() returns, for example "0,3" becomes ",3,". This works because clue
        // digits are 1 to 9 and never contain a 0.
        assertEquals((saved.Question + ",").replace("0", ""), board(board));
        controller.pause().stop();
        // Saving on stop updates the row that New Game created, rather than adding another one.
        assertEquals(saved.Id, new DBOperation(board).SavedGame().Id);
    }

    @Test
    public void resumeShowsSavedCluesAndPlayerEntries() throws Exception {
        // Cell 2 is a clue, cell 1 holds the player's saved 2, and cells 0 and 10 are still open.
        Activity board = resume();
        assertEquals("3", cell(board, 2));
        assertEquals("2", cell(board, 1));
        assertEquals("", cell(board, 0));
        assertEquals("", cell(board, 10));
    }

    @Test
    public void howToPlayOpensInstructionsAndBackReturnsToMenu() throws Exception {
        menu = launch();
        menu.findViewById(R.id.btnhowtoplay).performClick();
        Activity instruction = next(menu);
        assertTrue(instruction instanceof Instruction);
        // Goes from the content view to its scroll view, then to that view's first child, and
        // takes the second view inside it, which holds the rules text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) instruction.findViewById(android.R.id.content)).getChildAt(0);
        TextView rules = (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(1);
        assertEquals(instruction.getString(R.string.HowToPlay1), rules.getText().toString());
        instruction.onBackPressed();
        assertTrue(instruction.isFinishing());
        // Back closes only the instructions screen, and the menu that opened it stays.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void keyWritesFittingDigitRejectsClashAndLeavesCluesAlone() throws Exception {
        Activity board = resume();
        // No cell is selected yet, so the key writes nothing.
        press(board, 1);
        // Cell 2 holds the clue 3, which a key cannot overwrite.
        tap(board, 2, 1);
        assertEquals("3", cell(board, 2));
        assertEquals("", cell(board, 0));

        // Cell 2 in the same row already holds 3, so the entry is refused and cell 2 is
        // highlighted as the clash.
        tap(board, 0, 3);
        assertEquals("", cell(board, 0));
        assertEquals(R.drawable.cell_highlight, shadowOf(board.findViewById(2).getBackground()).getCreatedFromResId());
        // Cell 0 stays selected after the refusal, so the next key goes to it. 1 fits there, and
        // the highlight on cell 2 is removed.
        press(board, 1);
        assertEquals("1", cell(board, 0));
        assertEquals(R.drawable.cell_shape_alt1, shadowOf(board.findViewById(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void clearEmptiesSelectedPlayerCell() throws Exception {
        Activity board = resume();
        // Key 10 clears the player's 2 from cell 1.
        tap(board, 1, 10);
        assertEquals("", cell(board, 1));
        controller.pause().stop();
        // The saved game now has cells 0, 1 and 10 blank again, the same as the question.
        assertEquals(grid(0, 1, 10), new DBOperation(board).SavedGame().Game);
    }

    @Test
    public void leavingBoardSavesItForNextResume() throws Exception {
        Activity board = resume();
        tap(board, 0, 1);
        controller.pause().stop();
        // Relaunching and pressing Resume reads the row saved on stop, so the new 1 in cell 0 and
        // the earlier 2 in cell 1 both come back.
        board = resumeSaved();
        assertEquals("1", cell(board, 0));
        assertEquals("2", cell(board, 1));
    }

    @Test
    public void newKeyAsksThenResumeKeepsAndNewGameReplacesWithNoCellSelected() throws Exception {
        Activity board = resume();
        // Selects cell 0 so that the test can later show the selection does not survive a new
        // game.
        board.findViewById(0).performClick();
        String before = board(board);
        press(board, 11);
        // The negative button keeps the current game unchanged.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, board(board));

        press(board, 11);
        answer(DialogInterface.BUTTON_POSITIVE);
        String fresh = board(board);
        assertNotEquals(before, fresh);
        // After a new game no cell is selected, so keys 1 to 9 change nothing.
        for (int key = 1; key < 10; key++) press(board, key);
        assertEquals(fresh, board(board));
    }

    @Test
    public void fillingLastCellCongratulatesAndOkStartsNewPuzzle() throws Exception {
        Activity board = resume();
        // Cell 10 is still empty, so filling cell 0 does not finish the puzzle and no dialog
        // appears.
        tap(board, 0, 1);
        assertNull(dialog());
        // 4 fills the last empty cell, so the board shows the congratulations dialog.
        tap(board, 10, 4);
        assertTrue(dialog().isShowing());
        String finished = board(board);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(finished, board(board));
    }

    @Test
    public void settingsMenuItemSavesAndReturnsToMenuWithResume() throws Exception {
        Activity board = resume();
        tap(board, 0, 1);
        shadowOf(board).clickMenuItem(R.id.action_settings);
        assertTrue(board.isFinishing());
        // The board closes itself and opens the menu, where Resume is enabled because a game is
        // saved.
        Activity settings = next(board);
        assertTrue(settings.findViewById(R.id.btnResume).isEnabled());
        // Cell 0 now holds the player's 1, so only cell 10 is blank in the saved game.
        assertEquals(grid(10), new DBOperation(board).SavedGame().Game);
    }
}
