/*
 * SQLite helper for four tables keyed by a video id: watch history, hidden videos, a bare set of
 * ids, and a saved seek value per video. Each table gets the same six operations: insert, update,
 * get one, get all, delete one and delete all. Every method opens the database through
 * getWritableDatabase or getReadableDatabase. SQLiteOpenHelper caches that connection, and the
 * first open runs onCreate or onUpgrade. Returned cursors are not closed here, so whoever receives
 * one must close it.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseClass extends SQLiteOpenHelper {

    /**
     * This is read when each helper is constructed, so changing it first would open a different
     * database file.
     */
    public static String DATABASE_NAME = "DATABASE.db";

    public static final String TABLE_HISTORY = "table_history";
    public static final String TABLE_HIDDEN = "table_hidden";
    public static final String TABLE_VIDEO_LIST = "table_video_list";
    public static final String TABLE_VIDEO_TIME = "table_video_time";

    public static final String KEY_ID = "id";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_THUMB = "thumb";
    public static final String KEY_DATE = "date";
    public static final String KEY_CREATED_DATE = "created_date";

    public static final String KEY_SEEK = "seek";

    /**
     * video_id declared INTEGER PRIMARY KEY becomes the rowid alias, so each id appears at most
     * once per table. A second insert with the same id fails and insert returns -1.
     */
    private static final String CREATE_TABLE_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY
            + "(" + KEY_VIDEO_ID + " INTEGER PRIMARY KEY, " + KEY_TITLE + " TEXT, " + KEY_THUMB + " TEXT, " + KEY_DATE + " TEXT" +
            ")";

    private static final String CREATE_TABLE_HIDDEN = "CREATE TABLE IF NOT EXISTS " + TABLE_HIDDEN
            + "(" + KEY_VIDEO_ID + " INTEGER PRIMARY KEY, " + KEY_TITLE + " TEXT, " + KEY_THUMB + " TEXT, " + KEY_CREATED_DATE + " TEXT" +
            ")";

    /**
     * With the id as the only column, this table works as a set of video ids.
     */
    private static final String CREATE_TABLE_VIDEO_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_LIST
            + "(" + KEY_VIDEO_ID + " INTEGER PRIMARY KEY" + ")";

    private static final String CREATE_TABLE_VIDEO_TIME = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_TIME
            + "(" + KEY_VIDEO_ID + " INTEGER PRIMARY KEY, " + KEY_SEEK + " INTEGER" + ")";

    public DatabaseClass(Context c) {
        // Version 2 means a database file still at version 1 goes through onUpgrade the first time
        // it is opened.
        super(c, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_HISTORY);
        db.execSQL(CREATE_TABLE_HIDDEN);
        db.execSQL(CREATE_TABLE_VIDEO_LIST);
        db.execSQL(CREATE_TABLE_VIDEO_TIME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the seek table is rebuilt; the other tables are kept as they are
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO_TIME);
        // Every create statement uses IF NOT EXISTS, so this recreates only the dropped table and
        // any table missing from an older schema, and leaves the other tables' rows alone.
        onCreate(db);
    }

    /**
     * SQLiteDatabase.insert returns -1 instead of throwing on a constraint error, so a repeated id
     * gives false here.
     */
    public boolean insertHistoryData(long vid, String title, String thumb, String date) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, vid);
        c.put(KEY_TITLE, title);
        c.put(KEY_THUMB, thumb);
        c.put(KEY_DATE, date);
        return db.insert(TABLE_HISTORY, null, c) != -1;
    }
    public boolean updateHistoryData(long id,String title,String thumb,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, id);
        c.put(KEY_TITLE, title);
        c.put(KEY_DATE, date);
        // The count of changed rows is ignored, so the method returns true even when no row has
        // this id. Check for a row with getAHistoryData when that matters.
        db.update(TABLE_HISTORY, c, KEY_VIDEO_ID + " = ?",new String[] { String.valueOf(id)});
        return true;
    }
    public Cursor getAHistoryData(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as text, but SQLite applies the column's INTEGER affinity when
        // comparing, so "5" matches the stored 5. The cursor is empty when no row has this id.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_HISTORY + " WHERE " + KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)});
        return cursor;
    }
    public Cursor getAllHistoryData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // date is a TEXT column, so DESC sorts by string. Newest comes first only if the stored
        // strings sort that way, as a year-month-day form does.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_HISTORY + " ORDER BY " + KEY_DATE + " DESC", null);
        return cursor;
    }
    public boolean deleteAHistoryData(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Because video_id is the primary key, delete returns 0 or 1, and true means a row existed
        // and was removed.
        return db.delete(TABLE_HISTORY,KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)}) > 0;
    }
    public int deleteAllHistoryData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row, and the returned value is how many rows were
        // deleted.
        return db.delete(TABLE_HISTORY, null, null);
    }


    public boolean insertHiddenData(long vid, String title, String thumb, String date) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, vid);
        c.put(KEY_TITLE, title);
        c.put(KEY_THUMB, thumb);
        c.put(KEY_CREATED_DATE, date);
        // Hidden rows store the date under created_date, which getAllHiddenData sorts by. false
        // means the id is already hidden.
        return db.insert(TABLE_HIDDEN, null, c) != -1;
    }
    public boolean updateHiddenData(long id,String title,String thumb,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, id);
        c.put(KEY_TITLE, title);
        c.put(KEY_THUMB, thumb);
        c.put(KEY_CREATED_DATE, date);
        // As with history updates, the result is true whether or not a row matched.
        db.update(TABLE_HIDDEN, c, KEY_VIDEO_ID + " = ?",new String[] { String.valueOf(id)});
        return true;
    }
    public Cursor getAHiddenData(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_HIDDEN + " WHERE " + KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)});
        return cursor;
    }
    public Cursor getAllHiddenData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Like the history query, this orders by a TEXT column, so the order follows string
        // comparison.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_HIDDEN + " ORDER BY " + KEY_CREATED_DATE + " DESC", null);
        return cursor;
    }
    public boolean deleteAHiddenData(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_HIDDEN,KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)}) > 0;
    }
    public int deleteAllHiddenData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_HIDDEN, null, null);
    }


    public boolean insertVideoListData(long vid) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, vid);
        // Returns false when the id is already in the set, because video_id is the primary key.
        return db.insert(TABLE_VIDEO_LIST, null, c) != -1;
    }
    public boolean updateVideoListData(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, id);
        db.update(TABLE_VIDEO_LIST, c, KEY_VIDEO_ID + " = ?",new String[] { String.valueOf(id)});
        return true;
    }
    public Cursor getAVideoListData(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_VIDEO_LIST + " WHERE " + KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)});
        return cursor;
    }
    public Cursor getAllVideoListData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // With no ORDER BY, SQL does not fix the order of the returned rows.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_VIDEO_LIST, null);
        return cursor;
    }
    public boolean deleteAVideoListData(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_VIDEO_LIST,KEY_VIDEO_ID + " =?", new String[]{String.valueOf(id)}) > 0;
    }
    public int deleteAllVideoListData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_VIDEO_LIST, null, null);
    }

    /**
     * Only one seek row can exist per video, so saving again for the same id makes this return
     * false. Overwrite an existing value with updateVideoTimeData.
     */
    public boolean insertVideoTimeData(long vid, int seek) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, vid);
        c.put(KEY_SEEK, seek);
        return db.insert(TABLE_VIDEO_TIME, null, c) != -1;
    }
    /**
     * When no row exists for vid, nothing changes yet the method still returns true, so a
     * first-time seek value must go through insertVideoTimeData.
     */
    public boolean updateVideoTimeData(long vid, int seek) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c = new ContentValues();
        c.put(KEY_VIDEO_ID, vid);
        c.put(KEY_SEEK, seek);
        db.update(TABLE_VIDEO_TIME, c, KEY_VIDEO_ID + " = ?",new String[] { String.valueOf(vid)});
        return true;
    }
    public Cursor getAVideoTimeData(long vid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The seek value sits in the seek column of the single returned row. The cursor is empty
        // if none was saved.
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_VIDEO_TIME + " WHERE " + KEY_VIDEO_ID + " =?", new String[]{String.valueOf(vid)});
        return cursor;
    }
    public Cursor getAllVideoTimeData() {
        SQLiteDatabase db = this.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("select * from " + TABLE_VIDEO_TIME, null);
        return cursor;
    }
    public boolean deleteAVideoTimeData(long vid) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_VIDEO_TIME,KEY_VIDEO_ID + " =?", new String[]{String.valueOf(vid)}) > 0;
    }
    /**
     * Clears every saved seek value and returns the number of rows removed.
     */
    public int deleteAllVideoTimeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_VIDEO_TIME, null, null);
    }

}
