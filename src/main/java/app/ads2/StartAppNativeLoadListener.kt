/*
 * Fills StartAppManager.nativeAds when a StartApp native request succeeds. On failure, it passes
 * fixed text to the string callback instead.
 */
package app.ads2

import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import logging.Logger

class StartAppNativeLoadListener(private val manager: StartAppManager, private val nativeAd  : StartAppNativeAd, private val callback: (String) -> Unit) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp native failed to received")
        }
        callback.invoke("startapp native failed to received")
    }

    override fun onReceiveAd(ad: Ad) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp native received")
        }
        // The list comes from the constructor's StartAppNativeAd, not the ad argument. It replaces
        // any earlier list, so it fits only when this listener was registered on that same
        // instance's request.
        manager.nativeAds = nativeAd.nativeAds
    }
}
