package puzzle

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import ads.AdConfig
import ads.AdController
import ads.AdmobRewardedListener
import app.ads2.RewardedLoadListener
import com.aibangstudio.btspuzzlejigsaw.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream

/** Job 7: the puzzle's actions, each on the real screen. */
class PuzzleActionsTest : PuzzleTestBase() {

    @Test
    fun actions() {
        storeLevel("a", 3)
        val activity = open("a", 1)

        // Back with movable pieces asks first.
        activity.onBackPressed()
        assertTrue(latestDialog().isShowing && latestDialog().findViewById<View>(R.id.btnYa) != null)
        assertFalse(activity.isFinishing)
        latestDialog().findViewById<View>(R.id.btnCancel).performClick()

        // Help, online: the explaining dialog, then the rewarded stand-in moves one piece home.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val admob = AdController.mAdManager.admob()
        val request = AdRequest.Builder().build()
        admob.rewardedLoadCallback = RewardedLoadListener(admob, AdmobRewardedListener(), request)
        RewardedAd.load(activity, AdConfig.admobRewardedUnitId, request, admob.rewardedLoadCallback!!)
        settle { admob.rewardedAd != null }
        shadowOf(activity).clickMenuItem(R.id.action_help)
        latestDialog().findViewById<View>(R.id.btnWatch).performClick()
        settle { activity.pieces.count { !it.canMove } == 1 }
        val hinted = activity.pieces.first { !it.canMove }
        settle { hinted.x.toInt() == hinted.xCoord && hinted.y.toInt() == hinted.yCoord }

        // Reset restarts with all pieces movable.
        var old = activity.pieces
        shadowOf(activity).clickMenuItem(R.id.action_reset)
        latestDialog().findViewById<View>(R.id.btnYa).performClick()
        settle { ready(activity, old) }
        assertEquals(12, activity.pieces.size)
        assertTrue(old.all { it.parent == null })

        // Save, level 3 achieved: a JPEG through MediaStore.
        solve(activity)
        val out = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), out)
        activity.binding.btnSave.performClick()
        val insert = resolver.insertStatements.last()
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), out.toByteArray().take(2))

        // Next image loads the next stored image.
        old = activity.pieces
        activity.binding.btnNext.performClick()
        settle { activity.imageEntity.id == "b" && ready(activity, old) }
        assertEquals(12, activity.pieces.size)

        // Change level reloads with the new count.
        solve(activity)
        changeLevel(activity, 1)
        assertEquals(20, activity.pieces.size)
    }
}
