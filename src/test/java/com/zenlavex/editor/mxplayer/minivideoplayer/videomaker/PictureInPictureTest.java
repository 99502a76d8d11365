/*
 * Checks under Robolectric that leaving the Test activity the way a Home press does puts it into
 * picture-in-picture. It also checks that each mode change reported to the activity sets the
 * application's mode field and rescales the resource density: a third of the full-screen value in
 * picture-in-picture, and the full value again on return.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.res.Configuration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PictureInPictureTest {

    @org.junit.Test
    public void leavingViaHomeEntersPipAndModeFollowsIt() {
        // Declares picture-in-picture support on the shadow package manager before the activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ActivityController<Test> controller = Robolectric.buildActivity(Test.class).setup();
        Test screen = controller.get();
        MyApplication app = (MyApplication) screen.getApplication();
        // Read while still full screen, so both later density checks compare against this value.
        int fullDpi = screen.getResources().getConfiguration().densityDpi;

        // userLeaving runs the user-leave hint path that a Home press triggers.
        controller.userLeaving();
        assertTrue(screen.isInPictureInPictureMode());
        // The system reports each change of mode to the activity.
        screen.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(MyApplication.MODE_PIP, app.mode);
        // Integer division: a full density of 480 is expected to become 160.
        assertEquals(fullDpi / 3, screen.getResources().getConfiguration().densityDpi);
        screen.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(MyApplication.MODE_FULL, app.mode);
        assertEquals(fullDpi, screen.getResources().getConfiguration().densityDpi);
    }
}
