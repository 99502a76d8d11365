// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
