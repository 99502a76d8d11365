/*
 * Runs HomeActivity under Robolectric. Drawer items switch pager tabs or start other screens.
 * Theme and night-mode choices are stored through SharedPref and take effect on the restarted
 * activity. The toolbar cover cycles through history thumbnails newest first and falls back after
 * clear-all. startHome and tab are shared with the other screen tests.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * HomeActivity: its drawer, themes, night mode and toolbar covers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views and pager
     * fragments exist on return.
     */
    public static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** HomeActivity's page of the given type. */
    public static <T> T tab(HomeActivity home, Class<T> type) {
        // The pager's fragments live in the activity's support manager; a missing type fails the
        // calling test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /**
     * Runs a drawer item, flushes the main looper, and answers the next started activity. That is
     * null for items that only switch tabs.
     */
    static Intent pick(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static int primaryColor(HomeActivity home) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a colour attribute resolves to its ARGB value in data.
        home.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void drawerSelectsTabsAndOpensScreensWhileNoAdFills() {
        HomeActivity home = startHome();
        home.getSupportActionBar().setTitle("on the toolbar");
        assertEquals("on the toolbar", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ViewPager pager = home.findViewById(R.id.main_tabs_pager);
        int[] tabItems = {R.id.nav_allVids, R.id.nav_directories, R.id.nav_playback};
        // Going 2, 1, 0 moves the pager on every pick. Starting with 0, where it already sits,
        // would prove nothing.
        for (int tab : new int[]{2, 1, 0}) {
            pick(home, tabItems[tab]);
            assertEquals(tab, pager.getCurrentItem());
        }
        assertEquals(Activity_Settings.class.getName(), pick(home, R.id.nav_settings).getComponent().getClassName());

        Intent chooser = pick(home, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text must carry the store page address built from BuildConfig.APPLICATION_ID.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID));

        // Both ad containers stay empty when no ad loads in the test.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void appLinkWithoutStoreAppFallsBackToWebAddress() {
        HomeActivity home = startHome();
        String web = "https://play.google.com/store/apps/details?id=com.whatsappstatus.saver.storydownloader.picturesaver";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address has a handler. With checkActivities on, starting an intent nobody
        // resolves throws, so the store-app intent fails and the drawer falls back to the web one.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(home.getApplication()).checkActivities(true);

        assertEquals(Uri.parse(web), pick(home, R.id.statussaver).getData());
    }

    @Test
    public void themeCardStoresThemeAndRestartsHomeOnIt() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        settings.findViewById(R.id.appthemeRed).performClick();

        assertEquals("themeRed", new SharedPref(settings).loadTheme());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        // The restart must clear the task and start a new one, replacing the old screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // Starting HomeActivity from the restart intent applies the stored theme, whose primary
        // colour is then checked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals(ContextCompat.getColor(home, R.color.colorRed), primaryColor(home));
    }

    @Test
    public void drawerNightSwitchStoresFlagAndRestartsOnDarktheme() {
        HomeActivity home = startHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        Switch night = menu.findItem(R.id.nav_switch).getActionView().findViewById(R.id.switch_id);
        // Checking the switch fires its listener. That stores the flag, finishes this activity and
        // starts its replacement.
        night.setChecked(true);

        assertTrue(new SharedPref(home).loadNightMode());
        assertTrue(home.isFinishing());
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(ContextCompat.getColor(home, R.color.colorDark), primaryColor(restarted));
        Switch restartedNight = ((NavigationView) restarted.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.nav_switch).getActionView().findViewById(R.id.switch_id);
        // The restarted switch shows the stored flag, so toggling does not happen twice.
        assertTrue(restartedNight.isChecked());
    }

    private static String coverFile(String name, int color) throws Exception {
        // An 8×8 PNG of a single colour, saved in the cache dir, serves as a history thumbnail
        // path.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Waits for Glide's background decode to land in the toolbar image and answers its colour. */
    private static int coverColorAfter(HomeActivity home, Duration wait, int previous) throws Exception {
        // idleFor moves the main looper's clock forward so the cover cycle's delayed steps run.
        // Glide decodes off the main thread, so the loop then polls real time for up to about 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        ImageView cover = home.findViewById(R.id.imgView_toolbar);
        for (int i = 0; i < 500; i++) {
            Drawable drawable = cover.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // Only a colour different from previous counts, so the image still showing from
                // the last step is skipped. previous comes back if nothing changes in time.
                if (color != previous) {
                    return color;
                }
            }
            Thread.sleep(10);
            idle();
        }
        return previous;
    }

    /**
     * Native graphics gives bitmaps real pixel data, so the decoded PNG's getPixel returns the
     * painted colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarCyclesHistoryCoversThenDefaultAfterClearAll() throws Exception {
        DatabaseClass database = new DatabaseClass(RuntimeEnvironment.getApplication());
        database.insertHistoryData(1, "red", coverFile("red.png", Color.RED), "2026-01-01 10:00:00");
        // blue is dated a day after red, so it is newer and comes first.
        database.insertHistoryData(2, "blue", coverFile("blue.png", Color.BLUE), "2026-01-02 10:00:00");

        HomeActivity home = startHome();
        // Newest first: blue after the first fade, then red five seconds later.
        int first = coverColorAfter(home, Duration.ofSeconds(1), 0);
        assertEquals(Color.BLUE, first);
        assertEquals(Color.RED, coverColorAfter(home, Duration.ofSeconds(5), first));

        // History is selected first so its clear-all menu item is on offer.
        home.selectTab(2);
        idle();
        shadowOf(home).clickMenuItem(R.id.options_clearallHistory);
        assertEquals(0, database.getAllHistoryData().getCount());
        // With history empty, the cover falls back to the default image, whose centre pixel is
        // 0xFF455A64.
        assertEquals(0xFF455A64, coverColorAfter(home, Duration.ofSeconds(5), Color.RED));
    }
}
