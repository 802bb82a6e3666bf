/*
 * Shows the sadaqah list, loading it through a SadaqahAdapter and a ReportLoaderTask, and saves
 * the types ticked for a day through a CharitySaveTask.
 */
package app.readings.ui;

import android.os.AsyncTask;

import base.BaseActivity;

import com.dranonor.tracker.R;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.list.DayAdapter;
import app.ui.list.PinnedListFragment;
import app.tasks.ReportLoaderTask;
import util.DateHelper;

public class SadaqahFragment extends PinnedListFragment {
  public static final int[] sectionIcons = new int[] {
    2131231014,
    2131231006,
    2131231007,
    2131231005,
    2131231016,
    2131231015,
  };
  public AsyncTask saveTask = null;

  @Override
  public final DayAdapter createAdapter(BaseActivity activity) {
    return new SadaqahAdapter(this, activity);
  }

  @Override
  public final AsyncTask createLoadTask() {
    return new ReportLoaderTask(5, this);
  }

  @Override
  public final int getHeaderLayoutId() {
    return R.layout.sadaqah_hdr;
  }

  /**
   * Saves the chosen sadaqah types for the day at position; an earlier save still runs to its end.
   */
  @Override
  public final void onOptionsTicked(int position, List charities) {
    Object o = listView.getItemAtPosition(position);
    // A position with no item saves nothing.
    if (o != null) {
      Date date = (Date) o;
      long timeMillis = DateHelper.dayMillis(date);

      // Sorting first means the types are stored and cached in ascending order, whatever order
      // they were ticked in.
      Collections.sort(charities);

      saveTask = new CharitySaveTask(this, position, timeMillis);
      // The list goes in as varargs, so CharitySaveTask reads the types from its params.
      saveTask.execute(charities.toArray());
    }
  }
}
