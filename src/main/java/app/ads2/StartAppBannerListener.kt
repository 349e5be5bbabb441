/*
 * Connects StartApp banner events to a FailureCallback. Only a failed receive is reported; a
 * received ad is logged, and clicks and impressions are ignored.
 */
package app.ads2

import ads.FailureCallback
import android.view.View
import com.startapp.sdk.ads.banner.BannerListener
import logging.Logger

class StartAppBannerListener(private val listener: FailureCallback) : BannerListener {
    override fun onClick(view: View?) {
    }

    override fun onImpression(view: View?) {
    }

    override fun onFailedToReceiveAd(view: View?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp banner failed to received")
        }
        // The message is fixed because this callback gets only the view and no error details.
        listener.onFailure("startapp banner failed")
    }

    override fun onReceiveAd(view: View?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "startapp banner received")
        }
    }
}
