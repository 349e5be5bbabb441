/*
 * Watches the loading of a Unity interstitial. Success is only logged, and a failure is reported
 * to the AdLoadCallback.
 */
package app.ads2

import ads.AdLoadCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import logging.Logger

class UnityInterstitialLoadListener(private val listener: AdLoadCallback) :
    IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter loaded")
        }
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter failed to load")
        }
        // The placement id is passed rather than the error message. A null id becomes the text
        // "null" through toString.
        listener.onFailure(placementId.toString())
    }
}
