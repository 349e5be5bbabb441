package app.ads2

import ads.InterstitialAdListener2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedInterstitialFullScreenListener(
    val callback: InterstitialAdListener2,
    val manager: AdManager,
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "onAdDismissedFullScreenContent")
        }
        // Success is reported first, then the next ad is loaded for the same listener.
        callback.onLoaded()
        manager.loadRewardedInterstitial(callback)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "onAdFailedToShowFullScreenContent")
        }

        // A null error is reported as the text "null".
        callback.onLoadFailed(p0?.message.toString())
    }

    override fun onAdShowedFullScreenContent() {
        if (wb.a_2.c() > 0) {
            wb.a_2.a(null, "onAdShowedFullScreenContent")
        }
    }
}
