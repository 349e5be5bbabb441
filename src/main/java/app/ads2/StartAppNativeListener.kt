/*
 * Handles a StartApp native ad request made through the StartAppNativeAd given at construction.
 * Failure goes to the string callback as fixed text, and receipt is logged.
 */
package app.ads2

import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import logging.Logger

class StartAppNativeListener(private val manager: StartAppManager, private val nativeAd  : StartAppNativeAd, private val callback: (String) -> Unit) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp native failed to received")
        }
        // The ad argument is not read, so every failure sends the same text.
        callback.invoke("startapp native failed to received")
    }

    override fun onReceiveAd(ad: Ad) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp native received")
        }
        nativeAd.nativeAds
    }
}
