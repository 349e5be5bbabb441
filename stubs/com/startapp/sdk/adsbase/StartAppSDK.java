// Stand-in for the Start.io (StartApp) SDK (not served here): entry point. No network; the test switch
// makes every load of this network fail.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static boolean failLoads;

    private StartAppSDK() {
    }

    /**
     * Does nothing here; the Start.io SDK sets itself up with appId.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    /** Test switch: while set, every StartApp load reports a failure instead of an ad. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Test switch state, read by the stand-in's load calls. */
    public static boolean failLoads() {
        return failLoads;
    }
}
