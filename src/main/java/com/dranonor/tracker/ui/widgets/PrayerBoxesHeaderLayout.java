/*
 * Holds seven centred TextViews of equal weight, one per prayer column, so they line up with
 * PrayerBoxesLayout's seven squares. setExtendedMode swaps the label array and shows columns 5 and
 * 6 only when extended.
 */
package com.dranonor.tracker.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonor.tracker.R;

/**
 * The prayer names over the squares' columns: full names for five prayers, short ones for seven.
 */
public class PrayerBoxesHeaderLayout extends LinearLayout {
    public final TextView[] headerViews = new TextView[7];
    public final String[] titles;
    public final String[] extendedTitles;
    public boolean extended;

    public PrayerBoxesHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titles = getResources().getStringArray(R.array.prayer_names);
        // Both arrays are read at indices 0 to 6 on every mode change, so titles needs seven
        // entries even though it shows only five.
        extendedTitles = getResources().getStringArray(R.array.prayer_short_names);
        for (int i = 0; i < 7; i++) {
            headerViews[i] = new TextView(context);
            headerViews[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly among the visible columns; GONE columns
            // give up their share.
            addView(headerViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setExtendedMode(false);
    }

    public boolean getExtendedMode() {
        return extended;
    }

    public void setExtendedMode(boolean extendedMode) {
        extended = extendedMode;
        for (int i = 0; i < 7; i++) {
            headerViews[i].setText(extendedMode ? extendedTitles[i] : titles[i]);
            headerViews[i].setVisibility(i < 5 || extendedMode ? VISIBLE : GONE);
        }
    }
}
