/*
 * Handles the showing of a Unity interstitial. When a show completes, it requests the next
 * interstitial for the configured placement and then reports success. The new load listener shares
 * the same AdLoadCallback. A failed show also reports success, without reloading. Start and click
 * events are only logged.
 */
package app.ads2

import ads.AdConfig
import ads.AdLoadCallback
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import logging.Logger

class UnityInterstitialShowListener(private val listener: AdLoadCallback) :
    IUnityAdsShowListener {
    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter onUnityAdsShowComplete")
        }
        // The reload is issued before onSuccess runs. The completion state is not checked, so
        // skipped and completed shows are handled the same way.
        UnityAds.load(
            AdConfig.unityInterstitialPlacementName,
            UnityInterstitialLoadListener(listener)
        )
        listener.onSuccess()
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter failure to show")
        }
        // This is the same success signal as on completion, so the caller carries on as if the ad
        // had been shown.
        listener.onSuccess()
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter onUnityAdsShowStart")
        }
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter onUnityAdsShowClick")
        }
    }
}
