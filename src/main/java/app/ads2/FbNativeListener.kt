/*
 * Listens to Facebook native ad events for a FanManager. An error's message is passed to a string
 * callback. A load is acted on only when it belongs to the native ad the manager currently holds.
 * Clicks, impressions and media downloads are only logged.
 */
package app.ads2

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import logging.Logger

class FbNativeListener(
    private val listener: (String) -> Unit,
    private val manager: FanManager
) :
    NativeAdListener {
    override fun onAdClicked(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fan native clicked ")
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        // Only the native ad currently held by the manager is of interest
        if (manager.nativeAd != ad)
            return
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fan native loaded ")
        }
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fan native error : ${adError?.errorMessage} ")
        }
        // Unlike onAdLoaded, this forwards errors from any ad. A null error gives the text "null",
        // not an empty string.
        listener.invoke("${adError?.errorMessage}")
    }

    override fun onLoggingImpression(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fan native loggin impression ")
        }
    }

    override fun onMediaDownloaded(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "fan native media downloaded ")
        }
    }


}
