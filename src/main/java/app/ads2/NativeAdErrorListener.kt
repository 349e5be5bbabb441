/*
 * Forwards AdMob native ad load failures to a NativeErrorCallback, and leaves every other
 * AdListener event at its default.
 */
package app.ads2

import ads.NativeErrorCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class NativeAdErrorListener(
    val callback: NativeErrorCallback,
): AdListener() {

    /**
     * Only load failures are handled; the message goes to the callback.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.d("native ad failed to load: ${error.message}")
        }
        // Only the message goes on; the error code and domain are dropped.
        callback.onLoadFailed(error.message)
    }
}
