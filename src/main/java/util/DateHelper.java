/*
 * Turns times into local day starts and builds the graph screen's statistics. Each loader queries
 * one table for a range of day starts in seconds, seeds a zero count per day with newStats, adds
 * each row to its day and to total 998 through addCount and to per-key totals through add, then
 * sets 999 with countDays. Cursors are read by column index, so TrackerOpenHelper's column order
 * must hold.
 */
package util;

import android.database.Cursor;
import android.util.SparseIntArray;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import data.DatabaseHelper;
import data.StatsResult;
import quran.SuraData;

/**
 * Day arithmetic shared by the lists, the tasks and the statistics: days are keyed by their start
 * (00:00 local time) in milliseconds.
 */
public final class DateHelper {
    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    /** Today at 00:00. */
    public static Calendar today() {
        return truncateToDay(newCalendar());
    }

    /** Moves the calendar to the start of its day and returns it. */
    public static Calendar truncateToDay(Calendar calendar) {
        // HOUR_OF_DAY, not HOUR, so an afternoon time also drops to 00:00 in the calendar's own
        // time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The start of the calendar's day in milliseconds. */
    public static long toMillis(Calendar calendar) {
        return truncateToDay(calendar).getTimeInMillis();
    }

    /** The start of the date's day in milliseconds. */
    public static long dayMillis(Date date) {
        // A fresh calendar, because toMillis changes the one it is given.
        Calendar calendar = newCalendar();
        calendar.setTime(date);
        return toMillis(calendar);
    }

    /**
     * Prayers of the days from start to end (seconds): a count per status, prayers done per day and
     * in all (998: every status but 0, missed 4 and excused 6 of prayer_values), and 999 the days
     * whose five daily prayers (columns 0 to 4) were all done.
     */
    public static StatsResult loadPrayerStats(DatabaseHelper database, long start, long end) {
        Cursor cursor = database.queryPrayers(start, end);
        StatsResult result = newStats(start, end);
        Map<Long, Integer> fivePrayers = new HashMap<>();
        while (cursor.moveToNext()) {
            // Every status, even 0, 4 and 6, gets its own total; only done prayers count per day
            // and in 998.
            int status = cursor.getInt(3);
            add(result.totals, status, 1);
            if (status != 0 && status != 4 && status != 6) {
                long day = addCount(result, cursor.getLong(1), 1);
                // Only salah 0 to 4 count toward a full day.
                if (cursor.getInt(2) < 5) {
                    fivePrayers.merge(day, 1, Integer::sum);
                }
            }
        }
        cursor.close();
        // UNIQUE(ts, salah) keeps one row per prayer per day, so a day at 5 had all five done and
        // adds one to 999.
        result.totals.put(999, countDays(fivePrayers, 5));
        return result;
    }

    /**
     * Ayahs read per day and in all (998), under 0 for daily readings and 1 for extra suras; 999
     * the days with ayahs read. A daily reading starts after its start ayah, an extra sura at it.
     */
    public static StatsResult loadReadingStats(DatabaseHelper database, long start, long end) {
        Cursor cursor = database.queryReadings(start, end);
        StatsResult result = newStats(start, end);
        while (cursor.moveToNext()) {
            int extra = cursor.getInt(6);
            // Example: daily from sura 1 ayah 0 to ayah 7 gives 7 - 0 + 0 = 7; extra from sura 2
            // ayah 1 to ayah 3 gives 3 - 1 + 1 = 3. A reversed range counts 0.
            int ayahs = Math.max(0, ayahIndex(cursor.getInt(3), cursor.getInt(2)) - ayahIndex(cursor.getInt(5), cursor.getInt(4)) + extra);
            addCount(result, cursor.getLong(1), ayahs);
            add(result.totals, extra, ayahs);
        }
        cursor.close();
        // 999 counts days whose ayahs reach at least 1, so a day whose rows add 0 ayahs is left
        // out.
        result.totals.put(999, countDays(result.dailyCounts, 1));
        return result;
    }

    public static StatsResult loadFastingStats(DatabaseHelper database, long start, long end) {
        return countTypes(database.queryFasting(start, end), start, end);
    }

    public static StatsResult loadSadaqahStats(DatabaseHelper database, long start, long end) {
        return countTypes(database.querySadaqah(start, end), start, end);
    }

    /** The two maps' counts added day by day, in the first map's order. */
    public static Map<Long, Integer> mergeCounts(Map<Long, Integer> first, Map<Long, Integer> second) {
        // Copied so neither input changes; keys only in the second map go after the first map's
        // keys.
        Map<Long, Integer> merged = new LinkedHashMap<>(first);
        for (Map.Entry<Long, Integer> entry : second.entrySet()) {
            merged.merge(entry.getKey(), entry.getValue(), Integer::sum);
        }
        return merged;
    }

    /** Rows of (_id, ts, type): a count per type (0, none, left out), per day and in all (998); 999 the days with one. */
    private static StatsResult countTypes(Cursor cursor, long start, long end) {
        StatsResult result = newStats(start, end);
        while (cursor.moveToNext()) {
            int type = cursor.getInt(2);
            // Type 0 is skipped: clearing a fast keeps its row with type 0, which must not count.
            if (type != 0) {
                addCount(result, cursor.getLong(1), 1);
                add(result.totals, type, 1);
            }
        }
        cursor.close();
        result.totals.put(999, countDays(result.dailyCounts, 1));
        return result;
    }

    /** Counts of 0 for each day from end back to start (the chart draws the first key last). */
    private static StatsResult newStats(long start, long end) {
        StatsResult result = new StatsResult();
        result.dailyCounts = new LinkedHashMap<>();
        result.totals = new SparseIntArray();
        long first = dayMillis(new Date(start * 1000L));
        Calendar day = newCalendar();
        // Steps back by calendar day, both ends included, so keys stay at local midnight across
        // daylight-saving changes; an end two days after start seeds three keys. An end before
        // start seeds none.
        for (day.setTimeInMillis(dayMillis(new Date(end * 1000L))); day.getTimeInMillis() >= first; day.add(Calendar.DAY_OF_MONTH, -1)) {
            result.dailyCounts.put(day.getTimeInMillis(), 0);
        }
        return result;
    }

    /** Adds n to the day of ts (seconds) and to total 998; returns the day. */
    private static long addCount(StatsResult result, long ts, int n) {
        long day = dayMillis(new Date(ts * 1000L));
        // A day outside the seeded range is added as a new key at the map's end.
        result.dailyCounts.merge(day, n, Integer::sum);
        add(result.totals, 998, n);
        return day;
    }

    private static void add(SparseIntArray totals, int key, int n) {
        // SparseIntArray.get gives 0 for a missing key, so the first add starts from 0.
        totals.put(key, totals.get(key) + n);
    }

    private static int countDays(Map<Long, Integer> counts, int min) {
        int days = 0;
        for (int count : counts.values()) {
            if (count >= min) {
                days++;
            }
        }
        return days;
    }

    /** Ayahs from the start of the Quran to the ayah. */
    private static int ayahIndex(int sura, int ayah) {
        for (int s = 1; s < sura; s++) {
            // Adds the counts of all earlier suras: sura 1 adds nothing, and ayahIndex(3, 5) is
            // the first two suras' counts plus 5.
            ayah += SuraData.ayahCounts[s - 1];
        }
        return ayah;
    }
}
