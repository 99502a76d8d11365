/*
 * Drives Activity_Player under Robolectric against a TestMediaStore holding two videos. It reads
 * what the player plays from the shadow VideoView, and what it records from the history table of
 * DatabaseClass. One test switches between the videos with new intents and with the controller's
 * next button. The other checks that a paused position is kept for the next launch of the same
 * video.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity_Player, opened the way the list adapters open it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Row ids of the two videos; the fresh in-memory table gives them 1 and 2, in that order.
     */
    long a, b;
    DatabaseClass database;

    @Before
    public void setUp() {
        TestMediaStore media = TestMediaStore.register();
        a = media.addVideo("/sdcard/Movies/a_clip.mp4", "video/mp4", "5000", 10, "1");
        b = media.addVideo("/sdcard/Movies/b_clip.mp4", "video/mp4", "5000", 10, "2");
        database = new DatabaseClass(RuntimeEnvironment.getApplication());
    }

    /**
     * The video extra is an index into the array of ids, not an id: playIntent(1) selects b.
     */
    private Intent playIntent(int video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Player.class);
        intent.putExtra("video", video);
        intent.putIntegerArrayListExtra("array", new ArrayList<>(Arrays.asList((int) a, (int) b)));
        return intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private static String playing(Activity_Player player) {
        // Reads the URI last handed to the view, so the checks cover which video was chosen, not
        // whether it played.
        return shadowOf(player.videoView).getVideoURIString();
    }

    private static String uri(long id) {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id;
    }

    @Test
    public void playsNamedIdRecordsHistoryOncePerVideoAndStepsToNext() {
        ActivityController<Activity_Player> controller = Robolectric.buildActivity(Activity_Player.class, playIntent(0)).setup();
        Activity_Player player = controller.get();
        assertEquals(uri(a), playing(player));

        Cursor history = database.getAllHistoryData();
        assertEquals(1, history.getCount());
        history.moveToFirst();
        assertEquals("a_clip", history.getString(history.getColumnIndex("title")));
        assertEquals("/sdcard/Movies/a_clip.mp4", history.getString(history.getColumnIndex("thumb")));
        // The title drops the extension, thumb holds the file path, and date must be in yyyy-MM-dd
        // HH:mm:ss form.
        assertTrue(history.getString(history.getColumnIndex("date")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // newIntent hands the next intent to the same running instance.
        controller.newIntent(playIntent(1));
        assertEquals(uri(b), playing(player));
        assertEquals(2, database.getAllHistoryData().getCount());
        controller.newIntent(playIntent(0));
        assertEquals(uri(a), playing(player));
        // Playing a again leaves the count at two: history keeps one row per video, not one per
        // play.
        assertEquals(2, database.getAllHistoryData().getCount());

        // The controller's next button carries the framework id next; from index 0 it moves to b.
        player.mediaController.findViewById(Resources.getSystem().getIdentifier("next", "id", "android")).performClick();
        assertEquals(uri(b), playing(player));
        // At the last index, next stays on b rather than wrapping back to a.
        player.mediaController.findViewById(Resources.getSystem().getIdentifier("next", "id", "android")).performClick();
        assertEquals(uri(b), playing(player));
    }

    @Test
    public void pausedPositionIsWhereTheVideoStartsNextTime() {
        ActivityController<Activity_Player> controller = Robolectric.buildActivity(Activity_Player.class, playIntent(1)).setup();
        controller.get().videoView.seekTo(4200);
        // Teardown through pause, stop and destroy gives the activity its chance to store the 4200
        // ms position before a new instance opens the same index.
        controller.pause().stop().destroy();

        Activity_Player again = Robolectric.buildActivity(Activity_Player.class, playIntent(1)).setup().get();
        assertEquals(uri(b), playing(again));
        assertEquals(4200, again.videoView.getCurrentPosition());
    }
}
