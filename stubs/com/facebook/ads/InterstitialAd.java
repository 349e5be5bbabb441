// Stand-in for the Meta Audience Network SDK (not served here): interstitial. A load reports onAdLoaded (onError
// with AudienceNetworkAds.setFailLoads(true)) on the main looper; a show of a loaded ad reports displayed,
// then dismissed, and the ad must be loaded again before the next show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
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
            if (fail) adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            else adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        // No ad screen appears in this stub: displayed and then dismissed are posted with no user
        // action, unlike Audience Network, where dismissal waits for the user to close the ad.
        handler.post(() -> {
            if (adListener != null) adListener.onInterstitialDisplayed(this);
            handler.post(() -> {
                if (adListener != null) adListener.onInterstitialDismissed(this);
            });
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
