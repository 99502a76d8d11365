// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** The request is dropped: no ad fills and no listener is called. */
    public void loadAd(AdRequest request) {
    }
}
