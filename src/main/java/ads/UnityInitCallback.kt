/*
 * Logs at debug level whether Unity Ads initialization succeeded or failed, giving the message and
 * error on failure. Each handler logs only once at least one Timber tree is planted.
 */
package ads

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

class UnityInitCallback : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        if (Timber.treeCount() > 0) {
            Timber.d("unity onInitializationComplete")
        }
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("unity onInitializationFailed $message - $error")
        }
    }

}
