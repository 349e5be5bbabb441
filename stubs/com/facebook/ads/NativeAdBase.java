// Stand-in for the Meta Audience Network SDK (not served here): native ad base. A load reports onMediaDownloaded
// and onAdLoaded (onError with AudienceNetworkAds.setFailLoads(true)) on the main looper; the texts are
// derived from the placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        adListener = config.adListener;
        loadAd();
    }

    @Override
    public void loadAd() {
        final boolean fail = AudienceNetworkAds.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (adListener == null) return;
            if (fail) {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            } else {
                adListener.onMediaDownloaded(this);
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdBodyText() {
        return "Body " + placementId;
    }

    public String getAdSocialContext() {
        return "Social " + placementId;
    }

    /**
     * Always true here, while the SDK tells whether the loaded ad has a call to action.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
