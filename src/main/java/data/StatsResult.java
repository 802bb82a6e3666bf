/*
 * Filled by DateHelper's loaders; both fields stay null until newStats sets them.
 */
package data;

import android.util.SparseIntArray;

import java.util.Map;

/**
 * What the graph screen shows for a period: a count per day (day start in milliseconds, newest
 * first) and totals per key (998 done in all, 999 days done).
 */
public final class StatsResult {
    public Map<Long, Integer> dailyCounts;
    public SparseIntArray totals;
}
