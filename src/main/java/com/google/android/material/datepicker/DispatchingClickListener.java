/*
 * The mode picks both the branch and the owner's type: a QuranFragment, a PopupHolder or a
 * PinnedListFragment. Any other mode does nothing.
 */
package com.google.android.material.datepicker;

import android.view.View;

import app.readings.ui.QuranFragment;
import app.ui.list.PinnedListFragment;
import app.ui.list.PopupHolder;

/**
 * One click listener for several buttons, chosen by mode: 6 switches the Quran list between daily
 * and extra readings, 7 saves the Quran popup's choice, 8 loads 30 more days into a list.
 */
public class DispatchingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public DispatchingClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
        case 6: {
            QuranFragment fragment = (QuranFragment) owner;
            // The tapped view sets the mode, and the button of the active mode is disabled, so
            // only the other button can switch back.
            fragment.dailyMode = view == fragment.dailyButton;
            fragment.dailyButton.setEnabled(!fragment.dailyMode);
            fragment.extraButton.setEnabled(fragment.dailyMode);
            // A single notifyDataSetChanged makes the same adapter redraw its rows for the new
            // mode.
            fragment.adapter.notifyDataSetChanged();
            break;
        }
        case 7: {
            PopupHolder popup = (PopupHolder) owner;
            popup.popupWindow.dismiss();
            // The adapters hold 0-based indices, and adding 1 gives the 1-based sura and ayah:
            // indices 1 and 6 report sura 2, ayah 7.
            popup.controller.onOptionPicked(popup.row, popup.suraAdapter.selectedIndex + 1, popup.pageAdapter.selectedIndex + 1);
            break;
        }
        case 8: {
            PinnedListFragment fragment = (PinnedListFragment) owner;
            fragment.adapter.initDates();
            // The change is reported after initDates, so the list shows the added days.
            fragment.adapter.notifyDataSetChanged();
            break;
        }
        }
    }
}
