/*
 * Responds to a Facebook banner AdView's events. On load, it shows the container and places the ad
 * view in it. On error, it sends a "code - message" string to the failure callback. Clicks and
 * impressions are only logged.
 */
package app.ads2

import android.widget.LinearLayout
import ads.FailureCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import logging.Logger
import views.show

class FbBannerListener(
    private val listener: FailureCallback,
    private val container: LinearLayoutCompat,
    private val adView: AdView
) :
    AdListener {

    override fun onAdClicked(ad: Ad?) {
        // Each handler logs only when the logger reports at least one tree.
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "banner ad clicked")
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        container.show()
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "banner ad loaded")
        }
        val adParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        // Clearing first leaves the ad view as the container's only child. It also detaches the ad
        // view if it is already there from an earlier load, so addView does not get a view that
        // already has a parent.
        container.removeAllViews()
        container.addView(adView, adParams)
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        if (Logger.treeCount() > 0) {
            Logger.error(null, "banner ad error : ${adError?.errorMessage}")
        }
        // A null error gives "null - null".
        listener.onFailure("${adError?.errorCode} - ${adError?.errorMessage}")
    }

    override fun onLoggingImpression(ad: Ad?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "ad logging impression")
        }
    }
}
