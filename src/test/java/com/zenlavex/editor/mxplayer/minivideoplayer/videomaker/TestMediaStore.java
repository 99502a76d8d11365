/*
 * Serves video rows to whatever queries the media authority in a Robolectric test. register
 * installs the provider under MediaStore.AUTHORITY, and addVideo fills its in-memory table with
 * columns derived from a file path. query and delete act only on URIs under the external video
 * collection, and add an id filter when the URI ends in a number. insert, update and getType do
 * nothing.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The host's media provider (authority "media") for tests: the video collection as one SQLite
 * table that honours projection, selection, arguments and sort order; an id at the end of a URI
 * selects that row. Other collections, thumbnails among them, answer no cursor.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate, which register triggers, so addVideo works only on a registered
     * instance.
     */
    SQLiteDatabase db;

    public static TestMediaStore register() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a video and returns its id; bucket is the folder name, taken from the path. */
    public long addVideo(String path, String mimeType, String duration, long size, String dateTaken) {
        // For /sdcard/Movies/a_clip.mp4 this gives name a_clip.mp4, folder /sdcard/Movies, title
        // a_clip and bucket Movies; a path with no slash makes the folder substring throw.
        String name = path.substring(path.lastIndexOf('/') + 1);
        String folder = path.substring(0, path.lastIndexOf('/'));
        ContentValues values = new ContentValues();
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_display_name", name);
        values.put("_data", path);
        values.put("mime_type", mimeType);
        values.put("duration", duration);
        values.put("_size", size);
        values.put("datetaken", dateTaken);
        values.put("bucket_display_name", folder.substring(folder.lastIndexOf('/') + 1));
        // Equal folder paths give equal bucket ids, since the id is the path's String hash.
        values.put("bucket_id", folder.hashCode());
        // Returns the new row id, or -1 if SQLite rejects the row.
        return db.insert("video", null, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, datetaken TEXT, mime_type TEXT, duration TEXT, "
                + "_size INTEGER, _data TEXT, _display_name TEXT, bucket_display_name TEXT, bucket_id INTEGER)");
        return true;
    }

    private boolean isVideos(Uri uri) {
        // Prefix match on the path, so the collection URI matches with or without a trailing id.
        return uri.getPath().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.getPath());
    }

    private String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment is taken as a row id.
        if (!last.matches("\\d+")) {
            return selection;
        }
        String byId = "_id = " + last;
        // With selection bucket_id = ? and a URI ending in 7, this gives (bucket_id = ?) AND _id =
        // 7; the parentheses keep an OR in the caller's selection from escaping the id filter.
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Any other collection, thumbnails among them, gets a null cursor.
        return !isVideos(uri) ? null : db.query("video", projection, withId(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return isVideos(uri) ? db.delete("video", withId(uri, selection), args) : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
