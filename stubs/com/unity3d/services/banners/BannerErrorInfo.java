// Stand-in for the Unity Ads SDK (not served here): banner error.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;

    /**
     * errorCode is dropped here; the Unity Ads SDK keeps it.
     */
    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
    }
}
