// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
