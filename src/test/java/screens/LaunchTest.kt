package screens

import ads.AdConfig
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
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
import server.StubServer

/** Job 1: App + splash (update check, ads config) reach the home screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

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
        server.setConfigStatus(500)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        startedActivity(MainActivity::class.java)
        assertTrue(server.requestCount() > 0)
        assertFalse(app.appOpenManager.isEnabled)
        assertTrue(splash.isFinishing)
    }
}
