package screens

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdConfig
import ads.AdController
import app.ads2.AdNetworkManagers
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.StubServerRule
import support.waitUntil

/** The home screen's buttons and the rate/exit dialog on Back. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val stub = StubServerRule()
    private val store = "market://details?id=com.aibangstudio.btspuzzlejigsaw"
    private val web = "http://play.google.com/store/apps/details?id=com.aibangstudio.btspuzzlejigsaw"
    private val networks = AdConfig.networks

    @After
    fun tearDown() {
        AdConfig.networks = networks
    }

    /** The home screen with a fresh ad manager, so no native ad of an earlier test is ready. */
    private fun home(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdController.adNetworkManagers = AdNetworkManagers(home)
        return home
    }

    @Test
    fun playShareAndRateButtons() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.btnPlay.performClick()
        startedActivity(ListImageActivity::class.java)
        home.binding.btnShare.performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.aibangstudio.btspuzzlejigsaw"))
        home.binding.btnRate.performClick()
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)

        // With no store app answering market://, Rate opens the web page in a browser.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        home.binding.btnRate.performClick()
        assertEquals(web, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun backOpensExitDialogWithNativeAd() {
        val home = home()
        AdController.loadAdMobNative()
        waitUntil { AdController.adNetworkManagers.admob().nativeAds.isNotEmpty() }
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_native).visibility)
        assertEquals(AdController.adNetworkManagers.admob().nativeAds[0].headline,
            dialog.findViewById<TextView>(R.id.ad_headline).text.toString())
        dialog.findViewById<View>(R.id.moreapp).performClick()
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)
        dialog.findViewById<View>(R.id.feedback).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun exitDialogShowsTheFirstConfiguredNetworkWithANativeAdOrNone() {
        AdConfig.networks = listOf("ADMOB", "FAN")
        val home = home()
        home.onBackPressed()
        val linearAds = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.linearAds)
        assertTrue((0 until linearAds.childCount).all { linearAds.getChildAt(it).visibility == View.GONE })

        AdController.loadFanNative()
        waitUntil { AdController.adNetworkManagers.fan().nativeAd!!.isAdLoaded }
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.layout_native).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_native_fan).visibility)
        assertEquals("Advertiser " + AdConfig.fanNativeUnitId,
            dialog.findViewById<TextView>(R.id.native_ad_title).text.toString())
    }
}
