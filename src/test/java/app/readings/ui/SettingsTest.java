/*
 * Robolectric tests drive the settings screen and check what its preferences change: the gender
 * summary, the extra-prayer and gender options as the prayers page shows them, backup and restore
 * of the app's database file, the restart after the Arabic option changes, and the about screen it
 * opens. Database content is set up and counted through prayers(), which opens the same file the
 * fragment copies. The backup field names where that copy lands. Copies run off the main thread,
 * so every backup or restore is followed by awaitCopy(), which waits until the fragment drops its
 * progress dialog.
 */
package app.readings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import app.ui.list.PinnedListFragment;
import com.dranonor.tracker.R;
import com.dranonor.tracker.TrackerTest;
import com.dranonor.tracker.TrackerTestRunner;
import com.dranonor.tracker.ui.activity.AboutActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SettingsActivity;
import com.dranonor.tracker.ui.widgets.PrayerBoxesHeaderLayout;
import com.dranonor.tracker.ui.widgets.PrayerBoxesLayout;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import sqlite.TrackerOpenHelper;

@RunWith(TrackerTestRunner.class)
public class SettingsTest extends TrackerTest {
    /**
     * Where the backup tests expect the copy: the database's file name at the root of external
     * storage. The tests assert on whether this file exists and on its bytes.
     */
    private final File backup = new File(Environment.getExternalStorageDirectory(), "islamtracker.db");

    /**
     * Each call starts a new SettingsActivity with no intent and returns the fragment held in the
     * settings container, so a test can call it again to get a fresh screen.
     */
    private SettingsFragment settings() {
        return (SettingsFragment) start(SettingsActivity.class, null).getSupportFragmentManager()
            .findFragmentById(R.id.settings);
    }

