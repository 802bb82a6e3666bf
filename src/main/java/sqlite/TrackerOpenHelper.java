/*
 * Defines the database schema; SQLiteOpenHelper calls onCreate only when the database file does
 * not exist yet.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tracker's tables; ts is the day's start in seconds. Column orders are those the
 * cursor readers expect.
 */
public final class TrackerOpenHelper extends SQLiteOpenHelper {
    public TrackerOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DateHelper reads endayah, endsura, startayah, startsura and is_extra at indexes 2 to 6.
        db.execSQL("CREATE TABLE readings (_id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER, endayah INTEGER, endsura INTEGER, startayah INTEGER, startsura INTEGER, is_extra INTEGER)");
        // UNIQUE(ts) allows one fasting row per day.
        db.execSQL("CREATE TABLE fasting (_id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER, fasting_type INTEGER, UNIQUE(ts))");
        // One row per prayer per day; DateHelper reads salah at index 2 and status at index 3.
        db.execSQL("CREATE TABLE prayers (_id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER, salah INTEGER, status INTEGER, UNIQUE(ts, salah))");
        // Charity has no unique key, so one day can hold several types, one row each.
        db.execSQL("CREATE TABLE charity (_id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER, sadaqah_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
