package app.ads2

import android.app.Activity
import ads.AdConfig
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityAdShower(val activity: Activity) {

    var showListener: IUnityAdsShowListener? = null
    var backupListener: IUnityAdsShowListener? = null

    /**
     * Shows the interstitial only when its placement is READY; otherwise action runs at once.
     */
    fun showIfReady(action: () -> Unit) {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, UnityAds.getPlacementState(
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
