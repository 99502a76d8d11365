/*
 * Checks the folders tab of HomeActivity and Activity_FolderVideos against a TestMediaStore. setUp
 * grants storage reading, maps the mp4 extension, runs AsyncTask work on the calling thread and
 * registers the store. Each test then adds videos, opens the screens and reads row texts through
 * text, which lays the list out first. The first test spreads four videos over two folders with
 * one marked hidden, then follows a folder row into its list and a video row into the player
 * intent. The second test opens a folder that has no videos.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.folderFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Activity_Player;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FolderVideosList.Activity_FolderVideos;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivity;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivityTest;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.TestMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The folders tab and the folder's own list of videos.
 */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    TestMediaStore media;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric's MimeTypeMap starts with no mappings, so lookups by the mp4 extension need
        // this one.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // Background work of any AsyncTask runs inline; its results reach the UI once the main
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = TestMediaStore.register();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Measuring and a 1000 by 2000 layout bind the visible rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void folderRowOpensListOfThatFolderOnly() {
        media.addVideo("/sdcard/Movies/film.mp4", "video/mp4", "61000", 2048, "1");
        media.addVideo("/sdcard/DCIM/Camera/clip.mp4", "video/mp4", "1000", 10, "2");
        long trailer = media.addVideo("/sdcard/Movies/trailer.mp4", "video/mp4", "1000", 10, "3");
        long secret = media.addVideo("/sdcard/Movies/secret.mp4", "video/mp4", "1000", 10, "4");
        // Marks secret as hidden; the checks below expect it left out of the folder's video list
        // and the play array.
        new DatabaseClass(RuntimeEnvironment.getApplication()).insertHiddenData(secret, "secret", "", "4");

        HomeActivity home = HomeActivityTest.startHome();
        home.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Folders tab = HomeActivityTest.tab(home, Folders.class);
        // Two folders are expected: Movies with three videos and Camera with one, with Movies
        // first.
        assertEquals(2, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("Movies", text(tab.recyclerView, 0, R.id.tv_title));
        assertEquals("/sdcard/Movies/", text(tab.recyclerView, 0, R.id.tv_noOfItems));
        assertEquals("Camera", text(tab.recyclerView, 1, R.id.tv_title));

        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.items).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("/sdcard/Movies/", open.getStringExtra("folderPath"));
        assertEquals("Movies", open.getStringExtra("folderName"));

        Activity_FolderVideos folder = Robolectric.buildActivity(Activity_FolderVideos.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = folder.findViewById(R.id.recyclerView_folderVideosList);
        // Of the three Movies videos only trailer and film show, with the hidden secret left out.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("trailer.mp4", text(videos, 0, R.id.tv_title));
        // film is 2048 bytes, shown as 2 KB, and 61000 ms long, shown as 00:01:01.
        assertEquals("2 KB | 00:01:01", text(videos, 1, R.id.tv_sizedur));

        // The hidden video sorts first; a tap on the first row still plays that row.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_itemFolderVideos).performClick();
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals(Activity_Player.class.getName(), play.getComponent().getClassName());
        // video is an index into array; the id at that index must be trailer's, with both sides
        // cast to int since the list holds Integer values.
        assertEquals((int) trailer, (int) play.getIntegerArrayListExtra("array").get(play.getIntExtra("video", -1)));
        assertFalse(play.getIntegerArrayListExtra("array").contains((int) secret));

        // The Up arrow in the action bar is expected to finish the activity.
        shadowOf(folder).clickMenuItem(android.R.id.home);
        assertTrue(folder.isFinishing());
    }

    @Test
    public void folderWithNoVideosLeftOpensEmpty() {
        // No videos are added in this test, so the folder's query finds nothing.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_FolderVideos.class)
                .putExtra("folderPath", "/sdcard/Movies/").putExtra("folderName", "Movies");
        Activity_FolderVideos folder = Robolectric.buildActivity(Activity_FolderVideos.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = folder.findViewById(R.id.recyclerView_folderVideosList);
        assertEquals(0, videos.getAdapter().getItemCount());
    }
}
