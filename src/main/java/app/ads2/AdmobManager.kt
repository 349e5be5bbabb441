/*
 * Loads and keeps AdMob ads for one activity and drives the consent form. loadRewardedInterstitial
 * fetches an ad and, on success, stores it and gives it a full-screen listener built from the
 * caller's listener and this manager. loadConsentForm hands this manager to the consent listeners,
 * and showInterstitial shows a stored interstitial or falls back to the caller's action. The
 * fields are public vars that those listeners and other callers read and write, so this state is
 * shared rather than owned here.
 */
package app.ads2

import android.app.Activity
import android.os.Looper
import ads.AdConfig
import ads.RewardedInterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import consent.ConsentLoadListener
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import java.util.Objects
import timber.log.Timber

/**
 * Holds at most one loaded ad per format; the listeners clear and refill these fields.
 */
class AdmobManager(
    val activity: Activity,
) {

    /**
     * Non-null means an interstitial is ready, and showInterstitial branches on this.
     */
    var interstitialAd: InterstitialAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    var rewardedLoadCallback: RewardedAdLoadCallback? = null
    /**
     * ConsentUpdateListener reads isConsentFormAvailable from this. While it is null, no form is
     * loaded from there.
     */
    var formHolder: ConsentInformation? = null
    var pendingCallback: (() -> Unit)? = null
    @JvmField var nativeAds: MutableList<NativeAd> = ArrayList()

    /**
     * Each call builds a new request. A failure is only logged: the listener is not told and
     * rewardedInterstitialAd keeps its previous value.
     */
    fun loadRewardedInterstitial(listener: RewardedInterstitialAdListener) {
        val request = AdRequest.Builder().build()
        // The load runs on the activity given at construction, with the unit id taken from
        // AdConfig.
        RewardedInterstitialAd.load(activity, AdConfig.rewardedInterstitialUnitId,
            request, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    if (Timber.treeCount() > 0) {
                        Timber.e("rewarded interstitial ad failed to load ${error.message}")
                    }
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    super.onAdLoaded(ad)
                    if (Timber.treeCount() > 0) {
                        Timber.d("rewarded interstitial ad loaded")
                    }
                    // A later successful load overwrites an ad that is still unshown.
                    rewardedInterstitialAd = ad
                    // This listener reloads after dismissal, keeping an ad ready.
                    ad.fullScreenContentCallback =
                        RewardedInterstitialFullScreenListener(listener, this@AdmobManager)
                }
            })
    }

    /**
     * Must run on the main thread, and throws IllegalStateException otherwise.
     */
    fun loadConsentForm(activity: Activity) {
        val consentLoadListener = ConsentLoadListener(this, activity)
        val consentErrorListener = ConsentErrorListener(this, 2)
        // This uses the activity argument, which can differ from the manager's own activity.
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // Throws NullPointerException when no consent information is available.
        Objects.requireNonNull(consentInformation)
        // The thread check follows fetching consent information, so that fetch also runs off the
        // main thread before this throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        // UMP delivers the result asynchronously to one of the two listeners built above.
        UserMessagingPlatform.loadConsentForm(activity, consentLoadListener, consentErrorListener)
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
