/*
 * Each listener is bound to one row position and the adapter that owns the list.
 */
package listeners;

import android.view.View;

import app.readings.ui.PrayerAdapter;
import app.readings.ui.PrayerFragment;
import app.readings.ui.PrayerOptionsRunnable;

/**
 * Tap on a prayer square of the row at position: scrolls the row below the pinned header, then
 * opens the options for the square's column (its tag).
 */
public final class PrayerSquareClickListener implements View.OnClickListener {
    public final int position;
    public final PrayerAdapter adapter;

    public PrayerSquareClickListener(int position, PrayerAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        PrayerFragment fragment = adapter.owner;
        // Scrolling comes first and the options are posted 50 ms later, so the scroll has begun
        // before they open at the tapped square.
        adapter.scrollToDate(fragment.listView, position, fragment.headerHeight);
        // The square's tag must hold an Integer column index, or the cast throws.
        v.postDelayed(new PrayerOptionsRunnable(position, (Integer) v.getTag(), v, adapter), 50L);
    }
}
