/*
 * Fasting screen built on PinnedListFragment: it supplies a FastingAdapter, a ReportLoaderTask and
 * the fasting_hdr pinned header. When an option is picked, onOptionPicked turns the list item into
 * day millis and starts a FastingSaveTask with the position and the chosen type. That task stores
 * the choice and then updates the adapter's statusByDate and the row.
 */
package app.readings.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.SuraItemClickListener;
import app.tasks.ReportLoaderTask;
import app.ui.list.DayAdapter;
import app.ui.list.PinnedListFragment;

import base.BaseActivity;

import com.dranonor.tracker.R;

import java.util.Date;

import util.DateHelper;

public class FastingFragment extends PinnedListFragment {

    /**
     * Row backgrounds indexed by fasting type minus one; FastingAdapter.getView reads them.
     */
    public static final int[] fastingDrawables = {
            R.drawable.fasting_row_fareedah,
            R.drawable.fasting_row_tatawou,
            R.drawable.fasting_row_qadaa,
            R.drawable.fasting_row_kaffarah,
            R.drawable.fasting_row_nazr
    };

    public static final int[] statusIcons = {
            2131230878,
            2131230883,
            2131230882,
            2131230879,
            2131230880,
            2131230881
    };

    /**
     * Latest save started by onOptionPicked; the task sets it back to null when it finishes.
     */
    public AsyncTask saveTask = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call creates listView, so the click listener can only be attached after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new SuraItemClickListener(1, this));
        return view;
    }

    @Override
    public final DayAdapter createAdapter(BaseActivity activity) {
        return new FastingAdapter(this, activity);
    }

    @Override
    public final AsyncTask createLoadTask() {
        return new ReportLoaderTask(3, this);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.fasting_hdr;
    }

    @Override
    public final void onOptionPicked(int position, int column, int status) {
        Object obj = listView.getItemAtPosition(position);
        // A null item leaves the choice unsaved.
        if (obj == null) return;
        long date = DateHelper.dayMillis((Date) obj);
        // An earlier save still runs to its end: saves run one after another, and each updates its
        // own day in onPostExecute.
        saveTask = new FastingSaveTask(this, date);
        // Sends list position and fasting type; column is not used here.
        saveTask.execute(new Integer[]{position, status});
    }
}
