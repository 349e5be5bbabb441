/*
 * Keeps the StartApp interstitial, a list of native ad details and a callback for closed ads.
 * showInterstitial attaches a new display listener on each call and routes every outcome to one of
 * two places. If nothing is displayed, the caller's callback runs. If the ad is closed,
 * interstitialCallback is told instead.
 */
package app.ads2

import ads.AdLoadCallback
import android.content.Context
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import logging.Logger

/**
 * Holds the StartApp interstitial and native ads. interstitialCallback must be set before showing,
 * or a closed ad is not reported.
 */
class StartAppManager(val context: Context) {

    var startAppAd: StartAppAd? = null
    var nativeAds: ArrayList<NativeAdDetails>? = null
    var interstitialCallback: AdLoadCallback? = null

    /**
     * callback means nothing was shown: startAppAd is null or the SDK calls adNotDisplayed. A
     * closed ad goes to interstitialCallback.onSuccess instead.
     */
    fun showInterstitial(callback: () -> Unit) {


        // The listener captures this call's callback, but it reads interstitialCallback only when
        // the ad hides, so the value set at that moment is the one told. Display and click events
        // are only logged.
        startAppAd?.showAd(object : AdDisplayListener {
            override fun adHidden(ad: Ad?) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "startapp inter hidden")
                }
                interstitialCallback?.onSuccess()
            }

            override fun adDisplayed(ad: Ad?) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "startapp inter displayed")
                }
            }

            override fun adClicked(ad: Ad?) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "startapp inter clicked")
                }
            }

            override fun adNotDisplayed(ad: Ad?) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "startapp inter not displayed")
                }
                callback.invoke()
            }
        })

        // With no ad the ?. call above did nothing, so callback runs here once.
        if (startAppAd == null)
            callback.invoke()

    }

}
