/*
 * Saves one prayer's status for a day off the main thread and then refreshes the list.
 * doInBackground reads [position, salah, status], opens the database if needed and replaces the
 * row in the prayers table. Only after a successful write does onPostExecute, on the main thread,
 * update the day's array in squaresCache and rebind the row. Fields filled in the background are
 * read afterwards in onPostExecute.
 */
package app.readings.ui;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.View;

import com.dranonor.tracker.ui.activity.MainActivity;

import data.DatabaseHelper;
import util.DateHelper;

import java.util.Calendar;

public final class PrayerSaveTask extends AsyncTask {
    public final PrayerFragment fragment;
    public int position;
    public int salah;
    public int status;
    public final long dayMillis;

    public PrayerSaveTask(PrayerFragment owner, long date) {
        super();
        // All three stay -1 until doInBackground reads the parameters.
        position = -1;
        salah = -1;
        status = -1;
        fragment = owner;
        dayMillis = date;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Integer[] integers = (Integer[]) params;
        boolean saved = false;
        position = integers[0];
        salah = integers[1];
        status = integers[2];
        DatabaseHelper database = ((MainActivity)fragment.getActivity()).database;
        // The table stores the day in seconds
        long daySeconds = dayMillis / 1000L;

        if (database.openHelper == null) {
            database.open();
        }
        // If the database is not open, saved stays false and the cache keeps its old values.
        if (database.db != null) {
            ContentValues values = new ContentValues();
            values.put("ts", daySeconds);
            values.put("salah", salah);
            values.put("status", status);
            long rowId = database.db.replace("prayers", null, values);
            if (rowId != -1L) {
                saved = true;
            }
        }
        return saved;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean saved = (Boolean)result;
        if(saved != null && saved.booleanValue()){
            Calendar cal = DateHelper.newCalendar();
            cal.setTimeInMillis(dayMillis);
            // The key is cut to the start of the day to match the date keys the list looks up.
            long time = DateHelper.truncateToDay(cal).getTimeInMillis();
            PrayerAdapter adapter = (PrayerAdapter)fragment.adapter;
            int[] existing = adapter.squaresCache.get(time);
            // A new day gets seven slots at 0; saving salah 2 with status 1 gives {0,0,1,0,0,0,0}.
            // An existing array is changed in place.
            int[] prayers = existing == null ? new int[7] : existing;
            prayers[salah] = status;
            adapter.squaresCache.put(time, prayers);
            int first = fragment.listView.getFirstVisiblePosition();
            int last = fragment.listView.getLastVisiblePosition();
            // With first 10 and position 12, child 2 is rebound directly; otherwise the whole
            // adapter is notified.
            if(position >= first && position <= last){
                View child = fragment.listView.getChildAt(position - first);
                if(child != null)
                    adapter.getView(position, child, fragment.listView);
                else
                    adapter.notifyDataSetChanged();
            } else{
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared whether or not the save succeeded.
        fragment.saveTask = null;
    }
}
