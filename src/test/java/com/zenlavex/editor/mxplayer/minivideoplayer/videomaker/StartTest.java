/*
 * Walks through the app's entry under Robolectric: it builds the launcher named in the manifest,
 * then accepts its permission dialog or denies the request, and checks the outcome. On a grant,
 * the splash is expected to start HomeActivity within two seconds and finish, and that home must
 * show three tabs in order. On a denial, a toast, finishing and a process exit with status 0 are
 * expected.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/**
 * The start: the launcher activity from the manifest, the storage permission, then HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launcher from the package manager's launch intent, so the test follows whatever
     * class the manifest marks as launcher.
     */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherAsksForStorageThenOpensHomeWithThreeTabs() throws Exception {
        Activity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Permissions Required", title.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before the requested permission is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.REQ_STORAGE, shadowOf(splash).getLastRequestedPermission().requestCode);

        // The grant is recorded on the shadow application first and the callback is then invoked
        // by hand, so any permission check made inside it sees the grant.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(SplashActivity.REQ_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Advances the paused main looper by two seconds, so work posted with a delay of up to
        // that runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.main_tabs);
        StringBuilder titles = new StringBuilder();
        // Joins the tab texts with a comma and space between them, giving a single line to
        // compare.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("HomeActivity open with tabs: " + titles);
        assertEquals("Videos, Folders, History", titles.toString());
    }

    @Test
    public void deniedPermissionShowsToastAndEnds() throws Exception {
        Activity splash = launch();
        // Holds the exit status; it stays -1 if no exit is attempted, which fails the last check.
        int[] exitStatus = {-1};
        // SplashActivity ends the process on a denial: catch that exit instead of losing the JVM.
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, so only an exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing stops the exit from ending the JVM; the catch below absorbs it.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            splash.onRequestPermissionsResult(SplashActivity.REQ_STORAGE,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            // Advances the main looper by 3.5 seconds, so delayed steps of the denial path run
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        } catch (SecurityException exited) {
        } finally {
            // Restored in finally, so later tests run under the previous manager even after an
            // exit was trapped.
            System.setSecurityManager(previous);
        }
        assertEquals("please allow to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
