/*
 * Follows a rewarded interstitial on screen. Dismissal calls the listener's onLoaded and asks the
 * manager to load the next one with the same listener. A failure to show is passed on to the
 * listener as a message.
 */
package app.ads2

import ads.RewardedInterstitialAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timber.log.Timber

class RewardedInterstitialFullScreenListener(
    val callback: RewardedInterstitialAdListener,
    val manager: AdmobManager,
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("onAdDismissedFullScreenContent")
        }
        callback.onLoaded()
        manager.loadRewardedInterstitial(callback)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError?) {
        if (Timber.treeCount() > 0) {
            Timber.d("onAdFailedToShowFullScreenContent")
        }

        // With a null error the safe call yields null, and toString() turns that into the text
        // "null", so the listener always gets a non-null string.
        callback.onLoadFailed(error?.message.toString())
    }

    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("onAdShowedFullScreenContent")
        }
    }
}
