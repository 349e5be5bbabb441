// Stand-in for the Unity Ads SDK (not served here): banner view, a plain RelativeLayout. A load
// reports onBannerLoaded (onBannerFailedToLoad with UnityAds.setFailLoads(true)) on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is drawn and onBannerClick and onBannerLeftApplication are never called, unlike the
     * Unity Ads SDK, which fills the view with an ad.
     */
    public void load() {
        final boolean fail = UnityAds.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fail) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for " + placementId, BannerErrorCode.NO_FILL));
            else listener.onBannerLoaded(this);
        });
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}
