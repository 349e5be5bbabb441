/*
 * Receives the show events of the Unity rewarded placement and tells a RewardedAdListener once the
 * ad ends or fails. A completed show also starts the next load, with a UnityRewardedLoadListener
 * wrapping the same listener. Show-start and click events are only logged.
 */
package app.ads2

import ads.AdConfig
import ads.RewardedAdListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import logging.Logger

/**
 * Uses the rewarded placement and a RewardedAdListener. onLoaded is reported after the ad either
 * finishes or fails to show.
 */
class UnityRewardedShowListener(private val listener: RewardedAdListener) :
    IUnityAdsShowListener {
    /**
     * state is not read, so a skipped show and a completed one are handled alike.
     */
    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter onUnityAdsShowComplete")
        }
        // onLoaded fires before the reload starts. A reload follows only a completed show, not a
        // failed one.
        listener.onLoaded()
        // Each reload builds a new load listener around the same RewardedAdListener.
        UnityAds.load(
            AdConfig.unityRewardedPlacementName,
            UnityRewardedLoadListener(listener)
        )
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity inter failure to show")
        }
        listener.onLoaded()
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
