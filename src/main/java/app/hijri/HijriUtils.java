/*
 * Converts the instant of a Calendar to its Hijri day and month through ICU's IslamicCalendar.
 */
package app.hijri;

import android.icu.util.IslamicCalendar;

import app.dates.HijriDate;

import java.util.Calendar;

public final class HijriUtils {
    /** The Hijri day and month (1-based) of the calendar's day. */
    public static HijriDate toHijri(Calendar calendar) {
        IslamicCalendar hijri = new IslamicCalendar(calendar.getTime());
        // ICU months are 0-based, so adding 1 turns the first month, 0, into 1; only the instant
        // is passed on, not the calendar's own time zone.
        return new HijriDate(hijri.get(IslamicCalendar.DAY_OF_MONTH), hijri.get(IslamicCalendar.MONTH) + 1);
    }
}
