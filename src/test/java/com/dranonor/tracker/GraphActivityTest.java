/*
 * Tests of the graph screen write rows straight into the tables for chosen days before the
 * activity starts. They then read back each tab's summary texts and daily chart counts, and the
 * first date shown for the week, month and year ranges. Two further tests call
 * DateHelper.mergeCounts and RectDragger directly. AsyncTasks run inline, so a tab or range change
 * has reloaded by the time idle() returns. summary() and chart() read the current views, so they
 * reflect whichever tab was last selected.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;
import app.gesture.RectDragger;
import charts.XYChart;
import chartview.ChartView;
import com.dranonor.tracker.ui.activity.GraphActivity;
import data.DatabaseHelper;
import dataset.ChartDataset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import renderer.MultiSeriesRenderer;
import util.DateHelper;

@RunWith(TrackerTestRunner.class)
public class GraphActivityTest extends TrackerTest {
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns seconds, matching the ts column; chart x values are milliseconds, hence the factor
     * 1000 where they are compared.
     */
    private static long daysAgo(int days) {
        Calendar day = DateHelper.today();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTimeInMillis() / 1000;
    }

    /**
     * columns is a comma-separated list paired with values by position, so values needs at least
     * as many entries as there are names.
     */
    private static void insert(DatabaseHelper db, String table, int days, String columns, int... values) {
        ContentValues row = new ContentValues();
        row.put("ts", daysAgo(days));
        String[] names = columns.split(",");
        for (int i = 0; i < names.length; i++) row.put(names[i], values[i]);
        db.db.insert(table, null, row);
    }

    /** The summary's entries in order: they alternate between the left and right column. */
    private static List<String> summary(GraphActivity a) {
        ViewGroup line = (ViewGroup) a.summaryView.getChildAt(0);
        ViewGroup left = (ViewGroup) line.getChildAt(0), right = (ViewGroup) line.getChildAt(1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < left.getChildCount() + right.getChildCount(); i++) {
            // Even entries come from the left column and odd ones from the right, at index i / 2;
            // entry 3 is the right column's second child.
            texts.add(((TextView) (i % 2 == 0 ? left : right).getChildAt(i / 2)).getText().toString());
        }
        return texts;
    }

    /** The chart's daily counts, oldest first; each x is the day's start. */
    private static List<Integer> chart(GraphActivity a) {
        List<double[]> points = ((XYChart) ((ChartView) a.chartContainer.getChildAt(0)).chart).dataset.series.get(0).points;
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // Point i must sit size - 1 - i days back, so the last point is today and, over a
            // week, point 0 is six days ago.
            assertEquals(daysAgo(points.size() - 1 - i) * 1000, (long) points.get(i)[0], 0);
            counts.add((int) points.get(i)[1]);
        }
        return counts;
    }

    private static GraphActivity tab(GraphActivity a, int type) {
        a.binding.tabLayout.getTabAt(type).select();
        idle();
        return a;
    }

    @Test
    public void eachTabShowsTheWeeksSummaryAndDailyCounts() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        int[] statuses = {1, 2, 3, 5, 2};
        // Today gets salah 0 to 4, so it is the one day with all five.
        for (int salah = 0; salah < 5; salah++) insert(db, "prayers", 0, "salah,status", salah, statuses[salah]);
        insert(db, "prayers", 1, "salah,status", 0, 4);
        insert(db, "prayers", 1, "salah,status", 5, 1);
        insert(db, "readings", 0, "startsura,startayah,endsura,endayah,is_extra", 1, 0, 2, 5, 0);
        insert(db, "readings", 1, "startsura,startayah,endsura,endayah,is_extra", 1, 1, 1, 7, 1);
        insert(db, "fasting", 0, "fasting_type", 1);
        insert(db, "fasting", 2, "fasting_type", 0);
        insert(db, "charity", 0, "sadaqah_type", 1);
        insert(db, "charity", 0, "sadaqah_type", 3);
        insert(db, "charity", 3, "sadaqah_type", 2);
        db.openHelper.close();

        GraphActivity a = start(GraphActivity.class, null);
        // Percentages are truncated, not rounded: 1 of 7 days gives 14 and 6 of 7 gives 85, not
        // 86.
        assertEquals(Arrays.asList("Days with all five prayers: 1 (14%)", "Other days: 6 (85%)",
            "In congregation: 2 (28%)", "On time: 2 (28%)", "Late: 1 (14%)", "Missed: 1 (14%)", "Made up: 1 (14%)",
            "Excused: 0 (0%)"), summary(a));
        // Yesterday counts 1 despite its two rows: the row with status 4, listed as Missed, is
        // left out, while all five of today's rows count, status 5 included.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 1, 5), chart(a));
        // A week runs from six days ago through today.
        assertEquals(GraphActivity.DATE_FORMAT.format(daysAgo(6) * 1000), a.binding.minDate.getText().toString());

        // The daily reading counts 12 ayahs and the extra one 7, 19 in all: 12/19 gives 63%, 7/19
        // truncates to 36%, and 19 over 7 days gives 2.71.
        assertEquals(Arrays.asList("Days read: 2 (28%)", "Days not read: 5 (71%)", "Ayahs in daily readings: 12 (63%)",
            "Ayahs in extra suras: 7 (36%)", "Average ayahs per day (2.71)"), summary(tab(a, 1)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 7, 12), chart(a));

        // The type 0 fast two days ago counts neither as a fasted day nor under any kind, and the
        // kinds' percentages are taken over the one fasted day.
        assertEquals(Arrays.asList("Days fasted: 1 (14%)", "Days not fasted: 6 (85%)", "Obligatory: 1 (100%)",
            "Voluntary: 0 (0%)", "Make-up: 0 (0%)", "Expiation: 0 (0%)", "Vow: 0 (0%)"), summary(tab(a, 2)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 1), chart(a));

        // Today's two entries make one day with sadaqah, and each of the three entries is a third.
        assertEquals(Arrays.asList("Days with sadaqah: 2 (28%)", "Days without sadaqah: 5 (71%)", "Money: 1 (33%)",
            "Food: 1 (33%)", "Clothes: 1 (33%)", "Help: 0 (0%)", "Smile: 0 (0%)", "Other: 0 (0%)"), summary(tab(a, 3)));
        assertEquals(Arrays.asList(0, 0, 0, 1, 0, 0, 2), chart(a));

        // All: prayers done and ayahs read (998), days fasted and days with sadaqah (999)
        assertEquals(Arrays.asList("Prayers done: 6", "Ayahs read: 19", "Days fasted: 1", "Days with sadaqah: 2"),
            summary(tab(a, 4)));
        // Today sums 5 prayers, 12 ayahs, 1 fast and 2 sadaqah entries to 20; yesterday sums 1
        // prayer and 7 ayahs to 8; three days ago holds 1 sadaqah entry.
        assertEquals(Arrays.asList(0, 0, 0, 1, 0, 8, 20), chart(a));

        // last month: every day from a month ago (exclusive) to today
        a.binding.graphPager.setCurrentItem(1);
        // The time selector sits on the pager's second page, and button 2 picks the month range.
        a.binding.timeSelector.check(2);
        idle();
        Calendar first = DateHelper.today();
        first.add(Calendar.MONTH, -1);
        // Rounding the millisecond difference keeps the day count whole when a daylight-saving
        // hour falls inside the month.
        int days = (int) Math.round((DateHelper.today().getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
        assertEquals(days, chart(a).size());
        // The first date is days - 1 back, since today is the last of those days.
        assertEquals(GraphActivity.DATE_FORMAT.format(daysAgo(days - 1) * 1000), a.binding.minDate.getText().toString());
    }

    @Test
    public void aPeriodWithNoRecordsChartsZerosForEveryDay() {
        GraphActivity a = start(GraphActivity.class, null);
        // With no rows every count is zero, the week still spans 7 days, and the average shows as
        // .00.
        assertEquals(Arrays.asList("Days read: 0 (0%)", "Days not read: 7 (100%)", "Ayahs in daily readings: 0 (0%)",
            "Ayahs in extra suras: 0 (0%)", "Average ayahs per day (.00)"), summary(tab(a, 1)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), chart(a));
        // the chart page's first date comes from the chart
        a.binding.graphPager.setCurrentItem(1);
        // Button 3 picks the year range, whose first day is the day after the same date one year
        // ago.
        a.binding.timeSelector.check(3);
        idle();
        Calendar first = DateHelper.today();
        first.add(Calendar.YEAR, -1);
        first.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(GraphActivity.DATE_FORMAT.format(first.getTime()), a.binding.minDate.getText().toString());
    }

    @Test
    public void mergeCountsAddsPerDayInTheFirstMapsOrder() {
        Map<Long, Integer> first = new LinkedHashMap<>(), second = new LinkedHashMap<>();
        first.put(3L, 1);
        first.put(2L, 2);
        second.put(2L, 3);
        second.put(3L, 4);
        // Day 3 sums 1 + 4 and day 2 sums 2 + 3, listed in the first map's order rather than the
        // second's.
        assertEquals("{3=5, 2=5}", DateHelper.mergeCounts(first, second).toString());
    }

    @Test
    public void rectDraggerPansEachAxisAgainstTheDrag() {
        MultiSeriesRenderer r = new MultiSeriesRenderer();
        r.scalesCount = 1;
        r.minX = new double[]{0};
        r.maxX = new double[]{100};
        r.minY = new double[]{0};
        r.maxY = new double[]{50};
        r.panXEnabled = r.panYEnabled = true;
        r.orientation = 1;
        XYChart chart = new XYChart(new ChartDataset(1), r);
        // A 200 by 100 screen over spans of 100 by 50 gives 0.5 data units per pixel on both axes.
        chart.screenRect = new Rect(0, 0, 200, 100);
        RectDragger dragger = new RectDragger(chart);
        // x 10 -> 14 and y 25 -> 30 in data units
        dragger.moveSelection(20, 50, 28, 40);
        // The drag moves 8 px right (4 units) and 10 px up (5 units), and the ranges move against
        // it: x to [-4, 96] and y to [-5, 45].
        assertEquals("[-4.0, 96.0, -5.0, 45.0]", Arrays.toString(dragger.getRange(0)));
        // vertical: the deltas swap through the spans' ratio (2)
        r.orientation = 2;
        r.panYEnabled = false;
        dragger.moveSelection(20, 50, 28, 40);
        // Starting from the last range, x shifts by +10, the y delta of 5 times 2, while y stays
        // at [-5, 45] because its panning is off.
        assertEquals("[6.0, 106.0, -5.0, 45.0]", Arrays.toString(dragger.getRange(0)));
    }
}
