// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** The request is dropped: no ad fills and no listener is called. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
