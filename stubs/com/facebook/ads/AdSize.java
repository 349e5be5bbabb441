// Stand-in for the Meta Audience Network SDK (not served here): banner size.
package com.facebook.ads;

public class AdSize {
    /**
     * Has no dimensions in this stub, unlike Audience Network, where this banner size is 50 high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
