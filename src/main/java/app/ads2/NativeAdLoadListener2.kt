package app.ads2

import ads.NativeAdLoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdLoadListener2(
    val callback: NativeAdLoadCallback,
): AdListener() {

    /**
     * Only load failures are handled; the message goes to the callback.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "native ad failed to load: ${p0.message}")
        }
        callback.onLoadFailed(p0.message)
    }
}
