/*
 * Tests cover the date-list pages of the main screen. Rows run back day by day from today with
 * month headers, and the footer loads older days. The pinned header names the top row's month, and
 * a midnight refresh adds today once. The database queries return a range's rows whichever bound
 * comes first, and a new pick replaces the same day's earlier row. Before each test AsyncTasks run
 * inline, so list loads finish inside the call that starts them; frames() advances the main looper
 * for layout and pager scrolling, and page() selects a tab and finds its fragment by tag.
 */
package app.ui.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import app.readings.ui.FastingFragment;
import app.readings.ui.PrayerFragment;
import com.dranonor.tracker.R;
import com.dranonor.tracker.TrackerTest;
import com.dranonor.tracker.TrackerTestRunner;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import data.DatabaseHelper;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import util.DateHelper;

@RunWith(TrackerTestRunner.class)
public class DayListTest extends TrackerTest {
    @Before
    public void runTasksAtOnce() {
        // Runnable::run executes each task on the calling thread, so no background load is left
        // pending.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs the main looper through the next frames (layout, pager scroll). */
    private static void frames() {
        // idleFor runs the main-looper tasks, delayed ones included, that fall due within one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The pager tags each page fragment f plus its position once it has created it.
     */
    private PinnedListFragment page(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        frames();
        return (PinnedListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    /**
     * Only the month field (0 to 11) is compared, which is enough between neighbouring days.
     */
    private static int month(Object date) {
        Calendar c = Calendar.getInstance();
        c.setTime((Date) date);
        return c.get(Calendar.MONTH);
    }

    /** Each day from today back, one a row; the month header shows on the newest day of each month. */
    private static void assertDays(PinnedListFragment f, int count) {
        List dates = f.adapter.dates;
        assertEquals(count, dates.size());
        Calendar day = DateHelper.today();
        for (int i = 0; i < count; i++) {
            assertEquals(day.getTime(), dates.get(i));
            day.add(Calendar.DATE, -1);
            View row = f.adapter.getView(i, null, f.listView);
            // A header shows on row 0 and wherever the month differs from the newer row above.
            // With today the 3rd, rows 0 and 3 show one, row 3 being the previous month's last
            // day.
            boolean monthStarts = i == 0 || month(dates.get(i)) != month(dates.get(i - 1));
            assertEquals("row " + i, monthStarts, row.findViewById(R.id.prayer_hdr).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void daysRunBackFromTodayInMonthsAndLoadMoreAddsTheNextOlderDays() {
        PinnedListFragment f = page(start(MainActivity.class, null), 0);
        assertDays(f, 31);
        HeaderViewListAdapter withFooter = (HeaderViewListAdapter) f.listView.getAdapter();
        // The wrapped adapter's last item is the footer that holds the load-more button.
        View footer = withFooter.getView(withFooter.getCount() - 1, null, f.listView);
        footer.findViewById(R.id.load_more_button).performClick();
        idle();
        // the day before the old end and the 30 days before it
        assertDays(f, 62);
        // The wrapper counts the footer as well, so it reports 62 rows plus one.
        assertEquals(62, f.listView.getAdapter().getCount() - 1);
    }

    @Test
    public void pinnedHeaderShowsTheMonthOfTheFirstVisibleRow() {
        PinnedListFragment f = page(start(MainActivity.class, null), 0);
        TextView label = f.listView.getPinnedHeaderView().findViewById(R.id.section_month_index);
        SimpleDateFormat format = new SimpleDateFormat("MMM");
        List dates = f.adapter.dates;
        assertEquals(format.format(dates.get(0)), label.getText().toString());
        int older = 1;
        // older ends at the index of the first row in the previous month.
        while (month(dates.get(older)) == month(dates.get(0))) {
            older++;
        }
        // Selecting one row past that puts a previous-month row at the top, so the label must
        // change; selecting one row before keeps a current-month row on top.
        f.listView.setSelection(older + 1);
        frames();
        assertEquals(older + 1, f.listView.getFirstVisiblePosition());
        assertEquals(format.format(dates.get(older)), label.getText().toString());
        f.listView.setSelection(older - 1);
        frames();
        assertEquals(format.format(dates.get(0)), label.getText().toString());
    }

    @Test
    public void midnightRefreshAddsTodayOnce() {
        PinnedListFragment f = page(start(MainActivity.class, null), 0);
        f.adapter.dates.remove(0); // the list was built yesterday
        f.adapter.notifyDataSetChanged();
        idle();
        // Message 1 makes the fragment refresh. It is sent twice: the second time today is already
        // present and nothing is added, so 31 rows remain both times.
        f.handler.sendEmptyMessage(1);
        frames();
        assertDays(f, 31);
        f.handler.sendEmptyMessage(1);
        frames();
        assertDays(f, 31);
        assertEquals(32, f.listView.getCount()); // the list was told: 31 days and the footer
        f.listView.setSelection(0);
        frames();
        TextView first = f.listView.getChildAt(0).findViewById(R.id.day_number);
        assertEquals(new SimpleDateFormat("dd").format(new Date()), first.getText().toString());
    }

    private static List<Long> days(Cursor c, String... columns) {
        assertArrayEquals(columns, c.getColumnNames());
        List<Long> ts = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 1 is ts in every column list checked above.
            ts.add(c.getLong(1));
        }
        c.close();
        return ts;
    }

    @Test
    public void queriesReturnTheRowsOfTheirRangeInEitherOrder() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        for (String table : new String[] {"readings", "fasting", "prayers", "charity"}) {
            for (long day = 1; day <= 4; day++) {
                ContentValues values = new ContentValues();
                // Only ts is set: days 1 to 4 as seconds, 86400 to 345600.
                values.put("ts", day * 86400);
                db.db.insert(table, null, values);
            }
        }
        // The expected rows are days 2 and 3, so both bounds are inclusive and the result is
        // ascending whether the later bound is passed first or second.
        List<Long> range = Arrays.asList(2 * 86400L, 3 * 86400L);
        assertEquals(range, days(db.queryReadings(3 * 86400, 2 * 86400),
                "_id", "ts", "endayah", "endsura", "startayah", "startsura", "is_extra"));
        assertEquals(range, days(db.queryFasting(2 * 86400, 3 * 86400), "_id", "ts", "fasting_type"));
        assertEquals(range, days(db.queryPrayers(3 * 86400, 2 * 86400), "_id", "ts", "salah", "status"));
        assertEquals(range, days(db.querySadaqah(2 * 86400, 3 * 86400), "_id", "ts", "sadaqah_type"));
        db.openHelper.close();
    }

    @Test
    public void aSaveReplacesTheDaysEarlierRowOfThatPrayerOrFast() {
        MainActivity activity = start(MainActivity.class, null);
        PrayerFragment prayers = (PrayerFragment) page(activity, 0);
        prayers.onOptionPicked(0, 1, 2);
        prayers.onOptionPicked(0, 1, 3);
        prayers.onOptionPicked(0, 2, 1);
        FastingFragment fasting = (FastingFragment) page(activity, 3);
        fasting.onOptionPicked(0, 0, 2);
        fasting.onOptionPicked(0, 0, 4);
        idle();
        // ts is stored in seconds, so today's start is divided by 1000 and used as both bounds.
        long today = DateHelper.today().getTimeInMillis() / 1000;
        List<String> rows = new ArrayList<>();
        for (Cursor c : new Cursor[] {activity.database.queryPrayers(today, today), activity.database.queryFasting(today, today)}) {
            while (c.moveToNext()) {
                // Fasting rows have three columns, so only the type is added; prayer rows add "="
                // and the status.
                rows.add(c.getInt(2) + (c.getColumnCount() > 3 ? "=" + c.getInt(3) : ""));
            }
            c.close();
        }
        // For prayers, column 2 is salah and column 3 is status, so "1=3" means the second pick
        // for salah 1 replaced the first. The two fasting picks likewise leave a single row, with
        // the later type 4.
        assertEquals(Arrays.asList("1=3", "2=1", "4"), rows);
    }
}
