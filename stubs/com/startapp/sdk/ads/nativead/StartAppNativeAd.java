// Stand-in for the Start.io (StartApp) SDK (not served here): native ad loader. A load fills getNativeAds()
// with the asked number of plain ads and reports onReceiveAd (onFailedToReceiveAd with
// StartAppSDK.setFailLoads(true)) on the main looper.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        final boolean fail = StartAppSDK.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            nativeAds.clear();
            if (!fail) {
                for (int i = 1; i <= preferences.getAdsNumber(); i++) nativeAds.add(new NativeAdDetails(i));
            }
            if (listener == null) return;
            if (fail) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
