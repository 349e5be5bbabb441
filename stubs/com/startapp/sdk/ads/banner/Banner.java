// Stand-in for the Start.io (StartApp) SDK (not served here): banner, a plain FrameLayout. Built with a
// listener it loads at once and reports onReceiveAd (onFailedToReceiveAd with StartAppSDK.setFailLoads(true))
// on the main looper.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    public Banner(Context context, final BannerListener listener) {
        super(context);
        final boolean fail = StartAppSDK.failLoads();
        // onImpression and onClick are never called here; the Start.io SDK reports them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }
}
