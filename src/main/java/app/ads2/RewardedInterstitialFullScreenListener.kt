package app.ads2

import ads.RewardedInterstitialAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedInterstitialFullScreenListener(
    val callback: RewardedInterstitialAdListener,
    val manager: AdmobManager,
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("onAdDismissedFullScreenContent")
        }
        // Success is reported first, then the next ad is loaded for the same listener.
        callback.onLoaded()
        manager.loadRewardedInterstitial(callback)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError?) {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("onAdFailedToShowFullScreenContent")
        }

        // A null error is reported as the text "null".
        callback.onLoadFailed(error?.message.toString())
    }

    override fun onAdShowedFullScreenContent() {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("onAdShowedFullScreenContent")
        }
    }
}
