// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
