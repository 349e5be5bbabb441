package puzzle

import android.app.PendingIntent
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import android.view.View
import ads.AdController
import app.ads2.AdmobManager
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import screens.startedActivity
import support.waitUntil
import java.io.ByteArrayOutputStream
import java.time.Duration

/** The puzzle's actions, each on the real screen. */
class PuzzleActionsTest : PuzzleTestBase() {

    /** The start as the app runs it: the splash loads the ads config, then the first interstitial and rewarded ad. */
    private fun startApp(): AdmobManager {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val admob = AdController.adNetworkManagers.admob()
        waitUntil { admob.interstitialAd != null && admob.rewardedAd != null }
        return admob
    }

    /** Waits until the interstitial that was loaded has been shown and the next one loaded. */
    private fun interstitialShown(admob: AdmobManager, before: Any?) =
        waitUntil { admob.interstitialAd != null && admob.interstitialAd !== before }

    @Test
    fun helpAndRevealRunBehindAds() {
        val admob = startApp()
        val activity = open("a", 2)

        // Help, online: the explaining dialog, then the rewarded ad moves one piece home.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(activity).clickMenuItem(R.id.action_help)
        latestDialog().findViewById<View>(R.id.btnWatch).performClick()
        waitUntil { activity.pieces.count { !it.canMove } == 1 }
        val hinted = activity.pieces.first { !it.canMove }
        waitUntil { hinted.x.toInt() == hinted.xCoord && hinted.y.toInt() == hinted.yCoord }

        // Reveal (level 2): after the interstitial the image shows at half opacity, and 5 s later the
        // preview fades out.
        val ad = admob.interstitialAd
        shadowOf(activity).clickMenuItem(R.id.action_visible)
        interstitialShown(admob, ad)
        waitUntil { activity.binding.imageView.alpha == 0f }
    }

    @Test
    fun finishesSaveNextAndChangeLevel() {
        val admob = startApp()
        storeLevel("a", 3)
        val activity = open("a", 1)
        // Play's review service is not installed here, so the activity gets the review info Play would send.
        val confirmation = PendingIntent.getActivity(activity, 0, Intent("review"), PendingIntent.FLAG_IMMUTABLE)
        val parcel = Parcel.obtain().apply { writeParcelable(confirmation, 0); writeInt(0); setDataPosition(0) }
        activity.reviewInfo = ReviewInfo.CREATOR.createFromParcel(parcel)

        // The 1st finish shows an interstitial.
        var ad = admob.interstitialAd
        solve(activity)
        interstitialShown(admob, ad)

        // Save, level 3 achieved: a JPEG through MediaStore.
        val out = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), out)
        ad = admob.interstitialAd
        activity.binding.btnSave.performClick()
        interstitialShown(admob, ad)
        val insert = resolver.insertStatements.last()
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), out.toByteArray().take(2))

        // Next image loads the next stored image.
        val old = activity.pieces
        activity.binding.btnNext.performClick()
        waitUntil { activity.imageEntity.id == "b" && ready(activity, old) }
        assertEquals(12, activity.pieces.size)

        // Change level reloads with the new count.
        solve(activity)
        changeLevel(activity, 1)
        assertEquals(20, activity.pieces.size)

        // The 3rd finish launches the in-app review flow instead of an interstitial.
        waitUntil { admob.interstitialAd != null }
        ad = admob.interstitialAd
        solve(activity)
        val review = startedActivity(PlayCoreDialogWrapperActivity::class.java)
        assertEquals(confirmation, review.getParcelableExtra<PendingIntent>("confirmation_intent"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertSame(ad, admob.interstitialAd)
    }

    @Test
    fun resetAndBackAskFirst() {
        val activity = open("a", 1)
        // Reset, confirmed: all pieces anew and movable.
        val old = activity.pieces
        shadowOf(activity).clickMenuItem(R.id.action_reset)
        latestDialog().findViewById<View>(R.id.btnYa).performClick()
        waitUntil { ready(activity, old) }
        assertEquals(12, activity.pieces.size)
        assertTrue(old.all { it.parent == null })

        // Back with movable pieces asks: Cancel stays, Ya leaves.
        activity.onBackPressed()
        latestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(latestDialog().isShowing || activity.isFinishing)
        activity.onBackPressed()
        latestDialog().findViewById<View>(R.id.btnYa).performClick()
        assertTrue(activity.isFinishing)
    }
}
