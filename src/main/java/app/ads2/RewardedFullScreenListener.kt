/*
 * Tracks a rewarded ad while it is on screen. As soon as the ad is shown, the manager drops its
 * reference and a new rewarded ad is loaded with the manager's shared load callback. Dismissal is
 * reported through the listener's onLoaded, and a failure to show is only logged.
 */
package app.ads2

import ads.AdConfig
import ads.RewardedAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import timber.log.Timber

class RewardedFullScreenListener(
    val callback: RewardedAdListener,
    val manager: AdmobManager,
    val request: AdRequest,
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("rewarded ad onAdDismissedFullScreenContent")
        }
        callback.onLoaded()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (Timber.treeCount() > 0) {
            Timber.d("rewarded ad onAdFailedToShowFullScreenContent")
        }
    }

    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("rewarded ad onAdShowedFullScreenContent")
        }
        manager.rewardedAd = null
        // The !! throws a NullPointerException if the manager's rewardedLoadCallback has not been
        // set by the time an ad is shown.
        RewardedAd.load(manager.activity,
            AdConfig.admobRewardedUnitId, request, manager.rewardedLoadCallback!!)
    }
}
