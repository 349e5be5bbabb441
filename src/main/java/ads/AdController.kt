/*
 * Runs a waterfall of ad networks: AdConfig.networks gives their order, and when a network fails
 * to load a banner, interstitial or native ad, its callback calls loadNextAd. loadNextAd finds the
 * failing network's name in that list and starts the same ad type on the entry right after it. The
 * per-network load functions build SDK ad objects and hand them to listener adapters from
 * app.ads2, together with one of the small callback classes here that call loadNextAd on failure.
 * showAd uses the same next-in-list lookup to show interstitials, and the interstitial callbacks
 * complete the shared callback field on success. Rewarded ads try AdMob and Unity in turn, with
 * one hop at most, before reporting no reward, and adNetworkManagers must be assigned before any
 * of this runs.
 */
package ads

import android.content.Context
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads2.AdNetworkManagers
import app.ads2.BannerAdListener
import app.ads2.FbBannerListener
import app.ads2.FbInterstitialListener
import app.ads2.FbNativeListener
import app.ads2.InterstitialLoadListener
import app.ads2.NativeAdErrorListener
import app.ads2.NativeAdLoadListener
import app.ads2.AdCallbackAdapter
import app.ads2.StartAppBannerListener
import app.ads2.StartAppInterstitialListener
import app.ads2.StartAppNativeListener
import app.ads2.StartAppNativeLoadListener
import app.ads2.UnityAdsCallbackAdapter
import app.ads2.UnityBannerListener
import app.ads2.UnityInterstitialLoadListener
import app.ads2.UnityInterstitialShowListener
import app.ads2.UnityRewardedLoadListener
import app.ads2.UnityRewardedShowListener
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.properties.SdkProperties
import kotlin.jvm.internal.Ref
import logging.Logger
import views.show

internal object AdController {
    /**
     * Result handler for an AdMob rewarded attempt: onResult gets (true, progress) on progress and
     * (false, 0) when giving up. skipAd marks a call that is already the fallback, so a second
     * miss ends the chain instead of bouncing back.
     */
    class AdMobRewardedCallback(
        private val onResult: (Boolean, Int) -> Unit,
        private val skipAd: Boolean
    ) : ProgressListener {

        /**
         * Reached directly from showAdMobRewarded when no rewarded ad is held. A first miss
         * retries on Unity with skipAd set to true. An AdMob miss followed by a Unity miss
         * therefore ends with onResult(false, 0).
         */
        override fun onStart() {
            if (skipAd.not()) {
                showUnityRewarded(onResult, true)
            } else {
                onResult(false, 0)
            }
        }

        /**
         * The progress value is passed through unchanged as a success report.
         */
        override fun onProgress(progress: Int) {
            onResult(true, progress)
        }

    }

