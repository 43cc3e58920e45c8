/*
 * Keeps the browsing history in the history table. When rows go in through add, each url has one
 * row. add removes any earlier row for the url before inserting, so a revisited page moves to the
 * top of getAll, which orders by _id descending. Like CollectDao, each method opens and closes the
 * database itself.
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

public class HistoryDao {

    private RecordDatabaseHelper dbHelper;

    public HistoryDao(Context context) {
        dbHelper = new RecordDatabaseHelper(context);
    }

    public void add(String title, String url) {
        // 先删除已存在的
        if (exists(url)) {
            deleteByUrl(url);
        }
        // 再添加
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("url", url);
        db.insert("history", null, cv);
        db.close();
    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null where-clause deletes every row in the table.
        db.delete("history", null, null);
        db.close();
    }

    public void deleteByUrl(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.delete("history", "url=?", new String[]{url});
        db.close();
    }

    public List<RecordItem> getAll() {
        List<RecordItem> items = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("history", new String[]{"title", "url"}, null, null, null, null, "_id desc");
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

    public boolean exists(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("history", null, "url=?", new String[]{url}, null, null, null);
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }

}
