/*
 * Loads and shows AdMob and Facebook ads for the app: full-screen interstitials, native ads placed
 * into a container view, native ads spliced into a RecyclerView item list, and banners. One shared
 * instance comes from getInstance, which also stores the context that every loader uses, so that
 * context must be an Activity (an AppCompatActivity for the adaptive banner) before any
 * layout-inflating method runs. Each native and banner loader asks one network first and, on
 * failure, hands the same container to the other network's loader, which in turn falls back again,
 * except on the list path. Interstitials are requested up front by initialize, and a new one is
 * requested after each one closes.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the Facebook interstitial listener itself, so each interstitial built in
 * loadFbInterstitial reports to the callbacks at the end of this class.
 */
public class AdsManager implements InterstitialAdExtendedListener {
    /**
     * ARGB colours for rendered Facebook native banners: this one fills the call-to-action button
     * and its border, the next colours the description text.
     */
    private static final int COLOR_CTA_BLUE_BG = 0xff4080ff;
    private static final int COLOR_LIGHT_GRAY = 0xff90949c;
    /**
     * Overwritten on every getInstance call, so all loaders use the most recently passed context;
     * several cast it to Activity before inflating layouts.
     */
    public static Context mContext;
    private static AdsManager adsManagerInstance;

    /**
     * The latest showFbNativeAds request. Each request's onAdLoaded renders its own ad.
     */
    private static NativeAd nativeAd;
    /**
     * Ad-choices view of the most recently rendered Facebook native ad from showFbNativeAds.
     */
    private static AdOptionsView adOptionsView;
    /*
    Admob
     */
    private InterstitialAd admobInterstitialAd;


    /*
    Facebook
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Holds the latest banner requested by fbNativeBanner or getNativeBanner; both load callbacks
     * read this field instead of the ad passed to them.
     */
    private NativeBannerAd mNativeBannerAd;

    /**
     * Render height used by fbNativeBanner; getNativeBanner passes HEIGHT_120 instead.
     */
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_50;
    /**
     * Current Facebook banner view; fbBannerAdView destroys the previous one before creating the
     * next, and its load callback adds whatever this field holds.
     */
    private AdView bannerAdView;

    /**
     * Creates the shared instance only on the first call, but replaces mContext on every call,
     * including calls after the instance already exists.
     */
    public static AdsManager getInstance(Context context) {
        mContext = context;
        if (adsManagerInstance == null) {
            adsManagerInstance = new AdsManager();
        }
        return adsManagerInstance;
    }

    /**
     * Starts the Mobile Ads SDK on each call, then requests one interstitial from each network
     * only if checkConnection reports Wi-Fi or mobile data; showInterstitial calls this again
     * whenever neither ad is ready.
     */
    public void initialize() {
        MobileAds.initialize(mContext);
        if (checkConnection()) {
            loadAdMobInterstitialAd();
            loadFbInterstitial();
        }
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile; any other
     * type, no active network, or no connectivity service yields false.
     */
    public boolean checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each flag turns true when its network's interstitial is shown and back to false when that ad
     * is closed or dismissed.
     */
    boolean isGoogleAdsShowing = false;
    boolean isFacebookAdsShowing = false;

    /*
    FaceBook InterstitialAd Load
     */
    private void loadFbInterstitial() {
        // Destroys the earlier Facebook interstitial before replacing it, so the replaced instance
        // is released through the SDK rather than left with a pending listener.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            fbInterstitialAd = null;
        }

        fbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mContext.getResources().getString(R.string.fb_intertestial));

