package app.ads2

import android.widget.LinearLayout
import ads.FailureCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val container: LinearLayoutCompat,
    val bannerView: AdView,
    val errorCallback: FailureCallback,
): AdListener() {

    override fun onAdClicked() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "banner ad clicked")
        }
    }

    override fun onAdClosed() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "banner ad closed")
        }
    }

    /**
     * The failure is logged, then always forwarded.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        if (wb.a_2.c() > 0) {
            wb.a_2.b(null, "banner ad failed to load: ${p0.message}")
        }
        // Code 3 with message "x" is reported as "3 x".
        errorCallback.onFailure("${p0.code} ${p0.message}")
    }

    override fun onAdLoaded() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "banner ad loaded")
        }
        // Runs before the banner is added.
        c0.e_2.g(container)
        // The banner fills the container in both directions.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        // Clearing first leaves only the banner, and detaches it if an earlier load had added it
        // here, since adding a view that still has a parent throws.
        container.removeAllViews()
        container.addView(bannerView, params)
    }

    override fun onAdOpened() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "banner ad opened")
        }
    }
}
