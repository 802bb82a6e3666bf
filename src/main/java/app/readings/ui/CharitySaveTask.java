/*
 * Stores one day's chosen sadaqah types in the "charity" table off the main thread, then copies
 * them into the SadaqahAdapter cache and redraws that day's row. The Integer values passed to
 * execute become the new list. The background step replaces every row for the day's second-based
 * ts inside one transaction. onPostExecute runs after that and clears the fragment's saveTask
 * whether or not the write happened.
 */
package app.readings.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.dranonor.tracker.ui.activity.MainActivity;

import data.DatabaseHelper;
import util.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;

public final class CharitySaveTask extends AsyncTask {
  public final SadaqahFragment fragment;
  public final long timeMillis;
  public final int position;
  /**
   * Built in doInBackground and read again in onPostExecute, so the cache gets the same list that
   * was written.
   */
  public ArrayList sadaqat = null;

  public CharitySaveTask (SadaqahFragment fragment, int position, long timeMillis) {
    super();
    this.fragment = fragment;
    this.timeMillis = timeMillis;
    this.position = position;
  }

  @Override
  public final Object doInBackground(Object... params) {
    boolean result = false;
    sadaqat = new ArrayList();

    // Only Integer arguments are kept and anything else passed to execute is dropped; with no
    // Integers the day ends up with no rows.
    for (Object o : params) {
      if (o instanceof Integer) {
        sadaqat.add((Integer) o);
      }
    }

    MainActivity activity = (MainActivity) fragment.getActivity();
    DatabaseHelper database = activity.database;
    // The table keys days in seconds, and integer division drops the milliseconds: 86400500 ms
    // becomes 86400.
    long ts = timeMillis / 1000;

    // The helper is opened lazily; if it still has no database, the task returns false and nothing
    // is written or cached.
    if (database.openHelper == null) {
      database.open();
    }
    SQLiteDatabase db = database.db;
    if (db != null) {
      db.beginTransaction();
      // Deleting first makes the save a full replace, so types that were unticked disappear.
      db.delete("charity", "ts= ?", new String[] {String.valueOf(ts)});
      if (sadaqat != null) {
        for (Object type : sadaqat) {
          ContentValues values = new ContentValues();
          values.put("ts", ts);
          values.put("sadaqah_type", (Integer) type);
          db.insert("charity", null, values);
        }
      }
      db.setTransactionSuccessful();
      db.endTransaction();
      result = true;
    }

    return result;
  }

  @Override
  public final void onPostExecute (Object owner) {
    Boolean result = (Boolean) owner;
    if ((result != null) && result) { 
      Calendar cal = DateHelper.newCalendar();
      cal.setTimeInMillis(timeMillis);
      // The cache key is the start of the day, not timeMillis itself, because the adapter looks
      // rows up by date.getTime().
      cal = DateHelper.truncateToDay(cal);
      long dt = cal.getTimeInMillis();
      SadaqahAdapter adapter = (SadaqahAdapter) fragment.adapter;
      adapter.sadaqatByDate.put(dt, sadaqat);
      int first = fragment.listView.getFirstVisiblePosition();
      int last = fragment.listView.getLastVisiblePosition();
      // Only a row on screen can be redrawn in place, and getChildAt counts from the first visible
      // position, so position 12 with first 10 is child 2; otherwise the whole list is refreshed.
      if (position >= first && position <= last) {
        View view = fragment.listView.getChildAt(position - first);
        if (view != null) {
          fragment.adapter.getView(position, view, fragment.listView);
        } else {
          fragment.adapter.notifyDataSetChanged();
        }
      } else {
        fragment.adapter.notifyDataSetChanged();
      }
    }

    fragment.saveTask = null;
  }
}
