package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Plays the MediaStore video whose id is array[video], both taken from the launching intent. Each
 * play is recorded in the history table, and the position is kept in the video time table when the
 * screen pauses or moves to another video.
 */
public class Activity_Player extends AppCompatActivity {
    VideoView videoView;
    MediaController mediaController;
    DatabaseClass database;

    ArrayList<Integer> array;
    int video;
    long currentVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        database = new DatabaseClass(this);

        videoView = findViewById(R.id.videoView);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Next and previous step through "array" and stop at its ends.
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video < array.size() - 1) {
                    saveSeek();
                    play(video + 1);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video > 0) {
                    saveSeek();
                    play(video - 1);
                }
            }
        });

        array = getIntent().getIntegerArrayListExtra("array");
        play(getIntent().getIntExtra("video", 0));
    }

    /**
     * The callers start this screen with SINGLE_TOP, so a player already on top gets the next
     * video here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        saveSeek();
        array = intent.getIntegerArrayListExtra("array");
        play(intent.getIntExtra("video", 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveSeek();
    }

    private void play(int position) {
        video = position;
        currentVideoId = array.get(video);
        videoView.setVideoURI(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, currentVideoId));

        Cursor seekCursor = database.getAVideoTimeData(currentVideoId);
        if (seekCursor.moveToFirst()) {
            videoView.seekTo(seekCursor.getInt(seekCursor.getColumnIndex(DatabaseClass.KEY_SEEK)));
        }
        seekCursor.close();
        videoView.start();

        saveHistory();
    }

    /**
     * The date is stored as "yyyy-MM-dd HH:mm:ss", whose string order is its time order, as
     * getAllHistoryData's sort needs.
     */
    private void saveHistory() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA},
                MediaStore.Video.Media._ID + " = ?", new String[]{String.valueOf(currentVideoId)}, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String thumb = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            if (!database.insertHistoryData(currentVideoId, title, thumb, date)) {
                database.updateHistoryData(currentVideoId, title, thumb, date);
            }
        }
        cursor.close();
    }

    private void saveSeek() {
        int seek = videoView.getCurrentPosition();
        if (!database.insertVideoTimeData(currentVideoId, seek)) {
            database.updateVideoTimeData(currentVideoId, seek);
        }
    }
}
