// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// the app calls; an ad never fills and no load calls back.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public interface NativeLoadAdConfig {
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig() {
            };
        }
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** The request is dropped: no ad fills and no listener is called. */
    public void loadAd(NativeLoadAdConfig config) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    /** Nothing ever loaded, so there is no valid ad. */
    public boolean isAdInvalidated() {
        return true;
    }
}
