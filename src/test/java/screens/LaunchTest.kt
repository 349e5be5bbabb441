package screens

import ads.AdConfig
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.StubServerRule

/** Launch: App + splash (update check, ads config) reach the home screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun launchFillsAdConfigFromServerAndReachesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        startedActivity(MainActivity::class.java)
        assertEquals(listOf("ADMOB", "UNITY", "FAN", "STARTAPP"), AdConfig.networks)
        assertEquals("admob-interstitial-1", AdConfig.admobInterstitialUnitId)
        assertEquals("admob-app-open-1", AdConfig.admobAppOpenUnitId)
        assertEquals("unity-game-1", AdConfig.unityGameId)
        assertEquals(3, AdConfig.maxRetries)
        assertTrue(app.appOpenManager.isEnabled)
        assertTrue(app.appOpenManager.isAdAvailable)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedConfigLoadStillReachesHome() {
        stub.server.setConfigStatus(500)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        startedActivity(MainActivity::class.java)
        assertTrue(stub.server.requestCount() > 0)
        assertFalse(app.appOpenManager.isEnabled)
        assertTrue(splash.isFinishing)
    }
}
