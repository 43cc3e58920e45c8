/*
 * Reads and writes rows of the collect table, which holds the favourites. Each method opens the
 * database through its helper, runs one statement or query, and closes it before returning, so no
 * connection is held between calls. Rows are matched by url or by the selected text flag. The page
 * listeners call it for edits, and CollectLoadThread calls getAll for the full list.
 */
package com.bravavio.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravavio.db.RecordDatabaseHelper;
import com.bravavio.model.RecordItem;

import java.util.ArrayList;
import java.util.List;

public class CollectDao {

    /**
     * Each DAO builds its own helper, but both name the same database file, "record_db".
     */
    private RecordDatabaseHelper dbHelper;

    public CollectDao(Context context) {
        dbHelper = new RecordDatabaseHelper(context);
    }

    public void insert(String title, String url, String selected) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("url", url);
        cv.put("selected", selected);
        // No uniqueness check is made here, so inserting the same url twice gives two rows.
        db.insert("collect", null, cv);
        db.close();
    }

    public void deleteByUrl(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.delete("collect", "url=?", new String[]{url});
        db.close();
    }

    public void deleteBySelected(String selected) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Removes every row whose flag equals the given text; CollectClearListener passes "yes" to
        // drop all ticked favourites in one statement.
        db.delete("collect", "selected=?", new String[]{selected});
        db.close();
    }

    public void updateSelected(String url, String selected) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("selected", selected);
        db.update("collect", cv, "url=?", new String[]{url});
        db.close();
    }

    public List<RecordItem> getAll() {
        List<RecordItem> items = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only title and url are read, so the returned items have a null selected field; ordering
        // by _id desc puts the most recently inserted row first.
        Cursor cursor = db.query("collect", new String[]{"title", "url"}, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) { // 循环遍历每一行数据
            String title = cursor.getString(0);
            String url = cursor.getString(1);
            RecordItem item = new RecordItem();
            item.setTitle(title);
            item.setUrl(url);
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    public boolean existsByUrl(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("collect", null, "url=?", new String[]{url}, null, null, null);
        // moveToNext is true only when at least one row matched, so this reports presence without
        // counting rows.
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }

}
