/*
 * Splash screen that, on creation, installs the ad network managers and observes the view model's
 * ad load and error results. On Lollipop or later it then starts an app update check; below
 * Lollipop it loads the ad configuration at once. loadAdConfig either fetches the ads JSON through
 * the view model, or initializes the ad SDKs itself and schedules DelayedStartRunnable 1.5 seconds
 * later. initAdSdks reads AdConfig to start the StartApp and Unity SDKs and to preload
 * interstitial, rewarded and native ads.
 */
package com.dravivan.btspuzzlejigsaw.ui.splash

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads2.AdNetworkManagers
import app.ads2.RewardedLoadListener
import ads.AdConfig
import ads.AdController
import ads.AdType
import ads.AdmobRewardedListener
import ads.RewardedInterstitialLoadListener
import ads.UnityInitCallback
import com.aibangstudio.btspuzzlejigsaw.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import androidx.appcompat.app.AppCompatActivity
import event.StateEvent
import org.greenrobot.eventbus.EventBus
import splash.AdsJsonConsumer
import splash.DelayedStartRunnable
import splash.SplashObserver
import splash.SplashViewModel
import splash.UpdateInfoListener
import java.util.concurrent.Executor

class SplashActivity : AppCompatActivity() {

    /**
     * Created on first access through ViewModelSupplier, which resolves the SplashViewModel with
     * this activity as lifecycle owner.
     */
    val viewModel: SplashViewModel by lazy(ViewModelSupplier(this, null, null))

    @JvmField
    val requestCode = 123


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // Set before anything else, because initAdSdks reaches the ad managers through
        // AdController.adNetworkManagers.
        AdController.adNetworkManagers = AdNetworkManagers(this)

        // Each SplashObserver in onCreate gets a different integer (0, 1, 2), one per source it is
        // attached to; LiveData observation ends with this activity's lifecycle.
        viewModel.adsLoaded.observe(this, SplashObserver(this, 0))

        viewModel.adsError.observe(this, SplashObserver(this, 1))

