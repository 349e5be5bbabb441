package app.ads2

import android.app.Activity
import android.os.Looper
import ads.AdConfig
import ads.InterstitialAdListener2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.gms.internal.consent_sdk.zzk
import consent.ConsentLoadListener
import f5.w10
import i5.f0_2
import i5.h0_2
import i5.m_2
import i5.o_2
import i5.u0_2
import i5.v_2
import y6.c_2
import java.util.Objects

/**
 * Holds at most one loaded ad per format; the listeners clear and refill these fields.
 */
class AdManager(
    val activity: Activity,
) {

    var interstitialAd: InterstitialAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    var rewardedLoadCallback: RewardedAdLoadCallback? = null
    var formHolder: c_2? = null
    var pendingCallback: (() -> Unit)? = null
    var nativeAds: MutableList<NativeAd> = ArrayList()

    /**
     * Each call builds a new request. A failure is only logged: the listener is not told and
     * rewardedInterstitialAd keeps its previous value.
     */
    fun loadRewardedInterstitial(listener: InterstitialAdListener2) {
        val request = AdRequest.Builder().build()
        RewardedInterstitialAd.load(activity, AdConfig.rewardedInterstitialUnitId,
            request, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    if (wb.a_2.c() > 0) {
                        wb.a_2.b(null, "rewarded interstitial ad failed to load ${p0.message}")
                    }
                }

                override fun onAdLoaded(p0: RewardedInterstitialAd) {
                    super.onAdLoaded(p0)
                    if (wb.a_2.c() > 0) {
                        wb.a_2.a(null, "rewarded interstitial ad loaded")
                    }
                    rewardedInterstitialAd = p0
                    // This listener reloads after dismissal, keeping an ad ready.
                    p0.fullScreenContentCallback =
                        RewardedInterstitialFullScreenListener(listener, this@AdManager)
                }
            })
    }

    /**
     * Must run on the main thread, and throws IllegalStateException otherwise.
     */
    fun loadConsentForm(activity: Activity) {
        val consentLoadListener = ConsentLoadListener(this, activity)
        val consentErrorListener = ConsentErrorListener(this, 2)
        val consentInformation = f0_2.a(activity).c()
        // Throws NullPointerException when no consent information is available.
        Objects.requireNonNull(consentInformation)
        // The thread check follows fetching consent information, so that fetch also runs off the
        // main thread before this throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val formData = consentInformation.b.get()
        // Without form data no WebView is built, and the error listener gets the failure instead.
        if (formData == null) {
            consentErrorListener.a(zzk(3, "No available form can be built.").a())
        } else {
            // the consent form is rendered in a transparent WebView
            val form = (consentInformation.a.zza().a(formData).zza().c as u0_2).zza() as m_2
            val webView = form.e.zza()
            form.g = webView
            // Color 0 is fully transparent.
            webView.setBackgroundColor(0)
            webView.settings.javaScriptEnabled = true
            // The client and listener are set before the page loads, so no early callbacks are
            // missed.
            webView.webViewClient = v_2(webView, null)
            form.i.set(o_2(consentLoadListener, consentErrorListener, null))
            val data = form.d
            // data.a is the base URL for relative links; data.b is the HTML itself.
            form.g.loadDataWithBaseURL(data.a, data.b, "text/html", "UTF-8", null)
            // w10(form) runs 10000 ms (10 s) after loading starts.
            h0_2.a.postDelayed(w10(form), 10000L)
        }
    }

    /**
     * action runs only when no interstitial is loaded, never after a shown ad.
     */
    fun showInterstitial(action: () -> Unit) {
        if (interstitialAd != null) {
            // Showing clears interstitialAd, so a second call before the reload finishes runs
            // action.
            interstitialAd!!.show(activity)
        } else action()
    }
}
