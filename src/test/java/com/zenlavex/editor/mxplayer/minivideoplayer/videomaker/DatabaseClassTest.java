/*
 * Uses Robolectric's application context to check that the video list table keeps one row per
 * video id. A duplicate insert reports false, a lookup finds exactly one row, and delete leaves
 * the table empty.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseClassTest {

    @Test
    public void videoListStoresFindsAndDeletesOneRowPerVideo() {
        DatabaseClass database = new DatabaseClass(RuntimeEnvironment.getApplication());
        assertTrue(database.insertVideoListData(7));
        // A repeat of id 7 adds no second row, which the count of 1 below confirms.
        assertFalse(database.insertVideoListData(7));
        assertEquals(1, database.getAVideoListData(7).getCount());
        assertTrue(database.deleteAVideoListData(7));
        assertEquals(0, database.getAllVideoListData().getCount());
    }
}