        // On this branch onCreate never calls loadAdConfig itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Creates an instance of a manager
            // Falls back to the activity itself when applicationContext is null.
            val appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)

            // Requests the update info
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            val listener = UpdateInfoListener(appUpdateManager, this)
            // Both the success and the failure listener are delivered on the main thread.
            val executor: Executor = TaskExecutors.MAIN_THREAD
            appUpdateInfoTask.addOnSuccessListener(executor, listener)

            appUpdateInfoTask.addOnFailureListener(executor, SplashObserver(this, 2))
        } else loadAdConfig() // Load ad configuration directly

    }

    /**
     * Posts a [StateEvent] with the given state.
     *
     * @param value the [Boolean] state
     */
    fun postStateEvent(value: Boolean) {
        // Only subscribers registered on the process-wide default EventBus receive the event.
        EventBus.getDefault().post(StateEvent(value))
    }

    /**
     * Loads the ad configuration.
     *
     */
    fun loadAdConfig() {
        // From json
        if (!ADS_JSON_URL.isBlank()) {
            // The subscription goes into the view model's CompositeDisposable, so clearing that
            // container also cancels the request.
            val compositeDisposable = viewModel.compositeDisposable
            val adsJson = viewModel.apiService.getAdsJson(ADS_JSON_URL)
            val schedulerProvider = viewModel.schedulerProvider
            val observeScheduler = schedulerProvider.ui()
            // The network call runs on the io scheduler and AdsJsonConsumer receives results on
            // the ui scheduler; the order of the observeOn and subscribeOn calls does not change
            // this.
            val observeOn = adsJson.observeOn(observeScheduler)
            val subscribeScheduler = schedulerProvider.io()
            // Success and error use the same consumer type, told apart by 0 and 1.
            val onSuccess = AdsJsonConsumer(viewModel, 0)
            val onError = AdsJsonConsumer(viewModel, 1)
            // Subscribes on the subscribe scheduler
            val observer = observeOn.subscribeOn(subscribeScheduler).subscribe(onSuccess, onError)
            compositeDisposable.add(observer)
        } else {
            // SDK init and ad preloads start before the delayed start is scheduled.
            initAdSdks()

            // If the calling thread has no looper, myLooper returns null and the delayed start is
            // never scheduled.
            Looper.myLooper()?.let {
                Handler(it).postDelayed(DelayedStartRunnable(this), 1500L)
            }
        }
    }

    /**
     * Initializes third-party libraries for the ad of the application.
     *
     */
    fun initAdSdks() {
        // Inside apply, plain this is AdConfig, so the SDK calls name the activity as
        // this@SplashActivity.
        AdConfig.apply {
            // An SDK starts only when its id is set and its name appears anywhere in networks; the
            // preloads below look only at networks[0].
            if (startAppId.isNotEmpty() && networks.contains("STARTAPP")) {
                StartAppSDK.init(this@SplashActivity, startAppId, false)
            }

            if (unityGameId.isNotEmpty() && networks.contains("UNITY")) {
                UnityAds.initialize(
                    this@SplashActivity, unityGameId, false, true, UnityInitCallback()
                )
            }

            // For example, networks ["UNITY", "ADMOB"] preloads only the Unity interstitial, and
            // only if its placement id is set. An unmatched first name loads nothing; an empty
            // networks makes the index throw.
            when (networks[0]) {
                "FAN" -> if (fanInterstitialUnitId.isNotEmpty()) AdController.loadFanInterstitial()
                "ADMOB" -> if (admobInterstitialUnitId.isNotEmpty()) AdController.loadAdMobInterstitial()
                "UNITY" -> if (unityInterstitialPlacementId.isNotEmpty()) AdController.loadUnityInterstitial()
                "STARTAPP" -> if (startAppId.isNotEmpty()) AdController.loadStartAppInterstitial()
            }

            // This preload depends only on the splash unit id, whatever networks lists.
            if (admobSplashUnitId.isNotEmpty()) {
                AdController.adNetworkManagers.admob().loadRewardedInterstitial(RewardedInterstitialLoadListener())
            }

            if (admobRewardedUnitId.isNotEmpty()) {
                val admob = AdController.adNetworkManagers.admob()
                val listener = AdmobRewardedListener()
                // The same request, with five AdConfig keywords, goes to both RewardedLoadListener
                // and RewardedAd.load.
                val adRequest = AdRequest.Builder()
                    .addKeyword(keywordCar)
                    .addKeyword(keywordFashion)
                    .addKeyword(keywordInsurance)
                    .addKeyword(keywordBts)
                    .addKeyword(keywordHealthy)
                    .build()

                val loadCallback = RewardedLoadListener(admob, listener, adRequest)
                // Stored on the manager before the load starts, so it is in place before any load
                // callback runs.
                admob.rewardedLoadCallback = loadCallback
                // The load uses the manager's activity rather than this one; results go to
                // loadCallback.
                RewardedAd.load(admob.activity, admobRewardedUnitId, adRequest, loadCallback)
            }

            // The native preload also follows networks[0] alone; the Unity branch calls loadNextAd
            // without an id check, while the others need their id set.
            when (networks[0]) {
                "FAN" -> if (fanNativeUnitId.isNotEmpty()) AdController.loadFanNative()
                "ADMOB" -> if (admobNativeUnitId.isNotEmpty()) AdController.loadAdMobNative()
                "UNITY" -> AdController.loadNextAd(AdType.NATIVE, "UNITY")
                "STARTAPP" -> if (startAppId.isNotEmpty()) AdController.loadStartAppNative()
            }
        }
    }

    companion object {
        @JvmField
        val startState = 0

        /**
         * Because this is non-blank, loadAdConfig takes the JSON fetch path; a blank value would
         * switch it to direct SDK init with the delayed start.
         */
        private const val ADS_JSON_URL = "https://config.example/ads_bts_puzzle.json"
    }

}
