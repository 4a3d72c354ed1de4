/*
 * Starts activities the way Android would: it takes the class named in an intent and sets the
 * activity up through Robolectric. It starts the app itself from the launcher intent that the
 * package manager gives for this package. JobsTest reuses both helpers. The test here checks what
 * the main menu offers before and after a game is saved.
 */
package com.renlatra.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a launcher would: the intent comes from the package manager. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that an intent names, as Android would. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // asSubclass fails with ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start and resume, so its views exist and are
        // ready for clicks.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Activity launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
    }

    @Test
    public void launcherOpensMainMenuWithResumeOnlyOnceAGameIsSaved() throws Exception {
        Activity menu = launch();
        Spinner mode = menu.findViewById(R.id.gamemode);
        // Three difficulties are listed, from Easy to Hard, and Medium is selected by default.
        assertEquals(3, mode.getCount());
        assertEquals("Easy", mode.getItemAtPosition(0));
        assertEquals("Hard", mode.getItemAtPosition(2));
        assertEquals("Medium", mode.getSelectedItem());
        // With no saved game, Resume is disabled and New Game is enabled.
        assertFalse(menu.findViewById(R.id.btnResume).isEnabled());
        assertTrue(menu.findViewById(R.id.btnNewGame).isEnabled());

        Game_Class saved = new Game_Class("q", "a", "g", "Y", "", "", "", "N");
        new DBOperation(menu).addGame(saved);
        // The menu checks for a saved game when it opens, so only a new launch shows Resume
        // enabled.
        assertTrue(launch().findViewById(R.id.btnResume).isEnabled());
    }
}
