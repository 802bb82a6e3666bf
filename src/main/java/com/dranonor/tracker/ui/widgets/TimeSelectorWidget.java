/*
 * Lays out one radio button per label in a row, with ids starting at 1, so GraphActivity maps the
 * checked id to its PERIODS entry by subtracting 1.
 */
package com.dranonor.tracker.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranonor.tracker.R;

/**
 * The graph screen's period choice: one button per label of time_selector_labels (last week,
 * month, year); the checked button's id is the period's index plus 1. The first is checked.
 */
public class TimeSelectorWidget extends RadioGroup {
    public TimeSelectorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] labels = getResources().getStringArray(R.array.time_selector_labels);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 rather than 0, so id 2 is index 1, the month.
            button.setId(i + 1);
            button.setText(labels[i]);
            addView(button);
        }
        // This runs in the constructor, before GraphActivity sets its listener, so the first check
        // starts no load.
        check(1);
    }
}