    /** Runs SQL on the app's database file (created if missing) and returns the number of prayer rows. */
    private static int prayers(String sql) {
        // Opening with the app's database name and version 1 makes rows land in the file that
        // backup copies and restore overwrites, so prayers(null) alone gives the backup a file to
        // copy.
        SQLiteDatabase db = new TrackerOpenHelper(RuntimeEnvironment.getApplication(), "islamtracker.db", null, 1)
            .getWritableDatabase();
        // With null only the count runs; otherwise the count is taken after the statement, so
        // prayers("DELETE FROM prayers") returns 0.
        if (sql != null) db.execSQL(sql);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM prayers", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            // Closing in finally releases the connection even when the query throws, so no handle
            // stays open on the file the fragment later copies or replaces.
            db.close();
        }
    }

    /** The copy runs on an IO thread and reports back on the main looper. */
    private static void awaitCopy(SettingsFragment f) throws InterruptedException {
        // This allows at most 500 rounds of 10 ms, about five seconds, and calls idle() each round
        // so the result posted to the main looper can be handled. The loop stops as soon as the
        // fragment has no progress dialog.
        for (int i = 0; i < 500 && f.getProgressDialog() != null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNull("copy finished", f.getProgressDialog());
    }

    @Test
    public void showsThePreferencesAndTheGenderSummaryFollowsTheChoice() {
        SettingsFragment f = settings();
        // findPreference returns null for a key the screen lacks, so a missing key fails here with
        // a NullPointerException rather than with the key as message.
        for (String key : new String[] {"show_extra_prayers", "use_arabic", "backup", "restore"}) {
            assertTrue(key, f.findPreference(key).isVisible());
        }
        ListPreference gender = f.findPreference("user_gender");
        assertEquals("Male", gender.getSummary().toString());
        gender.performClick();
        idle();
        // the list dialog: pick "Female"
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry; the asserts below show it is titled Female with the
        // stored value female, and the summary follows the stored value.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("Female", gender.getSummary().toString());
        assertEquals("female", gender.getValue());
    }

    @Test
    public void extraPrayersAndGenderReachThePrayersPage() {
        SettingsFragment f = settings();
        // One click toggles the checkbox; the prayers page below is expected in extended mode, so
        // the option starts unchecked.
        f.findPreference("show_extra_prayers").performClick();
        ((ListPreference) f.findPreference("user_gender")).setValue("female");
        MainActivity main = start(MainActivity.class, null);
        // Page fragments carry the tag f plus their position; f0 is the prayers list.
        PinnedListFragment prayers = (PinnedListFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        PrayerBoxesHeaderLayout header = prayers.listView.getPinnedHeaderView().findViewById(R.id.prayer_header_boxes);
        int shown = 0;
        // Counts the header labels left visible; seven are expected with extra prayers on.
        for (TextView name : header.headerViews) shown += name.getVisibility() == View.VISIBLE ? 1 : 0;
        assertEquals(7, shown);
        // The first row is built straight from the adapter, without scrolling, to read the gender
        // and mode it was given.
        PrayerBoxesLayout row = prayers.adapter.getView(0, null, prayers.listView).findViewById(R.id.prayer_boxes);
        assertFalse(row.genderIsMale);
        assertTrue(row.getExtendedMode());
    }

    @Test
    public void backupCopiesTheDatabaseAndEnablesRestore() throws Exception {
        prayers("INSERT INTO prayers (ts, salah, status) VALUES (86400, 1, 2)");
        SettingsFragment f = settings();
        // Restore stays disabled while no backup file exists.
        assertFalse(f.findPreference("restore").isEnabled());
        f.findPreference("backup").performClick();
        awaitCopy(f);
        assertEquals("Database backed up", ShadowToast.getTextOfLatestToast());
        assertTrue(f.findPreference("restore").isEnabled());
        File db = RuntimeEnvironment.getApplication().getDatabasePath("islamtracker.db");
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(db.toPath()), Files.readAllBytes(backup.toPath())));
    }

    @Test
    public void backupWithoutADatabaseOrThatCannotBeWrittenTellsTheError() throws Exception {
        // There is no prayers() call here, so no database file exists and the backup fails at
        // once; idle() is enough and no progress dialog is awaited.
        SettingsFragment f = settings();
        f.findPreference("backup").performClick();
        idle();
        assertEquals("Error backing up the database", ShadowToast.getTextOfLatestToast());
        assertFalse(backup.exists());
        assertFalse(f.findPreference("restore").isEnabled());

        // a folder in the backup's place cannot be opened for writing
        prayers(null);
        // mkdirs makes both the folder and a child inside it, so the backup path is a non-empty
        // directory while the database file now exists.
        assertTrue(new File(backup, "kept").mkdirs());
        f.findPreference("backup").performClick();
        awaitCopy(f);
        assertEquals("Error backing up the database", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreAsksFirstThenBringsBackTheBackupOrLeavesTheDatabaseWhenCancelled() throws Exception {
        prayers("INSERT INTO prayers (ts, salah, status) VALUES (86400, 1, 2)");
        SettingsFragment f = settings();
        f.findPreference("backup").performClick();
        awaitCopy(f);
        // The row is deleted after the backup, so the database is empty while the backup still
        // holds one row.
        assertEquals(0, prayers("DELETE FROM prayers"));
        Preference restore = f.findPreference("restore");

        restore.performClick();
        AlertDialog dialog = f.getOverwriteDialog();
        assertEquals("Overwrite current database?",
            ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Cancelling closes the dialog, clears both dialog references and starts no copy, so the
        // emptied database keeps zero rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(f.getOverwriteDialog());
        assertNull(f.getProgressDialog());
        assertEquals(0, prayers(null));

        restore.performClick();
        // Confirming starts the copy back; idle() runs the click's work before awaitCopy polls for
        // the end.
        f.getOverwriteDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        awaitCopy(f);
        assertEquals("Database restored", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prayers(null));
    }

    @Test
    public void leavingRestartsTheMainScreenOnlyWhenTheArabicChoiceChanged() {
        SettingsFragment f = settings();
        f.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(f.requireActivity().isFinishing());
        assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());

        // checked and unchecked again: no change
        f = settings();
        CheckBoxPreference arabic = f.findPreference("use_arabic");
        // Two clicks toggle the option and toggle it back, so the stored value ends where it began
        // and leaving starts nothing.
        arabic.performClick();
        arabic.performClick();
        f.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(f.requireActivity().isFinishing());
        assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());

        f = settings();
        f.findPreference("use_arabic").performClick();
        f.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(f.requireActivity().isFinishing());
        Intent restart = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the old main screen is not kept beneath the new one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aboutOpensFromSettingsWithItsTextAndBannerAndTheToolbarGoesBack() {
        SettingsFragment f = settings();
        Preference about = f.findPreference("about");
        assertEquals("About Tracker (version 1.02)", about.getTitle().toString());
        about.performClick();
        // Robolectric only records the intent the click sends; start() then launches the about
        // screen with that same intent.
        Intent open = shadowOf(f.requireActivity()).getNextStartedActivity();
        AboutActivity a = start(AboutActivity.class, open);
        assertEquals(a.getString(R.string.about_us_description),
            ((TextView) a.findViewById(R.id.tv_about_us_description)).getText().toString());
        assertNotNull(a.adView);
        assertSame(a.adView, ((ViewGroup) a.findViewById(R.id.ad_view)).getChildAt(0));
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and pressing it must finish the
        // about screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }
}