        // Sends load, display and dismissal callbacks to this class; onInterstitialDismissed then
        // builds and loads the next interstitial.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(this)
                .build();
        fbInterstitialAd.loadAd(loadAdConfig);
    }

    /*
    Admob InterstitialAd Load
    */
    private void loadAdMobInterstitialAd() {
        // Every call replaces the AdMob interstitial object, including the call showInterstitial
        // makes right after showing a Facebook interstitial.
        admobInterstitialAd = new InterstitialAd(mContext);
        admobInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.admobInterstitialId));

        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        // On close, the same object is loaded again rather than recreated, so isLoaded on it turns
        // true once that request completes.
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                isGoogleAdsShowing = false;
                admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Prefers a loaded Facebook interstitial, then a loaded AdMob one; with neither ready it shows
     * nothing and calls initialize to request both again. For example, with only the AdMob ad
     * loaded, the second branch shows it and its onAdClosed listener queues the next load.
     */
    public void showInterstitial() {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            isFacebookAdsShowing = true;
            // Refreshes AdMob while the Facebook ad is on screen; the Facebook ad itself reloads
            // later in onInterstitialDismissed.
            loadAdMobInterstitialAd();
        } else if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            isGoogleAdsShowing = true;
        } else {
            initialize();
        }
    }

    /**
     * Requests an AdMob native ad; on success it replaces the container's children with a
     * templated card, shows the container and hides itempicker, and on failure passes both views
     * to showFbNativeAds.
     */
    public void defaultAdMobNativeAds(FrameLayout nativeAdLayout, View itempicker) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admobNativeAdvanced));
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // A ColorDrawable with no colour set is used as the template's main background.
            ColorDrawable colorDrawable = new ColorDrawable();
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

            // Inflated without a parent and reached by casting mContext to Activity, so mContext
            // must be an Activity when the ad arrives.
            CardView templateParent = (CardView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.native_ad_layout, null);
            TemplateView small = templateParent.findViewById(R.id.my_template);
            small.setVisibility(View.VISIBLE);
            small.setStyles(styles);
            small.setNativeAd(unifiedNativeAd);
            // With a null container the loaded ad is dropped and itempicker keeps its visibility.
            if (nativeAdLayout != null) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(templateParent);
                nativeAdLayout.setVisibility(View.VISIBLE);
                if (itempicker != null) {
                    itempicker.setVisibility(View.GONE);
                }
            }
        });

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Facebook's onError calls back into this method with the same two views,
                        // so failures alternate between the two networks.
                        showFbNativeAds(nativeAdLayout, itempicker);
                    }
                }).build();
        // The request is asynchronous; the success lambda or the failure listener runs later.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /*
    Facebook Native Ads
     */
    public void showFbNativeAds(FrameLayout adContainerLayout, View alt) {
        // Requests a Facebook native ad for adContainerLayout; on load it hides alt, shows the
        // container and fills it with fb_native_container_view, and on error it falls back to
        // defaultAdMobNativeAds.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load, fall back to AdMob
                defaultAdMobNativeAds(adContainerLayout, alt);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad this request loaded, even when a later call has replaced the static field.
                NativeAd nativeAd = (NativeAd) ad;
                // With no container the loaded ad is never placed, and alt is left as it was.
                if (nativeAd == null || adContainerLayout == null) {
                    return;
                }
                // Inflate Native Ad into Container
                if (alt != null) {
                    alt.setVisibility(View.GONE);
                    adContainerLayout.setVisibility(View.VISIBLE);
                } else {
                    adContainerLayout.setVisibility(View.VISIBLE);
                }
                // Inflated through the Activity cast, like the AdMob path, then filled before
                // being attached.
                ConstraintLayout adView = (ConstraintLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.fb_native_container_view, null);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                NativeAdLayout nativeAdLayout = adView.findViewById(R.id.native_ad_container);
                // The ad-choices view is attached only when the inflated layout has an
                // ad_choices_container.
                if (adChoicesContainer != null) {
                    adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                }
                // Binds text and registers clicks inside the NativeAdLayout before the whole
                // layout is added to the container.
                inflateFacebookNativeAd(nativeAd, nativeAdLayout);
                // Add the Ad view into the ad container.
                adContainerLayout.removeAllViews();
                adContainerLayout.addView(adView);

                // Logs which ad part was pressed on ACTION_DOWN; returning false leaves the touch
                // unconsumed, so the ad's own click handling still receives it.
                View.OnTouchListener listener = (view, motionEvent) -> {

                    if(motionEvent.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        switch (view.getId()){

                            case R.id.native_ad_call_to_action :
                                Log.d("TAG", "Call to action button clicked");
                                break;

                            case R.id.native_ad_media :
                                Log.d("TAG", "Main image clicked");
                                break;

                            default:

                                Log.d("TAG", "Other ad component clicked");
                                break;
                        }
                    }
                    return false;
                };



                nativeAd.setOnTouchListener(listener);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets

            }
        };

        // A new ad is created per call, so overlapping calls each render their own ad into their
        // own container when it loads.
        NativeAd nativeAd = new NativeAd(mContext, mContext.getResources().getString(R.string.fb_native));
        AdsManager.nativeAd = nativeAd;
        // initiate a request to load an ad.
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Fills the views found by id inside adView from the ad's metadata, registers the icon, media
     * and call-to-action as clickable, and tags components for the SDK. Title, body and
     * social-context texts are shown but are not in the clickable list.
     */
    private void inflateFacebookNativeAd(NativeAd nativeAd, View adView) {
        // Create native UI using the ad metadata.
        Log.d("TAG", "Aspect ratio of ad: " + nativeAd.getAspectRatio());
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // Fixed label text, not taken from the ad.
        sponsoredLabel.setText("Sponsored");

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tags each text and icon view with its component role; the media view is registered above
        // but not tagged here.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    /**
     * Same flow as defaultAdMobNativeAds but inflates custom_native_ad_view, has no view to hide
     * and no null check on the container; on failure it calls fbNativeBanner, whose error and
     * invalid-ad paths call back here.
     */
    public void admobNativeBanner(ViewGroup mNativeAdContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admobNativeAdvanced));
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            ColorDrawable colorDrawable = new ColorDrawable();
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

            CardView templateParent = (CardView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.custom_native_ad_view, null);
            TemplateView small = templateParent.findViewById(R.id.my_template);
            small.setVisibility(View.VISIBLE);
            small.setStyles(styles);
            small.setNativeAd(unifiedNativeAd);
            mNativeAdContainer.removeAllViews();
            mNativeAdContainer.addView(templateParent);
            mNativeAdContainer.setVisibility(View.VISIBLE);

        });

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        fbNativeBanner(mNativeAdContainer);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a Facebook native banner and renders it into the container with the SDK's built-in
     * NativeBannerAdView layout at the height in mViewType.
     */
    public void fbNativeBanner(ViewGroup mNativeAdContainer) {
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Native banner ad failed to load
                admobNativeBanner(mNativeAdContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native banner ad is loaded and ready to be displayed
                if (mContext == null || mNativeBannerAd == null || mNativeBannerAd.isAdInvalidated()) {
                    // A missing context or an invalidated banner is handled like a load error and
                    // retried through AdMob; the check reads the field, which holds whichever
                    // banner was requested last.
                    admobNativeBanner(mNativeAdContainer);
                    return;
                }
                // A null container ends here without any fallback.
                if (mNativeAdContainer == null) {
                    return;
                }

                // Inflate Native Banner Ad into Container
                mNativeAdContainer.removeAllViews();

                // White card, gray title, light gray description and a blue call-to-action button
                // with white text.
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes(mContext)
                        .setBackgroundColor(Color.WHITE)
                        .setTitleTextColor(Color.GRAY)
                        .setDescriptionTextColor(COLOR_LIGHT_GRAY)
                        .setButtonBorderColor(COLOR_CTA_BLUE_BG)
                        .setButtonTextColor(Color.WHITE)
                        .setButtonColor(COLOR_CTA_BLUE_BG);

                View adView = NativeBannerAdView.render(mContext, mNativeBannerAd, mViewType, viewAttributes);
                // Inserted at index 0 after the container was emptied, then the container's own
                // background is set to 0, which is fully transparent.
                mNativeAdContainer.addView(adView, 0);
                mNativeAdContainer.setBackgroundColor(0);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native banner ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native banner ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };

        // The local shadows the field; copying it into the field lets onAdLoaded read this same
        // ad.
        NativeBannerAd mNativeBannerAd = new NativeBannerAd(mContext, mContext.getResources().getString(R.string.fb_native_banner));
        this.mNativeBannerAd = mNativeBannerAd;
        // initiate a request to load an ad.
        NativeBannerAd.NativeLoadAdConfig loadAdConfig = mNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();
        mNativeBannerAd.loadAd(loadAdConfig);
    }


    /**
     * Requests an AdMob native ad and, on success, rewrites itemList in place so the ad object
     * sits before the items at positions 0, 6, 12 and so on, then refreshes mAdapter. On failure
     * it tries getNativeBanner with the same list and adapter.
     */
    public void getdefaultAdMobNativeAds(List<Object> itemList, RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admobNativeAdvanced));
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            ColorDrawable colorDrawable = new ColorDrawable();
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

            CardView templateParent = (CardView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.native_ad_layout, null);
            TemplateView small = templateParent.findViewById(R.id.my_template);
            small.setVisibility(View.VISIBLE);
            small.setStyles(styles);
            small.setNativeAd(unifiedNativeAd);

            // Insert the ad before every sixth item
            int N_INTERVAL = 6;
            List<Object> newItemList = new ArrayList<>();
            // For 13 items, i = 0, 6 and 12 each add the ad first, giving 16 entries with the ad
            // at indexes 0, 7 and 14; an empty list stays empty and gets no ad.
            for (int i = 0; i < itemList.size(); i++) {
                if (i % N_INTERVAL == 0) {
                    newItemList.add(unifiedNativeAd);
                }
                newItemList.add(itemList.get(i));
            }
            // Clearing and refilling keeps the same List object, so the caller's reference sees
            // the new order.
            itemList.clear();
            itemList.addAll(newItemList);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        getNativeBanner(itemList, mAdapter);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Facebook fallback for the list path: renders one HEIGHT_120 native banner and splices that
     * View into itemList at the same positions as the AdMob ad. A load error ends the chain here.
     */
    private void getNativeBanner(List<Object> itemList, RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Native banner ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native banner ad is loaded and ready to be displayed

                mNativeBannerAd.unregisterView();

                // A missing context or invalidated banner returns with the list unchanged.
                if (mContext == null || mNativeBannerAd == null || mNativeBannerAd.isAdInvalidated()) {
                    return;
                }

                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes(mContext)
                        .setBackgroundColor(Color.WHITE)
                        .setTitleTextColor(Color.GRAY)
                        .setDescriptionTextColor(COLOR_LIGHT_GRAY)
                        .setButtonBorderColor(COLOR_CTA_BLUE_BG)
                        .setButtonTextColor(Color.WHITE)
                        .setButtonColor(COLOR_CTA_BLUE_BG);

                // This one rendered View instance is inserted at every ad slot in the list.
                View bannerAd = NativeBannerAdView.render(mContext, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120, viewAttributes);

                // Insert the banner before every sixth item
                int N_INTERVAL = 6;
                List<Object> newItemList = new ArrayList<>();
                for (int i = 0; i < itemList.size(); i++) {
                    if (i % N_INTERVAL == 0) {
                        newItemList.add(bannerAd);
                    }
                    newItemList.add(itemList.get(i));
                }

                itemList.clear();
                itemList.addAll(newItemList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native banner ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native banner ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };


        // As in fbNativeBanner, the field is set so the callback reads this request's banner.
        NativeBannerAd mNativeBannerAd = new NativeBannerAd(mContext, mContext.getResources().getString(R.string.fb_native_banner));
        this.mNativeBannerAd = mNativeBannerAd;
        // initiate a request to load an ad.
        NativeBannerAd.NativeLoadAdConfig loadAdConfig = mNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();
        mNativeBannerAd.loadAd(loadAdConfig);
    }


    /**
     * Builds an AdMob banner sized to the container's width and adds it only after it loads; on
     * failure it calls fbBannerAdView, whose error path calls back here.
     */
    public void adMobAdaptiveBanner(ViewGroup adContainerView) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
        adView.setAdUnitId(mContext.getResources().getString(R.string.admobBannerAdUnitId));
        adView.setAdSize(getAdSize(adContainerView));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner in the container when this runs again for
                // it.
                adContainerView.removeAllViews();
                adContainerView.addView(adView);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Hands the same container to the Facebook banner loader after the superclass
                // handler runs.
                fbBannerAdView(adContainerView);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

    // Determine the container width in dp to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize(ViewGroup adContainerView) {
        // Casts mContext to AppCompatActivity to reach the display metrics.
        Display display = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;


        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp with truncation: a 1080 px width at density 2.75 gives 392 dp,
        // which sets the banner width and lets the SDK pick the height for the current
        // orientation.
        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }


    /**
     * Requests a 50 dp-high Facebook banner for the container; the previous banner view is
     * destroyed first and the field then holds the new one.
     */
    public void fbBannerAdView(ViewGroup adContainerLayout) {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adMobAdaptiveBanner(adContainerLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainerLayout.removeAllViews();
                // The banner joins the container only once loaded, replacing whatever it held,
                // such as an earlier AdMob banner.
                adContainerLayout.addView(bannerAdView);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        bannerAdView = new com.facebook.ads.AdView(mContext, mContext.getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // load the ad.
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig()
                .withAdListener(listener)
                .build();
        bannerAdView.loadAd(loadAdConfig);
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    /**
     * Marks the Facebook interstitial closed, then builds and loads a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        isFacebookAdsShowing = false;
        loadFbInterstitial();
    }

    /**
     * Facebook interstitial load errors are ignored; showInterstitial then finds it not loaded and
     * moves on to AdMob or initialize.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onInterstitialActivityDestroyed() {
        // Interstitial activity destroyed callback
    }

    /**
     * Rewarded-ad callbacks come with the extended listener interface and do nothing here.
     */
    @Override
    public void onRewardedAdCompleted() {
    }

    @Override
    public void onRewardedAdServerFailed() {
    }

    @Override
    public void onRewardedAdServerSucceeded() {
    }

}
