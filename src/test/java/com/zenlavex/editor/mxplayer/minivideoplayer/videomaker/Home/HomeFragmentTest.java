/*
 * Tests the all-videos tab against TestMediaStore, seeded with three videos, with AsyncTasks run
 * inline. It covers hiding, size and duration text, the intent a tapped row starts, stored sort
 * choices, undated videos sorting last, the delete path through Service_DeleteFiles and its
 * broadcast, and bytesToHuman's unit boundaries.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Activity_Player;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivity;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivityTest;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Service_DeleteFiles;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.TestMediaStore;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList.ModelVideos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The all-videos tab: listing, sorting, playing and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    TestMediaStore media;
    /**
     * MediaStore ids of the three seeded videos, in insertion order b, a, c. Name order (a, b, c)
     * and date order (a, c, b) differ from it.
     */
    long b, a, c;

    @Before
    public void setUp() {
        // Lets the .mp4 extension resolve to video/mp4 under Robolectric.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = TestMediaStore.register();
        // The arguments are path, MIME type, duration in ms, size in bytes and date taken. 3725000
        // ms is 1 h 2 min 5 s.
        b = media.addVideo("/sdcard/Movies/b_clip.mp4", "video/mp4", "3725000", 1536, "300");
        // A blank duration shows as 00:00:00 in the rows below. 1023 bytes stays in bytes.
        a = media.addVideo("/sdcard/Movies/a_clip.mp4", "video/mp4", " ", 1023, "100");
        // 1048576 bytes is exactly 1024 × 1024 and shows as "1 MB". 5000 ms shows as 00:00:05.
        c = media.addVideo("/sdcard/Movies/c_clip.mp4", "video/mp4", "5000", 1048576, "200");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment videosTab(HomeActivity home) {
        return HomeActivityTest.tab(home, HomeFragment.class);
    }

    /** The rows of the grid, each as "title|size|duration". */
    private static List<String> rows(HomeActivity home) {
        // Measuring and laying out a 4000-pixel-tall grid binds a holder for every row, so none of
        // the lookups below answers null.
        RecyclerView grid = videosTab(home).rootView.findViewById(R.id.recyclerView_videosList);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText() + "|"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_resolution)).getText() + "|"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_duration)).getText());
        }
        return rows;
    }

    @Test
    public void listsUnhiddenVideosNewestFirstAndPlaysTappedRow() {
        // b is hidden before the first load. Only c (date 200) and a (date 100) remain, newest
        // first.
        new DatabaseClass(RuntimeEnvironment.getApplication()).insertHiddenData(b, "b_clip", "", "1");
        HomeActivity home = HomeActivityTest.startHome();

        assertEquals(Arrays.asList("c_clip.mp4|1 MB|00:00:05", "a_clip.mp4|1023 BYTE|00:00:00"), rows(home));

        RecyclerView grid = videosTab(home).rootView.findViewById(R.id.recyclerView_videosList);
        // Tapping row 1, a_clip, starts the player with index 1 into the shown order [c, a].
        // Activity_Player reads that as array[video].
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView_itemVideo).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Player.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("video", -1));
        // The extra is an ArrayList<Integer>, so the long ids are cast for the comparison.
        assertEquals(Arrays.asList((int) c, (int) a), play.getIntegerArrayListExtra("array"));
    }

    @Test
    public void grantAfterTheFirstLoadListsTheVideos() {
        // The store starts empty, so the first load finds nothing.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        HomeActivity home = HomeActivityTest.startHome();
        assertEquals(0, rows(home).size());

        media.addVideo("/sdcard/Movies/new.mp4", "video/mp4", "1000", 10, "500");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(home.getApplication()).grantPermissions(storage);
        // Replays the permission result under the code of the last request. The tab must reload on
        // the grant: 10 bytes and 1000 ms show as "10 BYTE" and 00:00:01.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("new.mp4|10 BYTE|00:00:01"), rows(home));
    }

    /**
     * Opens the sort dialog from the menu and clicks option which. The idle lets the choice's work
     * finish.
     */
    private static void chooseSort(HomeActivity home, int which) {
        shadowOf(home).clickMenuItem(R.id.action_sort);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(which, null, options), which, which);
        idle();
    }

    @Test
    public void sortChoiceIsStoredAndUsedByTheNextLoad() {
        HomeActivity home = HomeActivityTest.startHome();
        // The default order is newest date first, and b has the largest date, 300.
        assertEquals("b_clip.mp4", rows(home).get(0).split("\\|")[0]);

        // Option 0 sorts by name. The fresh HomeActivity shows a first and c last, so the choice
        // was stored and read back on the next load.
        chooseSort(home, 0);
        HomeActivity next = HomeActivityTest.startHome();
        assertEquals("a_clip.mp4", rows(next).get(0).split("\\|")[0]);
        assertEquals("c_clip.mp4", rows(next).get(2).split("\\|")[0]);

        // Option 2 sorts by date oldest first: a 100, c 200, b 300.
        chooseSort(next, 2);
        List<String> byDate = rows(HomeActivityTest.startHome());
        assertTrue(byDate.get(0).startsWith("a_clip") && byDate.get(1).startsWith("c_clip") && byDate.get(2).startsWith("b_clip"));
    }

    @Test
    public void videosWithoutDateGoAfterDatedOnes() {
        HomeActivity home = HomeActivityTest.startHome();
        HomeFragment tab = videosTab(home);
        // Stores date sorting directly and swaps in hand-built rows. Only title and dateTaken
        // matter to the order.
        tab.sharedPreferences.edit().putInt(HomeFragment.KEY_SORTING, 2).commit();
        tab.modelVideosList.clear();
        for (String date : new String[]{null, "300", "100"}) {
            tab.modelVideosList.add(new ModelVideos(0, "", 0, 0, "taken " + date, date, "", null, "", 0, "", ""));
        }
        tab.sortVideos();
        List<String> titles = new ArrayList<>();
        for (ModelVideos video : tab.modelVideosList) {
            titles.add(video.getTitle());
        }
        // Dated rows go in ascending order and the null date goes last.
        assertEquals(Arrays.asList("taken 100", "taken 300", "taken null"), titles);
    }

    @Test
    public void deleteResultRunsServiceThatRemovesFileAndRowThenBroadcasts() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        HomeFragment tab = videosTab(home);
        File file = new File(home.getCacheDir(), "gone.mp4");
        assertTrue(file.createNewFile());
        long gone = media.addVideo(file.getPath(), "video/mp4", "1000", 10, "400");
        // Only the id and path of the selected row take part in deleting.
        tab.selToDelete.add(new ModelVideos((int) gone, "10 BYTE", 0, 0, "gone.mp4", "400", file.getPath(), null, "00:00:01", 0, "", "video/mp4"));
        ArrayList<Integer> deleted = new ArrayList<>();
        // Collects the ids from the local "com.broadcast.delete" broadcast the service sends when
        // it is done.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deleted.addAll((ArrayList<Integer>) intent.getSerializableExtra("deletedIDs"));
            }
        }, new IntentFilter("com.broadcast.delete"));

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies");
        // With request code 42 and a granted folder tree, the tab starts Service_DeleteFiles for
        // the rows in selToDelete.
        tab.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(tree));
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(Service_DeleteFiles.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service, so the test builds it from the same intent
        // and runs one start command itself.
        Robolectric.buildService(Service_DeleteFiles.class, service).create().startCommand(0, 1);
        // LocalBroadcastManager delivers on the main looper, so the receiver runs only during this
        // idle.
        idle();

        assertFalse(file.exists());
        assertEquals(0, home.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_id = ?", new String[]{String.valueOf(gone)}, null).getCount());
        assertEquals(Arrays.asList((int) gone), deleted);
    }

    @Test
    public void deleteWithNoSavedFolderGrantDeletesTheFileItself() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "plain.mp4");
        assertTrue(file.createNewFile());
        long id = media.addVideo(file.getPath(), "video/mp4", "1000", 10, "400");
        // Without a saved folder grant the service gets only "ids" and "datas", and it removes the
        // file by its path.
        Intent start = new Intent(app, Service_DeleteFiles.class)
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList((int) id)))
                .putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList(file.getPath())));
        Robolectric.buildService(Service_DeleteFiles.class, start).create().startCommand(0, 1);
        idle();
        assertFalse(file.exists());
    }

    @Test
    public void bytesToHumanSwitchesUnitAtEachPowerOf1024() {
        assertEquals("1023 BYTE", HomeFragment.bytesToHuman(1023));
        assertEquals("1 KB", HomeFragment.bytesToHuman(1024));
        // 1048575 bytes is below 1024², so the unit stays KB, but 1048575 / 1024 ≈ 1023.999 rounds
        // to 1024.
        assertEquals("1024 KB", HomeFragment.bytesToHuman(1024 * 1024 - 1));
        assertEquals("1 MB", HomeFragment.bytesToHuman(1024 * 1024));
    }
}
