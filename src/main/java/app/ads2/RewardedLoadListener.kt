/*
 * Receives the outcome of a rewarded ad load. A loaded ad is stored on the manager and given a
 * RewardedFullScreenListener built with the same listener and request. A failure clears the stored
 * ad and hands the listener only the error message, while the log line also records the cause.
 */
package app.ads2

import ads.RewardedAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import timber.log.Timber

class RewardedLoadListener(
    val manager: AdmobManager,
    val callback: RewardedAdListener,
    val request: AdRequest,
): RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.e("rewarded ad failed to load : ${error.message}, cause: ${error.cause}")
        }
        manager.rewardedAd = null
        callback.onLoadFailed(error.message)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        if (Timber.treeCount() > 0) {
            Timber.d("rewarded ad loaded")
        }
        manager.rewardedAd = ad
        ad.fullScreenContentCallback = RewardedFullScreenListener(callback, manager, request)
    }
}
