/*
 * Receives Unity Ads load results for the rewarded placement. UnityRewardedShowListener creates
 * one after each completed show and hands it the same RewardedAdListener, so load failures reach
 * that listener.
 */
package app.ads2

import ads.RewardedAdListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import logging.Logger

/**
 * Load listener for the rewarded placement. Only failures are passed on, through onLoadFailed.
 */
class UnityRewardedLoadListener(private val listener: RewardedAdListener) :
    IUnityAdsLoadListener {
    /**
     * A successful load is logged and nothing else.
     */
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
        // Passes the placement id as text, "null" when absent. error and message are dropped.
        listener.onLoadFailed(placementId.toString())
    }
}
