package puzzle

import android.os.Looper
import android.view.View
import com.aibangstudio.btspuzzlejigsaw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import support.waitUntil

/** The puzzle: cut, scatter, drag, snap and solve, the snap rule and the level rules. */
class PuzzleTest : PuzzleTestBase() {

    @Test
    fun cutScatterDragSnapSolve() {
        for ((level, count) in listOf(2 to 20, 3 to 30, 1 to 12)) {
            val activity = open("a", level)
            val board = activity.binding.container
            assertEquals(count, activity.pieces.size)
            for (p in activity.pieces) {
                assertTrue(p.left >= 0 && p.top >= 0 && p.right <= board.width && p.bottom <= board.height)
            }
            if (level == 1) {
                solve(activity)
                assertTrue(activity.noPieceCanMove())
                assertEquals(View.VISIBLE, activity.binding.lottie.visibility)
                waitUntil { stored("a").levelAchieved == 1 }
            }
        }
    }

    @Test
    fun snapRule() {
        val activity = open("a", 1)
        val piece = activity.pieces[0]
        // The tolerance is a tenth of the piece's diagonal.
        val tolerance = Math.hypot(piece.pieceWidth.toDouble(), piece.pieceHeight.toDouble()) / 10
        drag(piece, piece.xCoord + tolerance.toInt() + 2, piece.yCoord)
        assertTrue(piece.canMove)
        drag(piece, piece.xCoord - tolerance.toInt(), piece.yCoord + tolerance.toInt())
        assertFalse(piece.canMove)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(piece.xCoord to piece.yCoord, piece.left to piece.top)
        // A placed piece no longer follows the finger.
        drag(piece, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(piece.xCoord to piece.yCoord, piece.left to piece.top)
    }

    @Test
    fun levelRules() {
        // A lower level replayed leaves the higher stored level; the save button shows once level 3 is achieved.
        storeLevel("a", 3)
        var activity = open("a", 1)
        assertFalse(activity.binding.toolbar.menu.findItem(R.id.action_visible).isVisible)
        solve(activity)
        assertEquals(View.VISIBLE, activity.binding.btnSave.visibility)
        assertEquals(3, stored("a").levelAchieved)
        // Level 2 is stored over level 1 and shows the reveal; no save button below level 3 achieved.
        storeLevel("b", 1)
        activity = open("b", 2)
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.action_visible).isVisible)
        solve(activity)
        assertEquals(View.GONE, activity.binding.btnSave.visibility)
        waitUntil { stored("b").levelAchieved == 2 }
        // Back at level 1 the reveal is gone again.
        changeLevel(activity, 0)
        assertFalse(activity.binding.toolbar.menu.findItem(R.id.action_visible).isVisible)
    }
}
