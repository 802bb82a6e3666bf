/*
 * Rebuilds its children on each setSadaqat call: all icons are removed first, then one ImageView
 * is added per entry, in list order.
 */
package com.dranonor.tracker.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.readings.ui.SadaqahFragment;

import java.util.List;

/**
 * A day's sadaqah: one icon per recorded type (types 1.. index sectionIcons from 0).
 */
public class SadaqahWidget extends LinearLayout {
    public SadaqahWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSadaqat(List sadaqat) {
        removeAllViews();
        // null clears the row, the same as an empty list.
        if (sadaqat == null) return;
        for (Object type : sadaqat) {
            ImageView icon = new ImageView(getContext());
            // Entries must be Integers starting at 1: type 3 shows sectionIcons[2].
            icon.setImageResource(SadaqahFragment.sectionIcons[(Integer) type - 1]);
            addView(icon);
        }
    }
}
