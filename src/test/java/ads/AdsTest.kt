/*
 * Each test starts the splash with the ads config failing, so AdConfig keeps the networks the test
 * set, and then drives the image list or AdController directly. AdConfig is shared state: its
 * networks and maxRetries are saved when the test object is built and put back after each test.
 * MobileAds load failures are also switched off again.
 */
package ads

import android.view.View
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.facebook.ads.AdView
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import com.google.android.gms.ads.MobileAds
import com.unity3d.services.banners.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.StubServerRule
import support.waitUntil

/** Ads through the splash (ads config, SDK init, first loads), the image list and AdController. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val stub = StubServerRule()
    private val networks = AdConfig.networks
    private val maxRetries = AdConfig.maxRetries

    @After
    fun tearDown() {
        MobileAds.setFailLoads(false)
        AdConfig.networks = networks
        AdConfig.maxRetries = maxRetries
    }

    /** The splash with the config answering 500, so AdConfig keeps the networks the test set. */
    private fun startWithDefaults(networks: List<String>) {
        stub.server.setConfigStatus(500)
        AdConfig.networks = networks
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // peek leaves the started intent queued; the wait ends once the splash has moved on.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }

    @Test
    fun failingAdmobFallsBackToUnityForBannerInterstitialAndRewarded() {
        MobileAds.setFailLoads(true)
        startWithDefaults(listOf("ADMOB", "UNITY"))

        val list = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()
        waitUntil { list.binding.adLayout.childCount == 1 }
        // AdMob loads fail, so the banner slot holds Unity's BannerView.
        assertTrue(list.binding.adLayout.getChildAt(0) is BannerView)
        assertEquals(View.VISIBLE, list.binding.adLayout.visibility)

        // Without a Unity ad the action would run at once; with one it runs when the ad closes.
        var actions = 0
        list.showAdThen(object : RewardCallback {
            override fun onComplete() { actions++ }
        }, true)
        assertEquals(0, actions)
        waitUntil { actions == 1 }

        // (true, 1) comes only from a completed Unity rewarded ad; AdMob has none.
        var result: Pair<Boolean, Int>? = null
        var rewarded = false
        AdController.callback = object : RewardCallback {
            override fun onComplete() { rewarded = true }
        }
        // The rewarded flag is set through AdController.callback, and result is checked only after
        // it is set.
        AdController.showAdMobRewarded({ ready, amount -> result = ready to amount })
        waitUntil { rewarded }
        assertEquals(true to 1, result)
    }

    @Test
    fun loadedFanBannerStaysVisible() {
        startWithDefaults(listOf("FAN"))
        val list = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()
        waitUntil { list.binding.adLayout.childCount == 1 }
        assertTrue(list.binding.adLayout.getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, list.binding.adLayout.visibility)
    }

    @Test
    fun showAdThenShowsOnEveryMaxRetriesThCountedClickOrWhenForced() {
        AdConfig.maxRetries = 3
        startWithDefaults(listOf("ADMOB", "UNITY"))
        val admob = AdController.adNetworkManagers.admob()
        // The first show needs a loaded AdMob interstitial.
        waitUntil { admob.interstitialAd != null }
        val list = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()

        var actions = 0
        val action = object : RewardCallback {
            override fun onComplete() { actions++ }
        }
        // An ad counts as shown when the interstitial object was replaced, because a shown ad is
        // followed by a new load. The wait also lets that load finish before the next click.
        val shown = (0..7).map { click ->
            val ad = admob.interstitialAd
            list.showAdThen(action, force = click == 7)
            waitUntil { actions == click + 1 && admob.interstitialAd != null }
            admob.interstitialAd !== ad
        }
        // With maxRetries at 3, clicks 0, 3 and 6 show by count, and click 7 shows only because it
        // is forced.
        assertEquals(listOf(true, false, false, true, false, false, true, true), shown)
    }
}
