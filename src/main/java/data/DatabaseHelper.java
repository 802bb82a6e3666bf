/*
 * Opens the app's SQLite file on demand and reads one of four tables for a range of ts values.
 * Every query goes through the private query, which opens the database first when needed, so
 * callers need not call open themselves.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sqlite.TrackerOpenHelper;

/**
 * The app's database: opened on first use, closed by MainActivity. The queries take the bounds of
 * a range of day starts in seconds, in either order, and return its rows in table column order.
 */
public final class DatabaseHelper {
    public final Context context;
    public TrackerOpenHelper openHelper;
    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void open() {
        openHelper = new TrackerOpenHelper(context, "islamtracker.db", null, 1);
        // Opening a new file here makes TrackerOpenHelper create the tables.
        db = openHelper.getWritableDatabase();
    }

    public Cursor queryReadings(long from, long to) {
        return query("readings", from, to);
    }

    public Cursor queryFasting(long from, long to) {
        return query("fasting", from, to);
    }

    public Cursor queryPrayers(long from, long to) {
        return query("prayers", from, to);
    }

    public Cursor querySadaqah(long from, long to) {
        return query("charity", from, to);
    }

    private Cursor query(String table, long from, long to) {
        if (openHelper == null) {
            open();
        }
        // Bounds are sorted, so from 200 and to 100 gives BETWEEN 100 AND 200, inclusive at both
        // ends.
        String[] args = {String.valueOf(Math.min(from, to)), String.valueOf(Math.max(from, to))};
        // Null columns return every column in table order, which DateHelper reads by index; rows
        // come oldest first.
        return db.query(table, null, "ts BETWEEN ? AND ?", args, null, null, "ts");
    }
}
