package screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import ads.AdController
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.StubServerRule
import support.waitUntil

/** Jobs 2 and 4: the home screen's buttons and the rate/exit dialog on Back. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val stub = StubServerRule()
    private val store = "market://details?id=com.aibangstudio.btspuzzlejigsaw"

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
    }

    @Test
    fun backOpensExitDialogWithNativeAd() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdController.loadAdMobNative()
        waitUntil { AdController.mAdManager.admobManager().nativeAds.isNotEmpty() }
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_native).visibility)
        assertEquals(AdController.mAdManager.admobManager().nativeAds[0].headline,
            dialog.findViewById<TextView>(R.id.ad_headline).text.toString())
        dialog.findViewById<View>(R.id.moreapp).performClick()
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)
        dialog.findViewById<View>(R.id.feedback).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(home.isFinishing)
    }
}
