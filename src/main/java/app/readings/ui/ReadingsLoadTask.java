/*
 * Loads the daily readings and extra suras for a range of days into QuranAdapter's caches. The
 * background step also finds the most recent daily row before the range's second bound. That row
 * becomes the adapter's lastReading, so findNextReading has something to chain from. onPostExecute
 * reads the cursor from database.queryReadings, groups its rows by day start, and clears the
 * fragment's loadTask.
 */
package app.readings.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dranonor.tracker.ui.activity.MainActivity;

import data.DatabaseHelper;
import model.Reading;
import util.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class ReadingsLoadTask extends AsyncTask {
  public final QuranFragment fragment;
  public Reading lastReading = null;
  // The loaded days' range in milliseconds, in either order.
  public Object[] range;

  public ReadingsLoadTask(QuranFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final Object doInBackground (Object... params) {
    // Kept so onPostExecute can clear the extras of the same range.
    range = params;
    // Bounds arrive in milliseconds and are converted to the table's seconds.
    long minDate = (Long)params[0] / 1000;
    long maxDate = (Long)params[1] / 1000;

    MainActivity activity = (MainActivity) fragment.getActivity();
    DatabaseHelper database = activity.database;

    Cursor cursor = null;
    Reading last = null;

    // With ts below the second bound, newest first and limited to one row, the query returns the
    // last daily reading before that point.
    String query = "ts < " + maxDate + " AND is_extra = 0";
    if (database.openHelper == null) {
      database.open();
    }
    SQLiteDatabase db = database.db;
    if (db != null) {
      cursor = db.query("readings", null, query, null, null, null, "ts DESC limit 1");
    }
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        last = new Reading();
        // Columns are read by index, so these positions depend on the readings table's column
        // order.
        last.endAyah = cursor.getInt(2);
        last.endSura = cursor.getInt(3);
        last.startAyah = cursor.getInt(4);
        last.startSura = cursor.getInt(5);
      }
      cursor.close();
    }

    // Assigned here but handed to the adapter only in onPostExecute, on the main thread.
    lastReading = last;

    return database.queryReadings(minDate, maxDate);
  }

  @Override
  public final void onPostExecute (Object  owner) {
    Cursor cursor = (Cursor) owner;

    if (cursor != null) {
      // Days of the loaded range that come back without extra rows show none.
      long from = Math.min((Long) range[0], (Long) range[1]), to = Math.max((Long) range[0], (Long) range[1]);
      ((QuranAdapter) fragment.adapter).extraReadingsByDate.keySet().removeIf(day -> (Long) day >= from && (Long) day <= to);
      // An empty cursor still reaches notifyDataSetChanged below, so cleared extras vanish from
      // view.
      if (cursor.moveToFirst()) {
        HashMap readingsByDay = new HashMap();
        HashMap extrasByDay = new HashMap();
        do {
          long ts = cursor.getLong(1);
          // Stored seconds go back to milliseconds and are then truncated to the day start used as
          // the key.
          ts = ts * 1000;
          int endAyah = cursor.getInt(2);
          int endSura = cursor.getInt(3);
          int startAyah = cursor.getInt(4);
          int startSura = cursor.getInt(5);
          int extra = cursor.getInt(6);
          Calendar cal = DateHelper.newCalendar();
          cal.setTimeInMillis(ts);
          cal = DateHelper.truncateToDay(cal);
          long dt = cal.getTimeInMillis();

          // Rows flagged 1 are extras: only their end sura is kept, appended in cursor order, so
          // several extras on one day build one list.
          if (extra == 1) {
            List extraSuras = (List) extrasByDay.get(dt);
            if (extraSuras == null) {
              extraSuras = new ArrayList();
            }
            extraSuras.add(endSura);
            extrasByDay.put(dt, extraSuras);
          } else {
            // Any other flag is a daily reading; if a day has several, the last one the cursor
            // returns wins.
            Reading reading = new Reading(startAyah, startSura, endAyah, endSura);
            readingsByDay.put(dt, reading);
          }
        } while (cursor.moveToNext());

        // Entries are merged rather than replaced, so cached days outside this result keep their
        // readings.
        if (!readingsByDay.isEmpty()) {
          QuranAdapter adapter = (QuranAdapter) fragment.adapter;
          adapter.readingsByDate.putAll(readingsByDay);
        }

        if (!extrasByDay.isEmpty()) {
          QuranAdapter adapter = (QuranAdapter) fragment.adapter;
          adapter.extraReadingsByDate.putAll(extrasByDay);
        }
      }

      fragment.adapter.notifyDataSetChanged();

      QuranAdapter adapter = (QuranAdapter) fragment.adapter;
      // Set even when the cursor was empty, so a range with no rows still updates the fallback.
      adapter.lastReading = lastReading;

      cursor.close();
    }

    fragment.loadTask = null;

  }

}
