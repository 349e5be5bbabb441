/*
 * Reports a StartApp interstitial that fails to arrive to an AdLoadCallback, with a fixed message.
 * A received ad is only logged, so this listener never signals success.
 */
package app.ads2

import ads.AdLoadCallback
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import logging.Logger

class StartAppInterstitialListener(private val listener: AdLoadCallback) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp inter not received")
        }
        listener.onFailure("startapp inter not received")
    }

    override fun onReceiveAd(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp inter received")
        }
    }
}
