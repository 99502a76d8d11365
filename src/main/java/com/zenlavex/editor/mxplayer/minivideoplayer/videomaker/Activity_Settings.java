/*
 * Settings screen where the user picks one of nine colour themes from cards or switches dark mode
 * on and off, persisting the choice through SharedPref. Every change restarts the app at
 * HomeActivity in a fresh task, so each screen is rebuilt with the stored style. Dark mode takes
 * precedence over the colour choice when the style is applied. The screen also hosts ads: it hands
 * a banner container to AdsManager, sizes the hybridads frame from the screen height, and loads a
 * native ad whose listener builds its view once it arrives. The native ad is destroyed with the
 * activity.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_Settings extends AppCompatActivity implements View.OnClickListener {
    CardView btnBlueTheme,btnGreenTheme, btnMainTheme, btnRedTheme, btnOrangeTheme, btnThemePink, btnPurpleTheme, btnThemeBrown, btnThemeGrey;
    Switch darkTheme;
    SharedPref pref;
    /**
     * Read once in onCreate, before the layout exists. It only feeds setTheme(), so a later change
     * needs the restart in UpdateTheme to take effect.
     */
    String themeName;

    FrameLayout banner_container;
    /**
     * Filled by defineScreenSize() from the display metrics and used to scale the hybridads frame.
     */
    private int deviceHeight = 0;
    private int screenwidth = 0;
    FrameLayout frameLayout;
    /**
     * Kept as a field so the load listener can check that a callback belongs to the current ad,
     * and so onDestroy can release it.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SharedPref(this);
        // The theme must be set before setContentView, because Android applies a style only to
        // views inflated after it is set.
        themeName = pref.loadTheme();
        setTheme();
        setContentView(R.layout.activity_settings);

        banner_container = findViewById(R.id.banner_container);
        AdsManager.getInstance(this).admobNativeBanner(banner_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Settings");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both helpers look up views in the inflated layout, so they must run after
        // setContentView.
        defineScreenSize();
        showFbNativeAd();

        init();

        darkTheme = findViewById(R.id.appThemeDark);

        // The stored state is applied before the listener is attached, so setting the switch here
        // does not trigger a restart loop.
        if (pref.loadNightMode()) {
            darkTheme.setChecked(true);
        }


        // Each toggle saves the new night-mode flag and restarts the app at once; the colour theme
        // is left as stored.
        darkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bln) {
                if (bln) {
                    pref.setNightModeState(true);
                    UpdateTheme();


                } else {
                    pref.setNightModeState(false);
                    UpdateTheme();

                }
            }
        });
    }

    private void init() {
        btnMainTheme = findViewById(R.id.appthemeMain);
        btnRedTheme = findViewById(R.id.appthemeRed);
        btnBlueTheme = findViewById(R.id.appthemeBlue);
        btnGreenTheme = findViewById(R.id.appthemeGreen);
        btnOrangeTheme = findViewById(R.id.appthemeOrange);
        btnThemePink = findViewById(R.id.appthemePink);
        btnPurpleTheme = findViewById(R.id.appthemePurple);
        btnThemeBrown = findViewById(R.id.appthemeBrown);
        btnThemeGrey = findViewById(R.id.appthemeGrey);
        btnMainTheme.setOnClickListener(this);
        btnRedTheme.setOnClickListener(this);
        btnBlueTheme.setOnClickListener(this);
        btnGreenTheme.setOnClickListener(this);
        btnOrangeTheme.setOnClickListener(this);
        btnThemePink.setOnClickListener(this);
        btnPurpleTheme.setOnClickListener(this);
        btnThemeBrown.setOnClickListener(this);
        btnThemeGrey.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The string written for each card must match a branch in setTheme(), or the app falls back to
     * AppTheme on the next start. Views that are not theme cards reach the default case and change
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.appthemeBlue:
                // Stored preferences are cleared before the new theme key is written, so setTheme
                // is the last write.
                pref.clearAll();
                pref.setTheme("themeBlue");
                UpdateTheme();
                break;

            case R.id.appthemeBrown:
                pref.clearAll();
                pref.setTheme("themeBrown");
                UpdateTheme();
                break;

            case R.id.appthemeGreen:
                pref.clearAll();
                pref.setTheme("themeGreen");
                UpdateTheme();
                break;

            case R.id.appthemeGrey:
                pref.clearAll();
                pref.setTheme("themeGrey");
                UpdateTheme();
                break;

            case R.id.appthemeMain:
                pref.clearAll();
                pref.setTheme("themeMain");
                UpdateTheme();
                break;

            case R.id.appthemeOrange:
                pref.clearAll();
                pref.setTheme("themeOrange");
                UpdateTheme();
                break;

            case R.id.appthemePink:
                pref.clearAll();
                pref.setTheme("themePink");
                UpdateTheme();
                break;

            case R.id.appthemePurple:
                pref.clearAll();
                pref.setTheme("themePurple");
                UpdateTheme();
                break;

            case R.id.appthemeRed:
                pref.clearAll();
                pref.setTheme("themeRed");
                UpdateTheme();
                break;
            default:
                break;
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops every activity in the task and starts HomeActivity
     * as its new root, so no screen keeps the old style. Finishing this activity ends the settings
     * screen as well.
     */
    public void UpdateTheme() {
        Intent intent=new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    /**
     * Chooses the style in priority order: night mode wins outright, then the stored colour key. A
     * null or unrecognised key falls back to AppTheme; for example, "themeRed" without night mode
     * gives AppThemeRed.
     */
    public void setTheme() {
        if (pref.loadNightMode()){
            setTheme(R.style.Darktheme);
        } else{
            if (themeName != null) {

            if (themeName.equals("themeMain")) {
                 setTheme(R.style.AppTheme);
            } else if (themeName.equals("themeRed")) {
                 setTheme(R.style.AppThemeRed);
            } else if (themeName.equals("themeBlue")) {
                 setTheme(R.style.AppThemeBlue);
            } else if (themeName.equals("themeGreen")) {
                 setTheme(R.style.AppThemeGreen);
            } else if (themeName.equals("themeOrange")) {
                 setTheme(R.style.AppThemeOrange);
            } else if (themeName.equals("themePink")) {
                 setTheme(R.style.AppThemePink);

            } else if (themeName.equals("themePurple")) {
                 setTheme(R.style.AppThemePurple);
            } else if (themeName.equals("themeBrown")) {
                 setTheme(R.style.AppThemeBrown);
            } else if (themeName.equals("themeGrey")) {
                 setTheme(R.style.AppThemeGrey);
            } else {
                 setTheme(R.style.AppTheme);
            }
        }else {
            setTheme(R.style.AppTheme);
            }
        }
    }
    /**
     * Scales the ad frame's height against a 1280-pixel reference height. The multiplication
     * happens before the integer division, so a 1920-pixel screen gives 1920 * 300 / 1280 = 450.
     */
    private void defineScreenSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenwidth = displaymetrics.widthPixels;
        deviceHeight = displaymetrics.heightPixels;

        frameLayout = findViewById(R.id.hybridads);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.height = deviceHeight * 300/1280;
    }
    private void showFbNativeAd() {
        // create the ad
        Log.d(">>>>>------","load admob ads!");

        // The placement id is read from the fb_native string resource. Loading is asynchronous,
        // and inflateAd runs only from the load callback below.
        nativeAd = new NativeAd(this, this.getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad that is not the one held in the field, for example
                // one replaced by a later request, so only the current ad is drawn.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }
    /**
     * Builds the native ad view inside fl_adplaceholder and binds the ad's metadata and click
     * handling to it. It is called only from onAdLoaded, so nativeAd is loaded and non-null here.
     */
    private void inflateAd() {
        // Clears any earlier view registration before the ad is registered again below.
        nativeAd.unregisterView();


        nativeAdLayout = findViewById(R.id.fl_adplaceholder);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added by hand, so adView holds the inflated
        // LinearLayout itself rather than its parent.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is emptied first, so it holds a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the media, icon and body
        // are registered without click handling.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // The native ad and its listener are released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