    /**
     * A failed AdMob banner hands the same container to the next network, so the replacement
     * banner is given the same place.
     */
    class AdMobBannerCallback(private val container: LinearLayoutCompat) : FailureCallback {
        override fun onFailure(message: String) {
            // Logs only when Logger reports at least one tree; the fallback below runs either way.
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.BANNER, "ADMOB", container)
        }
    }

    /**
     * Mirror of AdMobRewardedCallback for the Unity side. Here true means stop: report no reward
     * instead of trying AdMob again.
     */
    class UnityRewardedCallback(private val onResult: (Boolean, Int) -> Unit, private val skipAd: Boolean) : ProgressListener {
        override fun onStart() {
            if (skipAd.not()) {
                showAdMobRewarded(onResult, true)
            } else {
                onResult(false, 0)
            }
        }

        override fun onProgress(progress: Int) {
            onResult(true, progress)
        }

    }

    /**
     * On success it completes the shared `callback`, which is whatever showAdThen stored last. If
     * nothing was stored, nothing happens.
     */
    class AdMobInterstitialCallback : AdLoadCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            // Interstitials need no container, so loadNextAd gets its default null view.
            loadNextAd(AdType.INTER, "ADMOB")
        }

        override fun onSuccess() {
            callback?.onComplete()
        }
    }

    /**
     * Native failures are not logged; the message is dropped and the next network's native load
     * starts.
     */
    class AdMobNativeCallback : NativeErrorCallback {
        override fun onLoadFailed(message: String) {
            loadNextAd(AdType.NATIVE, "ADMOB")
        }
    }

    /**
     * Same banner fallback as for AdMob, with the search starting from the FAN entry.
     */
    class FanBannerCallback(private val container: LinearLayoutCompat) : FailureCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.BANNER, "FAN", container)
        }
    }

    class FanInterstitialCallback : AdLoadCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.INTER, "FAN")
        }

        override fun onSuccess() {
            callback?.onComplete()
        }
    }

    class StartAppBannerCallback(private val container: LinearLayoutCompat) : FailureCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.BANNER, "STARTAPP", container)
        }
    }

    class StartAppInterstitialCallback : AdLoadCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.INTER, "STARTAPP")
        }

        override fun onSuccess() {
            callback?.onComplete()
        }
    }

    class UnityBannerCallback(private val container: LinearLayoutCompat) : FailureCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.BANNER, "UNITY", container)
        }
    }

    class UnityInterstitialCallback : AdLoadCallback {
        override fun onFailure(message: String) {
            if (Logger.treeCount() > 0) Logger.error(null, message)
            loadNextAd(AdType.INTER, "UNITY")
        }

        override fun onSuccess() {
            callback?.onComplete()
        }
    }

    /**
     * A single shared failure handler given to the FAN native listener; it ignores the message and
     * moves the native chain past FAN.
     */
    private object FanNativeFailureHandler : (String) -> Unit {
        override fun invoke(message: String) {
            loadNextAd(AdType.NATIVE, "FAN")
        }
    }

    /**
     * The StartApp counterpart of FanNativeFailureHandler, used by both of loadStartAppNative's
     * loads.
     */
    private object StartAppNativeFailureHandler : (String) -> Unit {
        override fun invoke(message: String) {
            loadNextAd(AdType.NATIVE, "STARTAPP")
        }
    }

    /**
     * One slot shared by all four interstitial callbacks, so a success completes only the most
     * recent assignment, whichever network served the ad.
     */
    var callback: RewardCallback? = null
    /**
     * Supplies the per-network managers that every load and show function reads activity, context
     * and stored ads from.
     */
    lateinit var adNetworkManagers: AdNetworkManagers

    /**
     * Check this before any load or show call. Touching adNetworkManagers before it is assigned throws.
     */
    fun isInitialized(): Boolean {
        return ::adNetworkManagers.isInitialized
    }

    /**
     * Shows an interstitial on the network listed after networkName and wraps callback in that
     * network's fallback task. Example: with networks = [ADMOB, FAN], networkName ADMOB shows
     * FAN's interstitial, while FAN has no successor, so callback.onComplete() runs at once.
     */
    fun showAd(callback: RewardCallback, networkName: String) {
        // the network listed right after networkName is the one that gets used
        for (i in AdConfig.networks.indices) {
            // If networkName is not in the list, no entry matches and callback is never completed.
            if (AdConfig.networks[i] == networkName) {
                if (i + 1 < AdConfig.networks.size) {
                    if (AdConfig.networks[i + 1].isNotEmpty()) {
                        // A successor name that matches none of the four branches still reaches
                        // the return below, so callback is not completed in that case.
                        when (AdConfig.networks[i + 1]) {
                            "ADMOB" -> {
                                adNetworkManagers.admob().showInterstitial(AdmobFallbackTask(callback))
                            }
                            "FAN" -> {
                                adNetworkManagers.fan().showInterstitial(FanFallbackTask(callback))
                            }
                            "STARTAPP" -> {
                                adNetworkManagers.startApp().showInterstitial(StartAppFallbackTask(callback))
                            }
                            "UNITY" -> {
                                adNetworkManagers.unity().showInterstitial(UnityFallbackTask(callback))
                            }
                        }
                        return
                    } else {
                        // An empty successor entry ends the chain by completing callback right
                        // away.
                        callback.onComplete()
                    }
                } else {
                    callback.onComplete()
                }
            }
        }
    }

    /**
     * Finds networkName in AdConfig.networks and starts adType on the next entry; adView is forced
     * non-null only for BANNER. Example with networks = [ADMOB, FAN, UNITY]: a REWARDED request
     * from ADMOB lands on FAN, which has no rewarded loader and recurses with FAN as the new
     * start, so the request reaches Unity's rewarded load.
     */
    fun loadNextAd(adType: AdType, networkName: String, adView: LinearLayoutCompat? = null, context: Context? = null) {
        for (i in AdConfig.networks.indices) {
            if (AdConfig.networks[i] == networkName) {
                if ((i + 1) < AdConfig.networks.size) {
                    // An empty or missing successor falls through without loading anything or
                    // notifying anyone.
                    if (AdConfig.networks[i + 1].isNotEmpty()) {
                        when (AdConfig.networks[i + 1]) {
                            "ADMOB" -> {
                                // REWARDED falls into the empty else branch, so a rewarded chain
                                // stops when AdMob is next.
                                when (adType) {
                                    AdType.BANNER -> loadAdMobBanner(adView!!)
                                    AdType.INTER -> loadAdMobInterstitial()
                                    AdType.NATIVE -> loadAdMobNative()
                                    else -> {}
                                }
                            }
                            "FAN" -> {
                                when (adType) {
                                    AdType.BANNER -> loadFanBanner(adView!!)
                                    AdType.INTER -> loadFanInterstitial()
                                    AdType.NATIVE -> loadFanNative()
                                    // A network with no loader for this type is skipped by
                                    // recursing with itself as the starting point; no adView is
                                    // passed, since only BANNER needs one.
                                    AdType.REWARDED -> loadNextAd(adType, "FAN")
                                }
                            }
                            "STARTAPP" -> {
                                when (adType) {
                                    AdType.BANNER -> loadStartAppBanner(adView!!)
                                    AdType.INTER -> loadStartAppInterstitial()
                                    AdType.NATIVE -> loadStartAppNative()
                                    AdType.REWARDED -> loadNextAd(adType, "STARTAPP")
                                }
                            }
                            "UNITY" -> {
                                when (adType) {
                                    AdType.BANNER -> loadUnityBanner(adView!!)
                                    AdType.INTER -> loadUnityInterstitial()
                                    // Unity has no native loader, so the native chain skips past
                                    // it.
                                    AdType.NATIVE -> loadNextAd(adType, "UNITY")
                                    AdType.REWARDED -> {
                                        val unity = adNetworkManagers.unity()
                                        val listener = UnityRewardedListener()
                                        // Without an initialized Unity SDK, the listener is failed
                                        // at once instead of calling UnityAds.load.
                                        if (!SdkProperties.isInitialized()) {
                                            listener.onLoadFailed("unity sdk not initialized")
                                        } else {
                                            // The show listener is stored on the manager before
                                            // loading, so that showUnityRewarded can pass it to
                                            // UnityAds.show later.
                                            unity.rewardedShowListener = UnityRewardedShowListener(listener)
                                            UnityAds.load(
                                                AdConfig.unityRewardedPlacementName,
                                                UnityRewardedLoadListener(listener)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Loads an adaptive anchored banner sized to the container's width. An empty unit id returns
     * without loading or falling back, which ends the banner chain here.
     */
    fun loadAdMobBanner(adView: LinearLayoutCompat) {
        if (AdConfig.admobBannerUnitId.isNotEmpty()) {
            val admob = adNetworkManagers.admob()
            val listener = AdMobBannerCallback(adView)
            val bannerView = AdView(adView.context)
            val display = admob.activity.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val density = metrics.density
            val width = adView.width.toFloat()
            // fall back to the screen width while the container isn't laid out yet
            val adWidth = ((if (width == 0f) metrics.widthPixels.toFloat() else width) / density).toInt()
            // Width is measured in pixels and the size call expects dp, hence the division by
            // density. Example: an unlaid container on a 1080-pixel screen with density 2.75 gives
            // 1080 / 2.75 = 392.7, truncated to 392 dp.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(admob.activity, adWidth)
            // If no adaptive size comes back, the fixed standard banner size is used.
            bannerView.setAdSize(adSize ?: AdSize.BANNER)
            bannerView.adUnitId = AdConfig.admobBannerUnitId
            // The same five AdConfig keywords go with every AdMob banner and interstitial request.
            val request = AdRequest.Builder()
                .addKeyword(AdConfig.keywordCar)
                .addKeyword(AdConfig.keywordFashion)
                .addKeyword(AdConfig.keywordInsurance)
                .addKeyword(AdConfig.keywordBts)
                .addKeyword(AdConfig.keywordHealthy)
                .build()
            // The banner view is not added to the container here; BannerAdListener receives both,
            // along with the failure callback.
            bannerView.adListener = BannerAdListener(adView, bannerView, listener)
            bannerView.loadAd(request)
        }
    }

    fun loadFanBanner(adView: LinearLayoutCompat) {
        if (AdConfig.fanBannerPlacementId.isNotEmpty()) {
            // throws while the manager isn't set up yet
            adNetworkManagers.fan()
            val listener = FanBannerCallback(adView)
            // FAN banners use the fixed 50-dp-height size and are built from the container's
            // context.
            val bannerView = com.facebook.ads.AdView(
                adView.context,
                AdConfig.fanBannerPlacementId,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50
            )
            val adListener = FbBannerListener(listener, adView, bannerView)
            bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(adListener).build())
        }
    }

    fun loadStartAppBanner(adView: LinearLayoutCompat) {
        // This checks the app id, not a banner-specific id, and an empty value skips the banner
        // with no fallback.
        if (AdConfig.startAppId.isNotEmpty()) {
            // throws while the manager isn't set up yet
            adNetworkManagers.startApp()
            val listener = StartAppBannerCallback(adView)
            // Unlike the other banners, no load call is made here; the Banner is only created with
            // its listener and attached below.
            val banner = Banner(adView.context, StartAppBannerListener(listener))
            adView.show()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Clearing first lets the StartApp banner replace any view an earlier network added,
            // and it then fills the container in both directions.
            adView.removeAllViews()
            adView.addView(banner, params)
        }
    }

    fun loadUnityBanner(adView: LinearLayoutCompat) {
        if (AdConfig.unityBannerPlacementName.isNotEmpty()) {
            // The Unity banner is built from the manager's activity rather than the container's
            // context, with a size derived from that activity.
            val unity = adNetworkManagers.unity()
            val listener = UnityBannerCallback(adView)
            val activity = unity.activity
            val bannerView = BannerView(
                activity,
                AdConfig.unityBannerPlacementName,
                UnityBannerSize.getDynamicSize(activity)
            )
            bannerView.setListener(UnityBannerListener(adView, listener))
            // Without an initialized SDK, the banner fails at once and the chain moves on;
            // otherwise the view is attached right after loading is requested, before the outcome
            // is known.
            if (!SdkProperties.isInitialized()) {
                listener.onFailure("unity sdk not initialized")
            } else {
                bannerView.load()
                adView.addView(bannerView)
            }
        }
    }

    /**
     * Unlike the banner path, no empty-id check is made. InterstitialLoadListener receives the
     * manager and the request as well as the failure callback.
     */
    fun loadAdMobInterstitial() {
        val admob = adNetworkManagers.admob()
        val listener = AdMobInterstitialCallback()
        val request = AdRequest.Builder()
            .addKeyword(AdConfig.keywordCar)
            .addKeyword(AdConfig.keywordFashion)
            .addKeyword(AdConfig.keywordInsurance)
            .addKeyword(AdConfig.keywordBts)
            .addKeyword(AdConfig.keywordHealthy)
            .build()
        InterstitialAd.load(
            admob.activity,
            AdConfig.admobInterstitialUnitId,
            request,
            InterstitialLoadListener(admob, listener, request)
        )
    }

    fun loadFanInterstitial() {
        val fan = adNetworkManagers.fan()
        val listener = FanInterstitialCallback()
        val ad = com.facebook.ads.InterstitialAd(fan.context, AdConfig.fanInterstitialUnitId)
        // The new ad is stored on the manager before loading and replaces any earlier one.
        fan.interstitialAd = ad
        val adListener = FbInterstitialListener(listener, fan)
        ad.loadAd(ad.buildLoadAdConfig()?.withAdListener(adListener)?.build())
    }

    fun loadStartAppInterstitial() {
        val startApp = adNetworkManagers.startApp()
        val listener = StartAppInterstitialCallback()
        val ad = StartAppAd(startApp.context)
        startApp.startAppAd = ad
        ad.loadAd(StartAppInterstitialListener(listener))
        // The callback is also kept on the manager, and it is set after loadAd has been called.
        startApp.interstitialCallback = listener
    }

    fun loadUnityInterstitial() {
        val unity = adNetworkManagers.unity()
        // Typed as AdLoadCallback so the load and show listeners share one object; the manager's
        // show listener is replaced only when the SDK is initialized.
        val listener: AdLoadCallback = UnityInterstitialCallback()
        if (!SdkProperties.isInitialized()) {
            listener.onFailure("unity sdk not initialized")
        } else {
            UnityAds.load(AdConfig.unityInterstitialPlacementName, UnityInterstitialLoadListener(listener))
            unity.interstitialShowListener = UnityInterstitialShowListener(listener)
        }
    }

    fun loadAdMobNative() {
        val admob = adNetworkManagers.admob()
        val listener = AdMobNativeCallback()
        // Uses a fixed ad unit string instead of an AdConfig value, and requests up to three ads
        // at once with a request that carries no keywords.
        AdLoader.Builder(admob.activity, "ca-app-pub-3940256099942544/2247696110")
            .forNativeAd(NativeAdLoadListener(admob, 1))
            .withAdListener(NativeAdErrorListener(listener))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAds(AdRequest.Builder().build(), 3)
    }

    fun loadFanNative() {
        val fan = adNetworkManagers.fan()
        // Failures go to the shared FanNativeFailureHandler object, which moves the native chain
        // past FAN.
        val failed = FanNativeFailureHandler
        val ad = NativeAd(fan.context, AdConfig.fanNativeUnitId)
        fan.nativeAd = ad
        val adListener = FbNativeListener(failed, fan)
        ad.loadAd(ad.buildLoadAdConfig()?.withAdListener(adListener)?.build())
    }

    /**
     * Two separate native ads with different image size settings are loaded. Each has its own
     * failure path, so if both fail, loadNextAd runs twice.
     */
    fun loadStartAppNative() {
        // Both loads share the manager and the failure handler; only the listener classes and the
        // image-size settings differ.
        val startApp = adNetworkManagers.startApp()
        val failed = StartAppNativeFailureHandler
        val preferences = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(3)
        val ad = StartAppNativeAd(startApp.context)
        ad.loadAd(preferences, StartAppNativeListener(startApp, ad, failed))
        val secondPreferences = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(4)
            .setSecondaryImageSize(1)
        val secondAd = StartAppNativeAd(startApp.context)
        secondAd.loadAd(secondPreferences, StartAppNativeLoadListener(startApp, secondAd, failed))
    }

    /**
     * Shows the AdMob rewarded ad held by the manager, if there is one, or else hands over to
     * Unity through AdMobRewardedCallback. With an empty unit id, nothing is shown and onResult is
     * never called.
     */
    fun showAdMobRewarded(onResult: (Boolean, Int) -> Unit, skipAd: Boolean = false) {
        if (AdConfig.admobRewardedUnitId.isNotEmpty()) {
            val admob = adNetworkManagers.admob()
            val listener: ProgressListener = AdMobRewardedCallback(onResult, skipAd)
            // A mutable int box starting at 1, shared with AdCallbackAdapter so that both sides
            // see the same value.
            val rewardAmount = Ref.IntRef()
            rewardAmount.element = 1
            val rewardedAd = admob.rewardedAd
            if (rewardedAd != null) {
                rewardedAd.show(admob.activity, AdCallbackAdapter(rewardAmount, listener))
            } else {
                // No ad is held, so onStart either tries Unity once or reports (false, 0),
                // depending on skipAd.
                listener.onStart()
            }
        }
    }

    /**
     * The Unity counterpart of showAdMobRewarded; an empty placement name returns without calling
     * onResult.
     */
    fun showUnityRewarded(onResult: (Boolean, Int) -> Unit, skipAd: Boolean = false) {
        if (AdConfig.unityRewardedPlacementName.isNotEmpty()) {
            val unity = adNetworkManagers.unity()
            val listener: ProgressListener = UnityRewardedCallback(onResult, skipAd)
            // The placement state is read for the log only when Logger has a tree, and it is read
            // again for the decision below.
            if (Logger.treeCount() > 0) {
                Logger.debug(null, UnityAds.getPlacementState(AdConfig.unityRewardedPlacementName).toString())
            }
            // Only a READY placement is shown; any other state goes to the fallback through
            // onStart.
            if (UnityAds.getPlacementState(AdConfig.unityRewardedPlacementName) == UnityAds.PlacementState.READY) {
                // Each show call registers a new adapter that wraps this attempt's listener.
                UnityAds.addListener(UnityAdsCallbackAdapter(listener))
                // Uses the show listener registered by loadNextAd's Unity REWARDED branch.
                UnityAds.show(unity.activity, AdConfig.unityRewardedPlacementName, unity.rewardedShowListener)
            } else {
                listener.onStart()
            }
        }
    }
}
