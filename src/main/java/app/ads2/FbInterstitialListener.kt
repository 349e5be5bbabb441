/*
 * Passes a Facebook interstitial's lifecycle to an AdLoadCallback. An error reports failure.
 * Dismissal reports success and then reloads the interstitial held by the FanManager, so another
 * one can be shown later. Load, display, click and impression events are only logged.
 */
package app.ads2

import ads.AdLoadCallback
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import logging.Logger

class FbInterstitialListener(
    private val listener: AdLoadCallback,
    private val manager: FanManager,
) :
    InterstitialAdListener {
    override fun onAdClicked(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "inters ad clicked")
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fb inters ad loaded")
        }
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "inters ad error : ${adError?.errorMessage}")
        }
        // The failure text has the form "code - message", and a null error gives "null - null".
        listener.onFailure("${adError?.errorCode} - ${adError?.errorMessage}")
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "inters ad dismissed")
        }
        listener.onSuccess()
        // This runs after onSuccess, so the callback hears of the dismissal before the reload
        // starts. If the manager holds no interstitial, nothing is reloaded.
        manager.interstitialAd?.loadAd()
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "inters ad displayed")
        }
    }

    override fun onLoggingImpression(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "inters ad loggin impression")
        }
    }
}
