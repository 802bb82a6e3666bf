/*
 * Row holder for the prayer list, keeping the prayer boxes and the header boxes.
 */
package app.readings.ui;

import com.dranonor.tracker.ui.widgets.PrayerBoxesHeaderLayout;
import com.dranonor.tracker.ui.widgets.PrayerBoxesLayout;

import app.ui.list.DayViewHolder;

public final class PrayerHeaderHolder extends DayViewHolder {
    public PrayerBoxesLayout boxes;
    public PrayerBoxesHeaderLayout headerBoxes;
}
