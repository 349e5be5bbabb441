/*
 * Receives the result of an interstitial load. On success it stores the ad on the manager and
 * attaches a full-screen listener carrying the same callback and request, which lets a later
 * dismissal chain the next load. On failure it reports only the error message.
 */
package app.ads2

import ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

class InterstitialLoadListener(
    val manager: AdmobManager,
    val callback: AdLoadCallback,
    val request: AdRequest,
): InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.e("interstitial ad failed to load : ${error.message}")
        }
        // After any failed load the manager holds no ad, even if one was stored before.
        manager.interstitialAd = null
        callback.onFailure(error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        if (Timber.treeCount() > 0) {
            Timber.d("interstitial ad loaded")
        }
        manager.interstitialAd = ad
        ad.fullScreenContentCallback = InterstitialFullScreenListener(manager, callback, request)
    }
}
