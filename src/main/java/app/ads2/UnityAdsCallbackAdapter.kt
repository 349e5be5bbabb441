/*
 * Turns a Unity ad's finish state into a progress value for the listener: a completed ad reports 1
 * and a skipped one reports 0. Errors, readiness, starts, a null state and any other finish state
 * report nothing.
 */
package app.ads2

import ads.ProgressListener
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class UnityAdsCallbackAdapter(val callback: ProgressListener) : IUnityAdsListener {

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
    }

    override fun onUnityAdsFinish(placementId: String?, finishState: UnityAds.FinishState?) {
        if (finishState == null) return
        when (finishState) {
            UnityAds.FinishState.COMPLETED -> callback.onProgress(1)
            UnityAds.FinishState.SKIPPED -> callback.onProgress(0)
            else -> {}
        }
    }

    override fun onUnityAdsReady(placementId: String?) {
    }

    override fun onUnityAdsStart(placementId: String?) {
    }
}
