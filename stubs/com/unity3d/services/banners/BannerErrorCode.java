// Stand-in for the Unity Ads SDK (not served here): banner error code.
package com.unity3d.services.banners;

public enum BannerErrorCode {
    NO_FILL
}
