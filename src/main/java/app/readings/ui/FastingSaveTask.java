/*
 * Saves one day's fasting type off the main thread and then refreshes the list. doInBackground
 * reads [position, type], opens the database if needed and replaces the day's row in the fasting
 * table. onPostExecute then runs on the main thread: only after a successful write does it store
 * the type in the adapter's statusByDate and rebind the row. The position and fastingType fields
 * are written in the background and read afterwards; AsyncTask makes those writes visible to
 * onPostExecute.
 */
package app.readings.ui;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.View;

import com.dranonor.tracker.ui.activity.MainActivity;

import data.DatabaseHelper;
import util.DateHelper;

import java.util.Calendar;

public final class FastingSaveTask extends AsyncTask {
    public final FastingFragment fragment;
    public int position;
    public int fastingType;
    public final long dayMillis;

    public FastingSaveTask(FastingFragment owner, long date) {
        super();
        // Both stay -1 until doInBackground reads the parameters.
        position = -1;
        fastingType = -1;
        fragment = owner;
        dayMillis = date;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Integer[] integers = (Integer[]) params;
        boolean saved = false;
        position = integers[0];
        fastingType = integers[1];
        // The host activity has to be a MainActivity for this cast to work.
        DatabaseHelper database = ((MainActivity) fragment.getActivity()).database;
        // The table stores the day in seconds
        long daySeconds = dayMillis / 1000L;

        if (database.openHelper == null) {
            database.open();
        }
        // If the database is still not open, saved stays false and nothing is cached or redrawn.
        if (database.db != null) {
            ContentValues values = new ContentValues();
            values.put("ts", daySeconds);
            values.put("fasting_type", fastingType);
            // replace inserts the row, or replaces one that conflicts on a unique key; it returns
            // -1 on error.
            long rowId = database.db.replace("fasting", null, values);
            if (rowId != -1L) {
                saved = true;
            }
        }
        return saved;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean saved = (Boolean) result;
        if (saved != null && saved.booleanValue()){
            Calendar cal = DateHelper.newCalendar();
            cal.setTimeInMillis(dayMillis);
            // The key is cut to the start of the day so it matches the keys getView looks up.
            long time = DateHelper.truncateToDay(cal).getTimeInMillis();
            FastingAdapter adapter = (FastingAdapter) fragment.adapter;
            adapter.statusByDate.put(time, fastingType);
            int first = fragment.listView.getFirstVisiblePosition();
            int last = fragment.listView.getLastVisiblePosition();
            // getChildAt counts from the first visible row: with first 10 and position 12, child 2
            // is rebound in place.
            if (position >= first && position <= last) {
                View child = fragment.listView.getChildAt(position - first);
                if (child != null)
                    adapter.getView(position, child, fragment.listView);
                else
                    adapter.notifyDataSetChanged();
            } else {
                // An off-screen row just gets the cached value when it is next drawn.
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared whether or not the save succeeded.
        fragment.saveTask = null;
    }
}
