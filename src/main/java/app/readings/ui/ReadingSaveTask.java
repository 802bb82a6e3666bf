/*
 * Writes one day's daily reading to the readings table, and optionally the daily reading of a
 * second day, in one transaction. It then updates QuranAdapter's cache and redraws the affected
 * rows. The second day is the neighbour that QuranFragment.onOptionPicked rewrites so the readings
 * stay chained. Times arrive in milliseconds, are stored in seconds, and are cached under day
 * starts in milliseconds. onPostExecute clears the fragment's saveTask whatever the outcome.
 */
package app.readings.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.dranonor.tracker.ui.activity.MainActivity;

import data.DatabaseHelper;
import model.Reading;
import util.DateHelper;

import java.util.Calendar;

public final class ReadingSaveTask extends AsyncTask {
  public final QuranFragment fragment;
  public final int position;
  public final long timeMillis;
  public final Reading reading;
  /**
   * secondDate, secondReading and secondPosition are all null when there is no neighbour to
   * rewrite.
   */
  public final Long secondDate;
  public final Reading secondReading;
  public final Integer secondPosition;

  public ReadingSaveTask (QuranFragment fragment, int position, long timeMillis, Reading reading, Integer secondPosition, Long secondDate, Reading secondReading) {
    super();
    this.fragment = fragment;
    this.position = position;
    this.timeMillis = timeMillis;
    this.reading = reading;
    this.secondDate = secondDate;
    this.secondReading = secondReading;
    this.secondPosition = secondPosition;
  }

  @Override
  public final Object doInBackground (Object... params) {
    MainActivity activity = (MainActivity) fragment.getActivity();
    DatabaseHelper database = activity.database;

    Long secondTs = null;
    // Integer division drops the milliseconds: 86400500 becomes 86400.
    if (secondDate != null)
      secondTs = secondDate / 1000;

    long ts = timeMillis / 1000;
    if (database.openHelper == null) {
      database.open();
    }
    boolean result = false;
    SQLiteDatabase db = database.db;
    if (db != null) {
      db.beginTransaction();
      // Only the daily row (is_extra 0) is replaced, so the day's extra suras stay.
      db.delete("readings", "ts= ? AND is_extra = ?", new String[] {String.valueOf(ts), "0"});
      // With a null reading, the day's daily row is only removed.
      if (reading != null) {
        ContentValues values = new ContentValues();
        values.put("ts", ts);
        values.put("startayah", reading.startAyah);
        values.put("startsura", reading.startSura);
        values.put("endayah", reading.endAyah);
        values.put("endsura", reading.endSura);
        values.put("is_extra", 0);
        db.insert("readings", null, values);
      }
      // The second day is rewritten only when both its date and its new reading are given.
      if (secondTs != null) {
        if (secondReading != null) {
          // Like the first delete, only the daily row goes, so the day's extra rows stay.
          db.delete("readings", "ts= ? AND is_extra = ?", new String[] {secondTs.toString(), "0"});
          ContentValues values = new ContentValues();
          values.put("ts", secondTs);
          values.put("startayah", secondReading.startAyah);
          values.put("startsura", secondReading.startSura);
          values.put("endayah", secondReading.endAyah);
          values.put("endsura", secondReading.endSura);
          values.put("is_extra", 0);
          db.insert("readings", null, values);
        }
      }
      // Both days' changes commit together when the transaction ends.
      db.setTransactionSuccessful();
      db.endTransaction();
      result = true;
    }
    return result;
  }

  @Override
  public final void onPostExecute (Object  owner) {
    Boolean result = (Boolean) owner;
    if ((result != null) && result) {
      Calendar cal = DateHelper.newCalendar();
      cal.setTimeInMillis(timeMillis);
      cal = DateHelper.truncateToDay(cal);
      long dt = cal.getTimeInMillis();
      QuranAdapter adapter = (QuranAdapter) fragment.adapter;
      // Keyed by day start so that getView, which looks up by date.getTime(), finds it.
      adapter.readingsByDate.put(dt, reading);

      if (secondDate != null) {
        cal = DateHelper.newCalendar();
        cal.setTimeInMillis(secondDate);
        cal = DateHelper.truncateToDay(cal);
        dt = cal.getTimeInMillis();
        adapter.readingsByDate.put(dt, secondReading);
      }

      // Only the first row counts here: a full notifyDataSetChanged runs whenever that row is not
      // on screen, even if the second row was redrawn in place.
      boolean refreshed = false;
      int first = fragment.listView.getFirstVisiblePosition();
      int last = fragment.listView.getLastVisiblePosition();
      View view;

      // getChildAt is relative to the first visible row: position 12 with first 10 is child 2.
      if (position >= first && position <= last) {
        view = fragment.listView.getChildAt(position - first);
        if (view != null) {
          fragment.adapter.getView(position, view, fragment.listView);
          refreshed = true;
        }
      }

      if (secondPosition != null) {
        if (secondPosition >= first && secondPosition <= last) {
          view = fragment.listView.getChildAt(secondPosition - first);
          if (view != null) {
            fragment.adapter.getView(secondPosition, view, fragment.listView);
          }
        }
      }

      if (refreshed == false) {
        fragment.adapter.notifyDataSetChanged();
      }
    }

    fragment.saveTask = null;
  }
}
