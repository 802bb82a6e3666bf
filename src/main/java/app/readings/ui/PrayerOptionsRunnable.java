/*
 * Reads the cell's current status from the adapter's squaresCache. It chooses the icons and label
 * arrays by the fragment's gender flag and passes them, with the shared values array, to the
 * fragment's options popup.
 */
package app.readings.ui;

import android.view.View;

import com.dranonor.tracker.R;

import java.util.Date;

/**
 * Opens the option popup for one prayer cell: a row of the list and a column of its boxes.
 */
public final class PrayerOptionsRunnable implements Runnable {

    public final PrayerAdapter owner;
    public final View view;
    public final int row;
    public final int column;

    public PrayerOptionsRunnable(int row, int column, View view, PrayerAdapter owner) {
        this.owner = owner;
        this.view = view;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void run() {
        PrayerFragment prayerFragment = owner.owner;
        PrayerAdapter adapter = (PrayerAdapter) prayerFragment.adapter;
        Date date = (Date) adapter.dates.get(row);
        int[] statuses = null;
        if (date != null) {
            // The cache is keyed by the date's millis; a day without an entry gives null.
            statuses = adapter.squaresCache.get(date.getTime());
        }
        // With no stored data the popup opens with status 0.
        int current = statuses != null ? statuses[column] : 0;
        boolean male = prayerFragment.isMale;
        int[] icons = male ?
                PrayerFragment.malePrayerIcons
                :
                PrayerFragment.femalePrayerIcons;
        // Labels follow the same gender choice as the icons, and both use R.array.prayer_values.
        int optionLabels = male ?
                R.array.prayer_options_m :
                R.array.prayer_options_f;

        prayerFragment.optionsPopup.show(prayerFragment, view, row, column, current, optionLabels, R.array.prayer_values, icons, null);
    }
}
