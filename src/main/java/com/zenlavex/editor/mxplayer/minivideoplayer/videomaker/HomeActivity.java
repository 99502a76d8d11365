/*
 * Hosts a navigation drawer, a tabbed ViewPager, a night-mode switch and a toolbar image that
 * cycles through thumbnails of history entries. The theme comes from SharedPref and is applied in
 * onCreate before the layout is inflated; toggling the switch saves the new state and restarts the
 * activity so the change takes effect. On every resume, populateHistoryData reloads ids and
 * thumbnails from DatabaseClass into two parallel lists, and then the runnable is posted on the
 * main-thread Handler. That runnable shows one thumbnail per run, fading between them when there
 * are several and reposting itself 3000 ms after each fade-in. Fragment_History calls
 * populateHistoryData after clearing history, so the toolbar list empties as well.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Equalizer.EqualizerActivity;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History.ModelHistory;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;
    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread,
     * where the toolbar image may be changed.
     */
    Handler handler = new Handler();
    RequestManager glide;

    ImageView imgView_toolbar;
    NavigationView navigationView;
    Switch aSwitch;

    boolean locked = false;

    DatabaseClass database;

    /**
     * Ids of history rows, appended in step with modelHistoryList.
     */
    ArrayList<Integer> modelAllContentList = new ArrayList<>();
    ArrayList<ModelHistory> modelHistoryList = new ArrayList<>();

    /**
     * Index of the next thumbnail to show; the runnable wraps it back to 0 once it reaches the
     * list size.
     */
    int currentPos;
    /**
     * Id of the entry whose thumbnail was last loaded after a fade; it is set only on the fading
     * path.
     */
    long currentVideoId;
    ModelHistory modelHistory;

    private TabsAccessorAdapter myTabsAccessorAdapter;
    private TabLayout myTabLayout;

    private ViewPager myViewPager;
    SharedPref pref;
    String themeName;
    FrameLayout bannerAdContainer,nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pref = new SharedPref(this);
        themeName = pref.loadTheme();

        // setTheme has to run before setContentView; views inflated earlier would keep the
        // previous theme's attributes.
        setTheme();
        setContentView(R.layout.activity_hom);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        imgView_toolbar = findViewById(R.id.imgView_toolbar);
        glide = Glide.with(this);


        bannerAdContainer = findViewById(R.id.ad_view_container);
        AdsManager.getInstance(HomeActivity.this).fbBannerAdView(bannerAdContainer);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        AdsManager.getInstance(HomeActivity.this).admobNativeBanner(nativeAdContainer);


        database = new DatabaseClass(this);

        myViewPager = findViewById(R.id.main_tabs_pager);
        // The tabs are the pages of this adapter; selectTab indexes into them, and the drawer uses
        // positions 0 to 2.
        myTabsAccessorAdapter = new TabsAccessorAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(myTabsAccessorAdapter);

        myTabLayout = findViewById(R.id.main_tabs);
        myTabLayout.setupWithViewPager(myViewPager);

        drawer = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_switch);
        // The switch sits in the action view of the nav_switch menu item, so it is found through
        // that item rather than through the activity layout.
        aSwitch = MenuItemCompat.getActionView(item).findViewById(R.id.switch_id);
        // The saved state is set before the listener is attached, so restoring it does not trigger
        // a restart.
        if (pref.loadNightMode()) {
            aSwitch.setChecked(true);
        }
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches save the new state and then restart through UpdateTheme, where the
                // recreated activity's setTheme reads it.
                if (b) {
                    pref.setNightModeState(true);
                    UpdateTheme();
                } else {
                    pref.setNightModeState(false);
                    UpdateTheme();
                }
            }
        });
        // The menu items at positions 8, 9 and 10 get the menu_pro action view and have their icon
        // tint mode cleared. These positions follow the order of items in the menu resource, so
        // adding or moving items there changes which entries are affected.
        navigationView.getMenu().getItem(8).setActionView(R.layout.menu_pro);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().getItem(8).getIcon().setTintMode(null);

        navigationView.getMenu().getItem(9).setActionView(R.layout.menu_pro);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().getItem(9).getIcon().setTintMode(null);

        navigationView.getMenu().getItem(10).setActionView(R.layout.menu_pro);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().getItem(10).getIcon().setTintMode(null);

        // The toggle links the toolbar's navigation button to the drawer; syncState makes its
        // indicator match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video played since the last resume shows in the toolbar covers.
        populateHistoryData();
        // Any pending run is removed before posting, so a resume does not add a second queued call
        // next to one already waiting.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The first three items switch to tabs 0, 1 and 2 of the ViewPager. These three, and also
        // settings, equalizer and share, ask AdsManager to show an interstitial.
        if (id == R.id.nav_allVids) {
            selectTab(0);
            AdsManager.getInstance(HomeActivity.this).showInterstitial();

        } else if (id == R.id.nav_directories) {
            selectTab(1);
            AdsManager.getInstance(HomeActivity.this).showInterstitial();

        } else if (id == R.id.nav_playback) {
            selectTab(2);
            AdsManager.getInstance(HomeActivity.this).showInterstitial();

        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, Activity_Settings.class));
            AdsManager.getInstance(HomeActivity.this).showInterstitial();

        } else if (id == R.id.nav_equalizer) {
            startActivity(new Intent(this, EqualizerActivity.class));
            AdsManager.getInstance(HomeActivity.this).showInterstitial();

        } else if (id == R.id.nav_rate) {
            // Opens this app's store page through the market scheme; if no app handles it, the
            // exception is swallowed and nothing opens.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }

        } else if (id == R.id.nav_share) {

            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is a short line followed by the web store link, built from a
                // fixed package name rather than from getPackageName.
                String sAux = "\n"+ "Check out this awesome HD video player app" +
                        "\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id="+"com.zenlavex.editor.mxplayer.minivideoplayer.videomaker" +"\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
                AdsManager.getInstance(HomeActivity.this).showInterstitial();

            } catch (Exception e) {
            }
        } else if (id == R.id.horoscope) {
            // This item and the next two each open a store listing through the market scheme, and
            // fall back to the https store page when no activity handles market links.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.horoscope.dailyhoroscope.horoscope2020.horoscopeurdu")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.horoscope.dailyhoroscope.horoscope2020.horoscopeurdu")));
            }


        } else if (id == R.id.videodownloader) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.videoeditor.videodownloader.videovault.mxvideoplayer")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.videoeditor.videodownloader.videovault.mxvideoplayer")));
            }


        }else if (id == R.id.statussaver) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.whatsappstatus.saver.storydownloader.picturesaver")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.whatsappstatus.saver.storydownloader.picturesaver")));
            }


        }
        // Every item, handled or not, rebuilds the options menu and closes the drawer; returning
        // true marks the item as selected.
        supportInvalidateOptionsMenu();

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reloads history synchronously on the calling thread and keeps only the id and the thumbnail,
     * since the runnable reads nothing else; title and date are left as empty strings. Both lists
     * are cleared first, so an empty table leaves them empty and the runnable falls back to the
     * default cover.
     */
    public void populateHistoryData() {
        modelHistoryList.clear();
        modelAllContentList.clear();
        Cursor allHistoryData = database.getAllHistoryData();
        // moveToFirst is reached only when there is at least one row, so the do-while never reads
        // from an empty cursor.
        if (allHistoryData.getCount() != 0) {
            allHistoryData.moveToFirst();
            do {
                int id = allHistoryData.getInt(allHistoryData.getColumnIndex("video_id"));
                modelHistoryList.add(new ModelHistory(id, "", allHistoryData.getString(allHistoryData.getColumnIndex("thumb")), ""));
                modelAllContentList.add(id);

            } while (allHistoryData.moveToNext());
        }
        allHistoryData.close();
    }

    /**
     * Each run takes the thumbnail at currentPos and then advances currentPos. Example with three
     * entries: runs show entries 0, 1 and 2, then currentPos is 3, which is not below the size, so
     * it resets to 0. The same check also resets it after the list shrinks, for example when
     * currentPos is 5 and the list drops to 2 entries.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (modelHistoryList.size() != 0) {
                if (currentPos >= modelHistoryList.size()) {
                    currentPos = 0;
                }
                modelHistory = modelHistoryList.get(currentPos);
                currentPos++;
                final String thumb = modelHistory.getThumb();
                // With a single entry the image is loaded directly, with no fade and no repost, so
                // it stays fixed until the next onResume posts again.
                if (modelHistoryList.size() == 1) {
                    glide.load(thumb).centerCrop().into(imgView_toolbar);
                } else {
                    // Fades out over 1000 ms, swaps the image once it is fully transparent, fades
                    // back in over 1000 ms, then schedules the next run 3000 ms later, which gives
                    // about 5 seconds per thumbnail.
                    imgView_toolbar.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            glide.load(thumb).centerCrop().into(imgView_toolbar);
                            currentVideoId = modelHistory.getId();
                            imgView_toolbar.animate().alpha(1f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Clears any run that onResume queued in the meantime before
                                    // queuing the next one.
                                    handler.removeCallbacks(runnable);
                                    handler.postDelayed(runnable, 3000);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }
            } else {
                // With no history, a fixed default cover is shown and nothing is reposted; the
                // next onResume tries again.
                glide.load(R.drawable.img_defcover1).into(imgView_toolbar);
            }
        }
    };


    /**
     * Night mode takes priority over the saved colour name, and a null or unrecognised name falls
     * back to AppTheme. Example: with night mode off and themeName "themeBlue", the result is
     * AppThemeBlue.
     */
    public void setTheme(){
        if (pref.loadNightMode()) {
            setTheme(R.style.Darktheme);

        }else {
            if (themeName!=null){
                if (themeName.equals("themeMain")){
                    setTheme(R.style.AppTheme);

                }
                else if (themeName.equals("themeRed")){
                    setTheme(R.style.AppThemeRed);

                }
                else if (themeName.equals("themeBlue")){
                    setTheme(R.style.AppThemeBlue);

                }
                else if (themeName.equals("themeGreen")){
                    setTheme(R.style.AppThemeGreen);

                }
                else if (themeName.equals("themeOrange")){
                    setTheme(R.style.AppThemeOrange);

                }
                else if (themeName.equals("themePink")){
                    setTheme(R.style.AppThemePink);

                }
                else if (themeName.equals("themePurple")){
                    setTheme(R.style.AppThemePurple);

                }
                else if (themeName.equals("themeBrown")){
                    setTheme(R.style.AppThemeBrown);

                }
                else if (themeName.equals("themeGrey")){
                    setTheme(R.style.AppThemeGrey);

                }
                else {
                    setTheme(R.style.AppTheme);

                }

            }
            else {
                setTheme(R.style.AppTheme);

            }
        }
    }

    /**
     * x is an index into the ViewPager's pages.
     */
    public void selectTab(int x) {
        myViewPager.setCurrentItem(x);

    }
    /**
     * Starts a new HomeActivity and finishes this one, so onCreate runs again and applies the
     * saved theme before inflating the layout.
     */
    public void UpdateTheme() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        AdsManager.getInstance(HomeActivity.this).showInterstitial();
    }
}
