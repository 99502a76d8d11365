// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public interface AdViewLoadConfig {
    }

    public class AdViewLoadConfigBuilder {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig() {
            };
        }
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** The request is dropped: no ad fills and no listener is called. */
    public void loadAd(AdViewLoadConfig config) {
    }

    public void destroy() {
    }
}
