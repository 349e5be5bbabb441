// Stand-in for the Meta Audience Network SDK (not served here): entry point. No network; the test switch
// makes every load of this network fail.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean failLoads;

    private AudienceNetworkAds() {
    }

    /**
     * Does nothing in this stub, unlike Audience Network, whose initialize starts the SDK.
     */
    public static void initialize(Context context) {
    }

    /** Test switch: while set, every Audience Network load reports an error instead of an ad. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Test switch state, read by the stand-in's load calls. */
    public static boolean failLoads() {
        return failLoads;
    }
}
