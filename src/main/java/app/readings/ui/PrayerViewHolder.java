package app.readings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.list.DayViewHolder;

/**
 * Row views for one prayer entry, added to the shared day fields.
 */
public final class PrayerViewHolder extends DayViewHolder {
    public TextView nameText;
    public TextView timeText;
    public View container;
    public ImageView iconView;
    public TextView labelText;
    public TextView countText;
    public ImageView checkView;
}
