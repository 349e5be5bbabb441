// Stand-in for the Start.io (StartApp) SDK (not served here): interstitial. A load reports onReceiveAd
// (onFailedToReceiveAd with StartAppSDK.setFailLoads(true)) on the main looper; a show of a loaded ad
// reports displayed, then hidden (an unloaded one: not displayed), and the ad must be loaded again.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        final boolean fail = StartAppSDK.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !fail;
            if (listener == null) return;
            if (fail) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }

    /**
     * No screen is shown and adClicked is never called; in the Start.io SDK, hidden comes only
     * when the user closes the ad.
     */
    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = loaded;
        loaded = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener == null) return;
            if (!shown) {
                listener.adNotDisplayed(this);
                return;
            }
            listener.adDisplayed(this);
            handler.post(() -> listener.adHidden(this));
        });
        return shown;
    }
}
