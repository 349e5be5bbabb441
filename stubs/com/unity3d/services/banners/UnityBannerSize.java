// Stand-in for the Unity Ads SDK (not served here): banner size.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    /**
     * Carries no size here, unlike the Unity Ads SDK.
     */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
