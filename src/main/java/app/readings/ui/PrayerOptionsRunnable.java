package app.readings.ui;

import android.view.View;

import com.dranonor.tracker.R;

import java.util.Date;

/**
 * Opens the option popup for one prayer cell, row i of the list and column j of its boxes.
 */
public final class PrayerOptionsRunnable implements Runnable {

    public final PrayerAdapter fragment;
    public final View view;
    public final int row;
    public final int column;

    public PrayerOptionsRunnable(int i, int j, View v, PrayerAdapter owner) {
        fragment = owner;
        view = v;
        row = i;
        column = j;
    }

    @Override
    public final void run() {
        View view = this.view;
        int i = row;
        int j = column;
        PrayerFragment prayerFragment = fragment.owner;
        PrayerAdapter adapter = (PrayerAdapter) prayerFragment.adapter;
        Date date = (Date) adapter.dates.get(i);
        int[] statuses = null;
        if (date != null) {
            statuses = (int[]) adapter.squaresCache.get(date.getTime());
        }
        // A day with no cached statuses starts the popup at option 0.
        int pos = statuses != null ? statuses[j] : 0;
        boolean male = prayerFragment.isMale;
        // The icon set and the option labels are chosen together by gender and must stay in step.
        int[] icons = male ?
                PrayerFragment.malePrayerIcons
                :
                PrayerFragment.femalePrayerIcons;
        int prayer = male ?
                R.array.prayer_options_m :
                R.array.prayer_options_f;

        prayerFragment.datePopup.show(prayerFragment, view, i, j, pos, prayer, R.array.prayer_values, icons, null);
    }
}
