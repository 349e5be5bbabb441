/*
 * Tracks a Unity BannerView's load result for a container. On load, the container is centred
 * horizontally and made visible. A load failure passes the SDK's message to the FailureCallback.
 * Clicks and leaving the application are ignored. Unlike the Facebook banner listener, this one
 * adds no view to the container.
 */
package app.ads2

import ads.FailureCallback
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import logging.Logger
import views.show

class UnityBannerListener(private val container: LinearLayoutCompat, private val listener: FailureCallback) :
    BannerView.IListener {
    override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity banner failed to load ${errorInfo?.errorMessage}")
        }
        // A missing error or message becomes an empty string, so the callback always gets a
        // non-null value.
        listener.onFailure(errorInfo?.errorMessage ?: "")
    }

    override fun onBannerClick(bannerView: BannerView?) {
    }

    override fun onBannerLeftApplication(bannerView: BannerView?) {
    }

    override fun onBannerLoaded(bannerView: BannerView?) {
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "unity banner loaded")
        }
        // Gravity is set before the container is shown.
        container.gravity = Gravity.CENTER_HORIZONTAL
        container.show()
    }
}
