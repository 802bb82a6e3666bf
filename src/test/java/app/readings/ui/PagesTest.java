/*
 * Robolectric tests that drive the main screen's pages as a user would, tapping prayer squares,
 * fasting rows and sadaqah widgets, picking popup options and then checking the row's drawables
 * and text and the rows saved in the database. Most tests open a fresh MainActivity twice, so the
 * second open proves the state was reloaded from storage. Saves run as AsyncTasks; the executor
 * override makes them run at once, and savesInARow holds them back to mimic two quick taps. The
 * last test checks the Hijri conversion at a month boundary.
 */
package app.readings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import app.dates.HijriDate;
import app.hijri.HijriUtils;
import app.ui.list.PinnedListFragment;
import com.dranonor.tracker.R;
import com.dranonor.tracker.TrackerTest;
import com.dranonor.tracker.TrackerTestRunner;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.widgets.PrayerBoxesHeaderLayout;
import com.dranonor.tracker.ui.widgets.PrayerBoxesLayout;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import util.DateHelper;

@RunWith(TrackerTestRunner.class)
public class PagesTest extends TrackerTest {
    @Before
    public void runTasksAtOnce() {
        // Each AsyncTask runs on the calling thread as soon as it starts, so its save ends before
        // the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A new main screen, on the page of the tab. */
    private PinnedListFragment open(int tab) {
        MainActivity activity = start(MainActivity.class, null);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is the position, so tab n finds page n.
        return (PinnedListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    private static View today(PinnedListFragment f) {
        // The tests treat the first visible child as today's row.
        return f.listView.getChildAt(0);
    }

    /** Taps the view; the page opens its popup 50 ms later. Returns the popup's labels. */
    private static List<String> tap(PinnedListFragment f, View v) {
        v.performClick();
        // 60 ms covers the 50 ms delay before the options open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        List<String> labels = new ArrayList<>();
        // Each child of the popup's content is read as a TextView, one per option.
        ViewGroup box = (ViewGroup) f.optionsPopup.popupWindow.getContentView();
        for (int i = 0; i < box.getChildCount(); i++) {
            labels.add(((TextView) box.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static void pick(PinnedListFragment f, String... labels) {
        ViewGroup box = (ViewGroup) f.optionsPopup.popupWindow.getContentView();
        for (int i = 0; i < box.getChildCount(); i++) {
            for (String label : labels) {
                // Every child matching any label is clicked, in popup order, not argument order.
                if (((TextView) box.getChildAt(i)).getText().toString().equals(label)) box.getChildAt(i).performClick();
            }
        }
        // Idling lets the saves and redraws they trigger finish.
        idle();
    }

    private static String rows(PinnedListFragment f, String sql) {
        StringBuilder out = new StringBuilder();
        // The single argument is today's start in seconds, the unit of ts; each result's first
        // column is joined with spaces, and no rows give an empty string.
        try (Cursor c = ((MainActivity) f.requireActivity()).database.db.rawQuery(sql,
                new String[] {String.valueOf(DateHelper.today().getTimeInMillis() / 1000)})) {
            while (c.moveToNext()) out.append(c.getString(0)).append(' ');
        }
        return out.toString().trim();
    }

    private static int res(Drawable d) {
        // 0 stands for no drawable; otherwise Robolectric reports the resource the drawable was
        // made from.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static int shown(ViewGroup group) {
        int n = 0;
        // Counts only VISIBLE children, so hidden squares are left out.
        for (int i = 0; i < group.getChildCount(); i++) n += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        return n;
    }

    @Test
    public void prayerPickedInThePopupIsShownStoredReloadedAndCleared() {
        PrayerFragment f = (PrayerFragment) open(0);
        PrayerBoxesLayout boxes = today(f).findViewById(R.id.prayer_boxes);
        // Default settings show five squares.
        assertEquals(5, shown(boxes));
        assertEquals(List.of("In congregation", "On time", "Late", "Missed", "Made up", "Clear"),
                tap(f, boxes.squareViews.get(2)));
        pick(f, "Late");
        assertEquals(R.drawable.ic_prayer_late_m, res(boxes.squareViews.get(2).getDrawable()));
        // Square 2 with Late is stored as salah 2, status 3.
        assertEquals("2:3", rows(f, "select salah || ':' || status from prayers where ts = ?"));

        // A new activity reads the choice back from the database.
        f = (PrayerFragment) open(0);
        boxes = today(f).findViewById(R.id.prayer_boxes);
        assertEquals(R.drawable.ic_prayer_late_m, res(boxes.squareViews.get(2).getDrawable()));
        assertEquals(R.drawable.ic_status_none, res(boxes.squareViews.get(1).getDrawable()));
        tap(f, boxes.squareViews.get(2));
        pick(f, "Clear");
        assertEquals(R.drawable.ic_status_none, res(boxes.squareViews.get(2).getDrawable()));
        // Clear keeps the row with status 0, which DateHelper's prayer stats never count as done.
        assertEquals("2:0", rows(f, "select salah || ':' || status from prayers where ts = ?"));
    }

    @Test
    public void femaleSetAndExtraPrayersGiveSevenSquaresAndTheExcusedOption() {
        // commit writes at once, before the activity reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("user_gender", "female").putBoolean("show_extra_prayers", true).commit();
        PrayerFragment f = (PrayerFragment) open(0);
        PrayerBoxesLayout boxes = today(f).findViewById(R.id.prayer_boxes);
        assertEquals(7, shown(boxes));
        PrayerBoxesHeaderLayout header = f.listView.getPinnedHeaderView().findViewById(R.id.prayer_header_boxes);
        // The pinned header shows as many columns as the rows.
        assertEquals(7, shown(header));
        assertEquals(List.of("In congregation", "On time", "Late", "Missed", "Made up", "Clear", "Excused"),
                tap(f, boxes.squareViews.get(6)));
        pick(f, "Excused");
        assertEquals(R.drawable.ic_prayer_excused_f, res(boxes.squareViews.get(6).getDrawable()));
        tap(f, boxes.squareViews.get(0));
        pick(f, "On time");
        assertEquals(R.drawable.ic_prayer_ontime_f, res(boxes.squareViews.get(0).getDrawable()));
        // On time is stored as 2 and Excused as 6.
        assertEquals("0:2 6:6", rows(f, "select salah || ':' || status from prayers where ts = ? order by salah"));
    }

    @Test
    public void fastingTypeIsShownWithItsBackgroundAndHijriDateReloadedAndClearedByNone() {
        FastingFragment f = (FastingFragment) open(3);
        // No looper idle is needed here: the assertion right after the click finds the popup
        // already filled.
        f.listView.performItemClick(today(f), 0, 0);
        assertEquals(6, ((ViewGroup) f.optionsPopup.popupWindow.getContentView()).getChildCount());
        pick(f, "Voluntary");
        HijriDate hijri = HijriUtils.toHijri(Calendar.getInstance());
        View row = today(f);
        assertEquals("Voluntary", ((TextView) row.findViewById(R.id.fasting_type)).getText().toString());
        assertEquals(R.drawable.fasting_row_tatawou, res(row.findViewById(R.id.fasting_area).getBackground()));
        // The Hijri day is shown with two digits and its month by name, months being 1-based.
        assertEquals(String.format("%02d", hijri.day), ((TextView) row.findViewById(R.id.fasting_hijri_day)).getText());
        assertEquals(f.getResources().getStringArray(R.array.islamic_months)[hijri.month - 1],
                ((TextView) row.findViewById(R.id.fasting_hijri_month)).getText());
        assertEquals("2", rows(f, "select fasting_type from fasting where ts = ?"));

        f = (FastingFragment) open(3);
        assertEquals("Voluntary", ((TextView) today(f).findViewById(R.id.fasting_type)).getText().toString());
        f.listView.performItemClick(today(f), 0, 0);
        // The box at index 1 is ticked from the stored type.
        assertTrue(((CheckBox) ((ViewGroup) f.optionsPopup.popupWindow.getContentView()).getChildAt(1)).isChecked());
        pick(f, "None");
        assertEquals("", ((TextView) today(f).findViewById(R.id.fasting_type)).getText().toString());
        assertNull(today(f).findViewById(R.id.fasting_area).getBackground());
        // None keeps a row with type 0, which the statistics skip.
        assertEquals("0", rows(f, "select fasting_type from fasting where ts = ?"));
    }

    @Test
    public void sadaqahTypesTickedAreShownAsIconsReloadedAndUntickingAllEmptiesTheDay() {
        SadaqahFragment f = (SadaqahFragment) open(2);
        ViewGroup widget = today(f).findViewById(R.id.sadaqah_widget);
        assertEquals(List.of("Money", "Food", "Clothes", "Help", "Smile", "Other", "OK"), tap(f, widget));
        // OK ends the multi-choice and saves the ticks.
        pick(f, "Food", "Smile", "OK");
        assertEquals(2, widget.getChildCount());
        assertEquals(R.drawable.ic_sadaqah_food, res(((ImageView) widget.getChildAt(0)).getDrawable()));
        assertEquals(R.drawable.ic_sadaqah_smile, res(((ImageView) widget.getChildAt(1)).getDrawable()));
        // Two types on one day give two charity rows, one per type.
        assertEquals("2 5", rows(f, "select sadaqah_type from charity where ts = ? order by sadaqah_type"));

        f = (SadaqahFragment) open(2);
        widget = today(f).findViewById(R.id.sadaqah_widget);
        assertEquals(2, widget.getChildCount());
        tap(f, widget);
        pick(f, "Food", "Smile", "OK");
        assertEquals(0, widget.getChildCount());
        // Unticking all removes the day's rows rather than storing a type 0.
        assertEquals("", rows(f, "select sadaqah_type from charity where ts = ?"));
    }

    /** Queues the saves that the calls start, then runs them in order, as two quick taps do. */
    private static void savesInARow(Runnable calls) {
        List<Runnable> queued = new ArrayList<>();
        // Started tasks are only queued, so both calls begin before either save runs.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        calls.run();
        // Restored first, so tasks started by the queued ones run at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        queued.forEach(Runnable::run);
        idle();
    }

    @Test
    public void aSecondSaveBeforeTheFirstEndsKeepsBoth() {
        PrayerFragment prayers = (PrayerFragment) open(0);
        // Arguments are row, column and value: row 0 gets salah 1 status 2, then salah 3 status 4.
        savesInARow(() -> { prayers.onOptionPicked(0, 1, 2); prayers.onOptionPicked(0, 3, 4); });
        assertEquals("1:2 3:4", rows(prayers, "select salah || ':' || status from prayers where ts = ? order by salah"));
        PrayerBoxesLayout boxes = today(prayers).findViewById(R.id.prayer_boxes);
        assertEquals(R.drawable.ic_prayer_ontime_m, res(boxes.squareViews.get(1).getDrawable()));

        FastingFragment fasting = (FastingFragment) open(3);
        savesInARow(() -> { fasting.onOptionPicked(0, 0, 2); fasting.onOptionPicked(1, 0, 3); });
        // 172800 seconds is two days, so ts > today - 172800 takes today and yesterday; row 1 is
        // yesterday, so ordering by ts puts its 3 first.
        assertEquals("3 2", rows(fasting, "select fasting_type from fasting where ts > ? - 172800 order by ts"));
        assertEquals("Voluntary", ((TextView) today(fasting).findViewById(R.id.fasting_type)).getText().toString());

        SadaqahFragment sadaqah = (SadaqahFragment) open(2);
        savesInARow(() -> { sadaqah.onOptionsTicked(0, new ArrayList<>(List.of(1))); sadaqah.onOptionsTicked(1, new ArrayList<>(List.of(2))); });
        assertEquals("2 1", rows(sadaqah, "select sadaqah_type from charity where ts > ? - 172800 order by ts"));
        // Today holds only type 1, so one icon.
        assertEquals(1, ((ViewGroup) today(sadaqah).findViewById(R.id.sadaqah_widget)).getChildCount());
    }

    @Test
    public void hijriDayAndMonthOfKnownDates() {
        HijriDate first = HijriUtils.toHijri(new GregorianCalendar(2024, Calendar.MARCH, 11));
        // Day 1 of month 9 and the day before it, day 29 of month 8, test a month boundary.
        assertEquals(1, first.day);
        assertEquals(9, first.month);
        HijriDate last = HijriUtils.toHijri(new GregorianCalendar(2024, Calendar.MARCH, 10));
        assertEquals(29, last.day);
        assertEquals(8, last.month);
    }
}
