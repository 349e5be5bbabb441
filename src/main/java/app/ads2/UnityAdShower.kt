/*
 * Shows the Unity interstitial placement when its state is READY, using the show listener assigned
 * beforehand. In every other state it runs the caller's fallback action at once.
 */
package app.ads2

import android.app.Activity
import ads.AdConfig
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

class UnityAdShower(val activity: Activity) {

    /**
     * Passed unchanged to UnityAds.show, so assign it before calling showInterstitial.
     */
    var interstitialShowListener: IUnityAdsShowListener? = null
    var rewardedShowListener: IUnityAdsShowListener? = null

    fun showInterstitial(action: () -> Unit) {
        if (Timber.treeCount() > 0) {
            Timber.d(UnityAds.getPlacementState(
                AdConfig.unityInterstitialPlacementName).toString())
        }

        when (UnityAds.getPlacementState(AdConfig.unityInterstitialPlacementName)) {
            UnityAds.PlacementState.READY -> {
                UnityAds.show(activity,
                    AdConfig.unityInterstitialPlacementName,
                    interstitialShowListener)
            }
            else -> {
                // Every state other than READY runs the action instead, so the caller's flow goes
                // on without an ad.
                action()
            }
        }
    }
}
