/*
 * An immutable day and month with no year; HijriUtils.toHijri is what builds it.
 */
package app.dates;

/**
 * A day of the Hijri calendar; month is 1-based.
 */
public final class HijriDate {
    public final int day;
    public final int month;

    public HijriDate(int day, int month) {
        this.day = day;
        this.month = month;
    }
}
