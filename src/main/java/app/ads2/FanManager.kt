/*
 * Keeps the com.facebook.ads interstitial and native ad for one context. showInterstitial chooses
 * between starting a load, skipping an invalidated ad and showing, and it runs the caller's
 * fallback whenever no show begins. Both fields are public vars, set by code elsewhere.
 */
package app.ads2

import android.content.Context
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import logging.Logger

class FanManager(val context: Context) {

    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null

    /**
     * callback runs only when no show starts: no ad, an ad not yet loaded (a load starts first),
     * an invalidated ad, or a show that the SDK refused.
     */
    fun showInterstitial(callback: () -> Unit) {

        var result: Boolean? = null

        val ad = interstitialAd
        if (ad != null) {
            if (!ad.isAdLoaded) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "fb inter is not loaded")
                }
                // The load is started but not awaited, so a later call may find the ad ready.
                interstitialAd?.loadAd()
                callback.invoke()
                return
            } else if (ad.isAdInvalidated) {
                if (Logger.treeCount() > 0) {
                    Logger.debug(null, "fb inter is not invalid")
                }
                callback.invoke()
                return
            } else {
                // show() is reached through ?. again, so if the field was cleared after the check
                // the result is null and the callback runs.
                result = interstitialAd?.show()

            }

        }

        // result is true only when the SDK started the show.
        if (result != true)
            callback.invoke()

    }


}
