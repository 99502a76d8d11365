// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** The request is dropped: no ad fills and no listener is called. */
    public void loadAd(AdRequest request) {
    }
}
