/*
 * Drives HomeActivity's history tab, page 2. With an empty table the tab shows its placeholder.
 * With two rows it lists the newer first, and the menu's clear-all empties the table and the
 * adapter and brings the placeholder back.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The history tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so each load finishes before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Fragment_History historyTab(HomeActivity home) {
        // Selecting the page and idling the main looper lets the pager create and attach the
        // fragment before it is looked up.
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return HomeActivityTest.tab(home, Fragment_History.class);
    }

    @Test
    public void emptyHistoryShowsPlaceholder() {
        Fragment_History tab = historyTab(HomeActivityTest.startHome());
        assertEquals(View.VISIBLE, tab.linlay_null.getVisibility());
        assertEquals(0, tab.adapterHistory.getItemCount());
    }

    @Test
    public void listsNewestFirstAndClearAllEmptiesIt() {
        DatabaseClass database = new DatabaseClass(RuntimeEnvironment.getApplication());
        // The two dates are one second apart across midnight, so the newest-first order holds only
        // if string order matches time order.
        database.insertHistoryData(1, "older", "/sdcard/Movies/older.mp4", "2026-01-09 23:59:59");
        database.insertHistoryData(2, "newer", "/sdcard/Movies/newer.mp4", "2026-01-10 00:00:00");
        // The rows go in before the activity starts, so the first load already sees them.
        HomeActivity home = HomeActivityTest.startHome();
        Fragment_History tab = historyTab(home);

        assertEquals(View.INVISIBLE, tab.linlay_null.getVisibility());
        // Without a layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition answers null.
        tab.recyclerView.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = tab.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(i == 0 ? "newer" : "older", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        }

        // Clear-all is an activity menu item; the test expects it to reach the visible tab's list.
        shadowOf(home).clickMenuItem(R.id.options_clearallHistory);
        assertEquals(0, database.getAllHistoryData().getCount());
        assertEquals(0, tab.adapterHistory.getItemCount());
        assertEquals(View.VISIBLE, tab.linlay_null.getVisibility());
    }
}
