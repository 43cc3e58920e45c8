/*
 * Opens the SQLite file that CollectDao and HistoryDao both use, and creates their two tables the
 * first time it is opened.
 */
package com.bravavio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDatabaseHelper extends SQLiteOpenHelper {

    public RecordDatabaseHelper(Context context) {
        super(context, "record_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the favourites table has a selected column, and the page code writes the text "yes"
        // or "no" into it.
        db.execSQL("create table collect(_id integer primary key autoincrement, title varchar(500), url varchar(500), selected varchar(20))");
        db.execSQL("create table history(_id integer primary key autoincrement, title varchar(500), url varchar(500))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
