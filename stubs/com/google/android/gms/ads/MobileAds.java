// Stand-in for the Google Mobile Ads SDK (not served here): entry point. No network; the test switch
// makes every load of this network fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean failLoads;

    private MobileAds() {
    }

    /**
     * Completes on the next main-loop turn with an empty status, without starting any adapters.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /** Test switch: while set, every Google ad load reports an error instead of an ad. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Test switch state, read by the stand-in's load calls. */
    public static boolean failLoads() {
        return failLoads;
    }
}
