package app.ads2

import ads.NativeErrorCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdErrorListener(
    val callback: NativeErrorCallback,
): AdListener() {

    /**
     * Only load failures are handled; the message goes to the callback.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("native ad failed to load: ${error.message}")
        }
        callback.onLoadFailed(error.message)
    }
}
