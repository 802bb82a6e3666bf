/*
 * A plain holder of the Quran row's views, on top of DayViewHolder's fields. It has no logic, so
 * whoever inflates the row must assign each field before binding uses it.
 */
package app.readings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.list.DayViewHolder;

/**
 * Row views for one Quran day, added to the shared day fields.
 */
public final class QuranViewHolder extends DayViewHolder {
    public TextView label;
    public TextView ayahCountLabel;
    public View ayahArea;
    public ImageView jumpButton;
    public TextView extraLabel;
    public TextView ayahNumberLabel;
    public ImageView ayahImage;
}
