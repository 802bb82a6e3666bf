/*
 * Delivers messages on the looper it was given and turns message 1 into a call to the fragment's
 * refreshDates.
 */
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.list.PinnedListFragment;

/**
 * The list's handler on the main looper: message 1, sent for midnight, refreshes the dates.
 */
public final class MainHandler extends Handler {
    public final PinnedListFragment fragment;

    public MainHandler(PinnedListFragment fragment, Looper looper, int tag) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every other what value is ignored.
        if (msg.what == 1) {
            fragment.refreshDates();
        }
    }
}
