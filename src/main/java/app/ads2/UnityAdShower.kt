package app.ads2

import android.app.Activity
import ads.AdConfig
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityAdShower(val activity: Activity) {

    var showListener: IUnityAdsShowListener? = null
    var backupListener: IUnityAdsShowListener? = null

    // the names AdController uses: the interstitial's show listener and the rewarded one
    var interstitialShowListener by this::showListener
    var rewardedShowListener by this::backupListener

    fun showInterstitial(action: () -> Unit) = showIfReady(action)

    /**
     * Shows the interstitial only when its placement is READY; otherwise action runs at once.
     */
    fun showIfReady(action: () -> Unit) {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d(null as Throwable?, UnityAds.getPlacementState(
                AdConfig.unityInterstitialPlacementName).toString())
        }

        // The state is read again here, so it can differ from the logged one.
        when (UnityAds.getPlacementState(AdConfig.unityInterstitialPlacementName)) {
            UnityAds.PlacementState.READY -> {
                UnityAds.show(activity,
                    AdConfig.unityInterstitialPlacementName,
                    showListener)
            }
            else -> {
                action()
            }
        }
    }
}
