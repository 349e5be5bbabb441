/*
 * Reacts to a banner ad's lifecycle events. Each event is logged through Timber only when at least
 * one tree is planted. A failed load is reported to the error callback as the error code and
 * message joined by a space. A successful load makes the container visible and puts the banner
 * view in it as its only child, filling the whole area.
 */
package app.ads2

import android.widget.LinearLayout
import ads.FailureCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import views.show
import timber.log.Timber

class BannerAdListener(
    val container: LinearLayoutCompat,
    val bannerView: AdView,
    val errorCallback: FailureCallback,
): AdListener() {

    override fun onAdClicked() {
        if (Timber.treeCount() > 0) {
            Timber.d("banner ad clicked")
        }
    }

    override fun onAdClosed() {
        if (Timber.treeCount() > 0) {
            Timber.d("banner ad closed")
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.e("banner ad failed to load: ${error.message}")
        }
        // For example, code 3 with message "abc" reaches the callback as "3 abc".
        errorCallback.onFailure("${error.code} ${error.message}")
    }

    override fun onAdLoaded() {
        if (Timber.treeCount() > 0) {
            Timber.d("banner ad loaded")
        }
        container.show()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        // Removing the children first takes out any earlier copy of the banner. A second
        // onAdLoaded then adds it once, instead of failing because the view already has a parent.
        container.removeAllViews()
        container.addView(bannerView, params)
    }

    override fun onAdOpened() {
        if (Timber.treeCount() > 0) {
            Timber.d("banner ad opened")
        }
    }
}
