/*
 * A delayed task bound to one adapter, row view and position; only mode 4 has an action, and any
 * other mode does nothing.
 */
package runnables;

import android.view.View;

import app.readings.ui.SadaqahAdapter;
import app.readings.ui.SadaqahFragment;

import com.dranonor.tracker.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Posted by a row's tap; mode 4 opens the sadaqah multi-choice popup for the row, ticked with the
 * day's types.
 */
public final class ListRunnable implements Runnable {
    public final SadaqahAdapter adapter;
    public final View view;
    public final int position;
    public final int mode;

    public ListRunnable(SadaqahAdapter adapter, View view, int position, int mode) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 4:
            SadaqahFragment fragment = adapter.fragment;
            // The row's date is looked up by its time in milliseconds; a day with no entry yields
            // null.
            List checked = (List) adapter.sadaqatByDate.get(((Date) adapter.dates.get(position)).getTime());
            fragment.optionsPopup.show(fragment, view, position, 0, 0, R.array.sadaqah_labels, R.array.sadaqah_values,
                    SadaqahFragment.sectionIcons, checked == null ? new ArrayList() : new ArrayList(checked));
            break;
        }
    }
}
