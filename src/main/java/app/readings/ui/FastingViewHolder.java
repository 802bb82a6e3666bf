/*
 * Holds the fasting row views that FastingAdapter looks up once and reuses.
 */
package app.readings.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.list.DayViewHolder;

public final class FastingViewHolder extends DayViewHolder {
    public TextView hijriDayText;
    public TextView hijriMonthText;
    public TextView typeText;
    public View area;
}
