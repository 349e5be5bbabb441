// Stand-in for the Meta Audience Network SDK (not served here): ad settings.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    /**
     * Does nothing in this stub, unlike Audience Network, where it turns test ads on.
     */
    public static void setTestMode(boolean testMode) {
    }
}
