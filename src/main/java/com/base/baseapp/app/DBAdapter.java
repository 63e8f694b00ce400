package com.base.baseapp.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local table of downloaded audio (App.db). Callers open() before and close() after each use.
 * One row per user and article; the columns match what DownCenterActivity reads.
 */
public class DBAdapter {

    private static final String DB_NAME = "download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "audio";

    private final DBHelper helper;
    private SQLiteDatabase db;

    public DBAdapter(Context context) {
        helper = new DBHelper(context.getApplicationContext());
    }

    public DBAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Stores one downloaded article of a user; a second download of it replaces the row.
     */
    public long insertContact(String articleId, String userId, String name, String audioUrl,
                              String audioTime, String audioSize, String addTime, String playerPic) {
        ContentValues values = new ContentValues();
        values.put("id", articleId);
        values.put("userId", userId);
        values.put("name", name);
        values.put("audioUrl", audioUrl);
        values.put("audioTime", audioTime);
        values.put("audioSize", audioSize);
        values.put("addTime", addTime);
        values.put("playerPic", playerPic);
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * All downloads of the user, oldest first.
     */
    public Cursor getAllContacts(String userId) {
        return db.query(TABLE, null, "userId = ?", new String[]{userId}, null, null, "rowid");
    }

    public boolean deleteContact(String articleId, String userId) {
        return db.delete(TABLE, "id = ? AND userId = ?", new String[]{articleId, userId}) > 0;
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT NOT NULL, userId TEXT NOT NULL, name TEXT, "
                    + "audioUrl TEXT, audioTime TEXT, audioSize TEXT, addTime TEXT, playerPic TEXT, "
                    + "PRIMARY KEY (id, userId))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
