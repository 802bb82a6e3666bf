/*
 * Robolectric tests of the Quran page and the sura selector, run against the app's real SQLite
 * readings table. insert writes rows stamped in seconds for a day counted back from today,
 * openQuran brings up page 1 of MainActivity, and rows reads the table back as short strings. That
 * lets each test compare the whole table after an action. AsyncTask work runs inline, so saves and
 * loads finish inside the triggering call, and idle() then runs what the main looper has queued.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.readings.ui.QuranAdapter;
import app.readings.ui.QuranFragment;
import app.ui.list.PopupHolder;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SuraSelectorActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import model.Reading;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import sqlite.TrackerOpenHelper;
import util.DateHelper;

@RunWith(TrackerTestRunner.class)
public class QuranTest extends TrackerTest {
    /**
     * The test builds this activity itself, so closeMain must close it; activities from start()
     * are closed by TrackerTest.
     */
    private ActivityController<MainActivity> main;
    private QuranFragment fragment;

    @Before
    public void runTasksInline() {
        // With an inline executor, task background work runs on the calling thread, so database
        // writes are done by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void closeMain() {
        if (main != null) main.close();
    }

    /**
     * DateHelper.today() moved back by daysAgo calendar days, in milliseconds; insert and rows
     * both use it, so their day counts agree.
     */
    private static long day(int daysAgo) {
        Calendar c = DateHelper.today();
        c.add(Calendar.DATE, -daysAgo);
        return c.getTimeInMillis();
    }

    private static SQLiteDatabase db() {
        // Opens the database file by name with version 1; every caller closes the handle it gets.
        return new TrackerOpenHelper(RuntimeEnvironment.getApplication(), "islamtracker.db", null, 1).getWritableDatabase();
    }

    private static void insert(int daysAgo, int startSura, int startAyah, int endSura, int endAyah, int extra) {
        ContentValues v = new ContentValues();
        // ts is stored in seconds, hence the division of the millisecond day by 1000.
        v.put("ts", day(daysAgo) / 1000);
        v.put("startsura", startSura);
        v.put("startayah", startAyah);
        v.put("endsura", endSura);
        v.put("endayah", endAyah);
        // A value of 1 makes rows() print the row with a trailing " x".
        v.put("is_extra", extra);
        SQLiteDatabase db = db();
        db.insert("readings", null, v);
        db.close();
    }

    /** The readings table as "daysAgo: startSura:startAyah-endSura:endAyah [x]", oldest first. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = db();
        // Ordering by ts, then is_extra, then endsura keeps the list stable: a day's daily range
        // comes before its extra rows, and extra rows follow in sura order.
        try (Cursor c = db.rawQuery("SELECT ts, startsura, startayah, endsura, endayah, is_extra FROM readings"
                + " ORDER BY ts, is_extra, endsura", null)) {
            while (c.moveToNext()) {
                // The day gap is rounded, so a 23- or 25-hour day across a clock change still
                // counts as one; a row from three days back gives 3.0 and prints as "3: 1:0-2:10".
                rows.add(Math.round((day(0) / 1000 - c.getLong(0)) / 86400.0) + ": " + c.getInt(1) + ":" + c.getInt(2)
                        + "-" + c.getInt(3) + ":" + c.getInt(4) + (c.getInt(5) == 1 ? " x" : ""));
            }
        }
        db.close();
        return rows;
    }

    private void openQuran() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ViewPager2) main.get().findViewById(R.id.tracker_pager)).setCurrentItem(1, false);
        idle();
        fragment = (QuranFragment) main.get().getSupportFragmentManager().findFragmentByTag("f1");
    }

    private View row(int position) {
        // ListView children are only the visible rows, so the adapter position is shifted by the
        // first visible position.
        return fragment.listView.getChildAt(position - fragment.listView.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void dailySaveThroughThePopup() {
        insert(3, 1, 0, 2, 10, 0);
        insert(1, 2, 10, 2, 30, 0);
        insert(1, 18, 1, 18, 110, 1);
        openQuran();
        // Row 2 is the day two days back, which has no reading yet; it lies between the readings
        // from three days and one day back.
        fragment.listView.performItemClick(row(2), 2, 0);
        idle();
        PopupHolder popup = fragment.popup;
        assertTrue(popup.popupWindow.isShowing());
        // it opens where the earlier day's reading ended
        assertEquals(1, popup.suraAdapter.selectedIndex);
        assertEquals(9, popup.pageAdapter.selectedIndex);
        // Picking another sura and then coming back checks that the page list is refilled with
        // each sura's ayah count.
        popup.suraAdapter.getView(2, null, popup.suraList).performClick();
        assertEquals(200, popup.pageAdapter.getCount());
        popup.suraAdapter.getView(1, null, popup.suraList).performClick();
        assertEquals(286, popup.pageAdapter.getCount());
        // Page index 19 is ayah 20, so the new reading is 2:10-2:20.
        popup.pageAdapter.getView(19, null, popup.pageList).performClick();
        popup.popupWindow.getContentView().findViewById(R.id.popup_save).performClick();
        idle();

        assertFalse(popup.popupWindow.isShowing());
        // the later day's start moves; its extra sura stays
        assertEquals(Arrays.asList("3: 1:0-2:10", "2: 2:10-2:20", "1: 2:20-2:30", "1: 18:1-18:110 x"), rows());
        // Row 2 shows the end's sura name, end ayah 20, and 20 - 10 = 10 ayahs; row 1 now spans
        // 2:20-2:30, again 10.
        assertEquals("Al-Baqarah", text(row(2), R.id.daily_readings));
        assertEquals("20", text(row(2), R.id.ayah_number));
        assertEquals("10", text(row(2), R.id.ayah_count));
        assertEquals("10", text(row(1), R.id.ayah_count));
    }

    @Test
    public void verseLinkOpensTheQuranAppElseTheWebsite() {
        // The link uses the reading's end, 2:255; with no app for the app scheme, the website URL
        // is started.
        insert(0, 2, 250, 2, 255, 0);
        openQuran();
        row(0).findViewById(R.id.jump_image).performClick();
        assertEquals("https://quran.com/2/255", shadowOf(main.get()).getNextStartedActivity().getDataString());

        // Registering an activity for the exact app-scheme VIEW intent makes it resolvable, so the
        // same click must now start that intent instead.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.quran";
        app.activityInfo.name = "Reader";
        shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("quran://2/255")), app);
        row(0).findViewById(R.id.jump_image).performClick();
        assertEquals("quran://2/255", shadowOf(main.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void extraSurasAreTickedSavedAndListed() {
        insert(2, 18, 1, 18, 110, 1);
        openQuran();
        // The pressed button is disabled and the other enabled, so the two buttons act as a toggle
        // between the daily and extra views.
        fragment.extraButton.performClick();
        assertTrue(fragment.dailyButton.isEnabled());
        assertFalse(fragment.extraButton.isEnabled());
        idle();
        assertEquals("Al-Kahf", text(row(2), R.id.extra_readings));

        fragment.listView.performItemClick(row(2), 2, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SuraSelectorActivity.class.getName(), intent.getComponent().getClassName());
        // The selector gets the day's timestamp and the ticked suras as a comma-separated list,
        // here just 18.
        assertEquals(day(2), intent.getLongExtra("date", 0));
        assertEquals("18", intent.getStringExtra("read"));

        SuraSelectorActivity selector = start(SuraSelectorActivity.class, intent);
        ListView list = selector.findViewById(R.id.list);
        // Positions are zero-based: 0 ticks sura 1, 35 ticks sura 36 and 17 unticks the
        // preselected sura 18, leaving two.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 35, 35);
        list.performItemClick(null, 17, 17);
        assertEquals("2 suras selected", selector.actionMode.getTitle().toString());
        // Closing the action mode saves and finishes; the single sura-18 row is replaced by one
        // whole-sura row for each ticked sura.
        selector.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        idle();
        assertTrue(selector.isFinishing());
        assertEquals(Arrays.asList("2: 1:1-1:7 x", "2: 36:1-36:83 x"), rows());

        // Pausing and resuming makes the page reload from the table.
        main.pause().resume();
        idle();
        assertEquals("Al-Fatihah, Ya-Sin", text(row(2), R.id.extra_readings));

        // untick both: the day lists none
        fragment.listView.performItemClick(row(2), 2, 0);
        selector = start(SuraSelectorActivity.class, shadowOf(main.get()).getNextStartedActivity());
        list = selector.findViewById(R.id.list);
        // read now holds 1 and 36, so these two clicks untick both; saving with nothing ticked
        // deletes the day's extra rows.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 35, 35);
        selector.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        idle();
        assertEquals(new ArrayList<String>(), rows());
        main.pause().resume();
        idle();
        assertEquals("", text(row(2), R.id.extra_readings));
    }

    @Test
    public void backKeyLeavesWithoutSaving() {
        SuraSelectorActivity selector = start(SuraSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuraSelectorActivity.class).putExtra("date", day(1)));
        ((ListView) selector.findViewById(R.id.list)).performItemClick(null, 2, 2);
        // A full back press, down then up, is dispatched; the ticked sura must not be written.
        selector.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        selector.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(selector.isFinishing());
        assertEquals(new ArrayList<String>(), rows());
    }

    @Test
    public void readExtraSkipsEmptyAndNonNumericEntries() {
        SuraSelectorActivity selector = start(SuraSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuraSelectorActivity.class)
                        .putExtra("date", day(0)).putExtra("read", "2,,x,5,"));
        // "2,,x,5," is expected to yield only 2 and 5, with the empty and non-numeric pieces
        // skipped.
        assertEquals(Arrays.asList(2, 5), Arrays.asList(selector.adapter.getSelectedItems()));
        assertEquals("2 suras selected", selector.actionMode.getTitle().toString());
    }

    @Test
    public void aClearedSelectionStaysClearedWhenRecreated() {
        ActivityController<SuraSelectorActivity> selector = Robolectric.buildActivity(SuraSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuraSelectorActivity.class)
                        .putExtra("date", day(0)).putExtra("read", "2")).setup();
        ((ListView) selector.get().findViewById(R.id.list)).performItemClick(null, 1, 1);
        // After recreation the selection must stay empty instead of being rebuilt from the read
        // extra.
        selector.recreate();
        assertEquals(0, selector.get().adapter.getSelectedItems().length);
        selector.close();
    }

    @Test
    public void ayahCountWithinAcrossAndInverted() {
        openQuran();
        QuranAdapter adapter = (QuranAdapter) fragment.adapter;
        // As the counts show, Reading takes start ayah, start sura, end ayah, end sura: the first
        // is 12 - 5 = 7 within sura 2.
        Reading[] readings = {new Reading(5, 2, 12, 2), new Reading(3, 1, 4, 3), new Reading(20, 2, 10, 2),
                new Reading(0, 3, 5, 2)};
        String[] counts = {"7", "294", "0", "0"}; // 7; (7 - 3) + 286 + 4; inverted in a sura; inverted suras
        for (int i = 0; i < readings.length; i++) {
            // The adapter's map is filled directly, without the database, and getView(i) draws the
            // reading stored under day(i).
            adapter.readingsByDate.put(day(i), readings[i]);
            assertEquals(counts[i], text(adapter.getView(i, null, fragment.listView), R.id.ayah_count));
        }
    }

    @Test
    public void startFallsBackToTheReadingBeforeTheList() {
        // The only reading is 40 days back; the test expects the list to start after it, so the
        // save must look back past the listed days.
        insert(40, 1, 0, 4, 10, 0);
        openQuran();
        // As the expected rows show, the arguments are the row position (days back) and the end
        // sura and ayah.
        fragment.onOptionPicked(0, 4, 20);
        idle();
        // Today's reading starts where the reading from 40 days back ended, 4:10.
        assertEquals(Arrays.asList("40: 1:0-4:10", "0: 4:10-4:20"), rows());
    }

    @Test
    public void startFallsBackToTheStartOfTheBook() {
        openQuran();
        fragment.onOptionPicked(3, 1, 5);
        idle();
        // With no earlier reading, the start is 1:0, so ending at 1:5 counts 5 ayahs.
        assertEquals(Arrays.asList("3: 1:0-1:5"), rows());
        assertEquals("5", text(row(3), R.id.ayah_count));
    }
}
