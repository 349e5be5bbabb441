/*
 * Handles an interstitial ad while it is on screen. Once the ad is shown, the manager's stored ad
 * is cleared. When the user dismisses the ad, the callback hears success and a fresh interstitial
 * is loaded with the same request. Its load listener stores the new ad and attaches a new instance
 * of this class, so every dismissal starts the next load. A failure to show is only logged.
 */
package app.ads2

import ads.AdConfig
import ads.AdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import timber.log.Timber

class InterstitialFullScreenListener(
    val manager: AdmobManager,
    val callback: AdLoadCallback,
    val request: AdRequest,
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("interstitial ad onAdDismissedFullScreenContent")
        }
        callback.onSuccess()
        // load the next interstitial right away
        InterstitialAd.load(
            manager.activity,
            AdConfig.admobInterstitialUnitId,
            request,
            InterstitialLoadListener(manager, callback, request),
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (Timber.treeCount() > 0) {
            Timber.d("interstitial ad onAdFailedToShowFullScreenContent")
        }
    }

    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.d("interstitial ad onAdShowedFullScreenContent")
        }
        // Clearing on show leaves the manager without an ad until the reload that starts on
        // dismissal completes.
        manager.interstitialAd = null
    }
}
