package ads

import android.os.Looper
import com.dravivan.btspuzzlejigsaw.App
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** Job 9 through the splash (ads config, SDK init, first loads), the image list and AdController. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: StubServer
    private val unityShows = mutableListOf<String>()

    @Before
    fun setUp() {
        server = StubServer.start()
        UnityAds.addListener(object : IUnityAdsListener {
            override fun onUnityAdsReady(placementId: String) {}
            override fun onUnityAdsStart(placementId: String) { unityShows += placementId }
            override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {}
            override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {}
        })
    }

    @After
    fun tearDown() {
        MobileAds.setFailLoads(false)
        server.stop()
        stopKoin()
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** The splash with the config answering 500, so AdConfig keeps the networks the test set. */
    private fun startWithDefaults(networks: List<String>) {
        server.setConfigStatus(500)
        AdConfig.networks = networks
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }

    @Test
    fun failingAdmobFallsBackToUnityForBannerInterstitialAndRewarded() {
        MobileAds.setFailLoads(true)
        startWithDefaults(listOf("ADMOB", "UNITY"))

        val list = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()
        waitFor { list.binding.adLayout.childCount == 1 }
        assertTrue(list.binding.adLayout.getChildAt(0) is BannerView)

        var actions = 0
        list.showAdThen(object : RewardCallback {
            override fun run() { actions++ }
        }, true)
        waitFor { actions == 1 }
        assertEquals(listOf(AdConfig.unityInterstitialPlacementName), unityShows)

        var result: Pair<Boolean, Int>? = null
        var rewarded = false
        AdController.callback = object : RewardCallback {
            override fun onRewarded() { rewarded = true }
        }
        AdController.showAdMobRewarded({ ready, amount -> result = ready to amount })
        waitFor { rewarded }
        assertEquals(true to 1, result)
        assertEquals(AdConfig.unityRewardedPlacementName, unityShows.last())
    }

    @Test
    fun showAdThenShowsOnEveryMaxRetriesThCountedClickOrWhenForced() {
        AdConfig.maxRetries = 3
        startWithDefaults(listOf("ADMOB", "UNITY"))
        val admob = AdController.mAdManager.admob()
        waitFor { admob.interstitialAd != null }
        val list = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()

        var actions = 0
        val action = object : RewardCallback {
            override fun run() { actions++ }
        }
        val shown = (0..7).map { click ->
            val ad = admob.interstitialAd
            list.showAdThen(action, force = click == 7)
            waitFor { actions == click + 1 && admob.interstitialAd != null }
            admob.interstitialAd !== ad
        }
        assertEquals(listOf(true, false, false, true, false, false, true, true), shown)
        assertEquals(8, list.run { AdController.mAdManager.intStore().getInt("page_clicked_counted") })
    }

    @Test
    fun arrivingAdsConfigFetchesAndEnablesAppOpenAds() {
        val app = RuntimeEnvironment.getApplication() as App
        assertFalse(app.appOpenManager.isEnabled || app.appOpenManager.isAdAvailable)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { app.appOpenManager.isEnabled && app.appOpenManager.isAdAvailable }
    }
}
