// Stand-in for the Meta Audience Network SDK (not served here): banner view, a plain RelativeLayout. A load
// reports onAdLoaded (onError with AudienceNetworkAds.setFailLoads(true)) on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        adListener = config.adListener;
        loadAd();
    }

    @Override
    public void loadAd() {
        // No request goes out and placementId and adSize are ignored in this stub, unlike Audience
        // Network, which fetches a banner over the network.
        final boolean fail = AudienceNetworkAds.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (fail) adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            else adListener.onAdLoaded(this);
        });
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
