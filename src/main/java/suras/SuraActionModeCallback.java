/*
 * Drives the action mode shown while suras are picked; its only real work happens when the mode
 * ends.
 */
package suras;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.tasks.ReportLoaderTask;

import com.dranonor.tracker.ui.activity.SuraSelectorActivity;

/**
 * The sura selector's action mode: closing it with its done button saves the ticked suras for the
 * day; closing it with the back key saves nothing. Either way the activity finishes.
 */
public final class SuraActionModeCallback implements ActionMode.Callback {
    public final SuraSelectorActivity activity;

    public SuraActionModeCallback(SuraSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu is never updated.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // No item is handled here, so every click is left unconsumed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (activity.saveOnClose) {
            // ReportLoaderTask mode 2 receives the ticked sura numbers in ascending order.
            new ReportLoaderTask(2, activity).execute(activity.adapter.getSelectedItems());
        }
        // finish runs whether or not anything was saved.
        activity.finish();
    }
}
