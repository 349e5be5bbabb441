package puzzle

import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.model.Image
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import piece.PuzzlePieceView
import repository.ImageRepository
import support.StubServerRule
import support.waitUntil

/** Two stored images served by the stand-in server, and helpers to open, drag and solve a puzzle. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class PuzzleTestBase {
    @get:Rule
    val stub = StubServerRule()
    lateinit var repo: ImageRepository

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        repo = KoinContextHandler.get().get()
        repo.insertImages(listOf(Image("a", stub.server.url() + "/images/c62828.png", null, "x"),
            Image("b", stub.server.url() + "/images/1565c0.png", null, "x"))).subscribeOn(Schedulers.io()).blockingAwait()
    }

    fun stored(id: String): ImageEntity = (repo.getImages().subscribeOn(Schedulers.io())
        .blockingFirst() as ResultUseCase.Success).data.first { it.id == id }

    fun storeLevel(id: String, level: Int) =
        repo.updateLevelAchieved(id, level).subscribeOn(Schedulers.io()).blockingAwait()

    /** True once the board holds a full new set of movable pieces. */
    fun ready(activity: PuzzleActivity, old: List<PuzzlePieceView> = emptyList()) =
        activity.pieces.isNotEmpty() && activity.pieces != old && activity.pieces.all { it.canMove && it.parent != null }

    fun open(id: String, level: Int): PuzzleActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PuzzleActivity::class.java)
            .putExtra("image_entity_extra", stored(id)).putExtra("game_level_extra", level)
        val activity = Robolectric.buildActivity(PuzzleActivity::class.java, intent).setup().get()
        waitUntil { ready(activity) }
        return activity
    }

    /** Drags the piece with the finger from where it lies to (x, y) of the board and lets go. */
    fun drag(piece: PuzzlePieceView, x: Int, y: Int) {
        val params = piece.layoutParams as RelativeLayout.LayoutParams
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to (params.leftMargin to params.topMargin),
            MotionEvent.ACTION_MOVE to (x to y), MotionEvent.ACTION_UP to (x to y))) {
            piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.first.toFloat(), at.second.toFloat(), 0))
        }
    }

    fun solve(activity: PuzzleActivity) {
        for (piece in activity.pieces) drag(piece, piece.xCoord + 3, piece.yCoord - 3)
        waitUntil { activity.binding.layoutButton.alpha == 1f }
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Change level: clicks the level button at index (0 easy) in the dialog and waits for the new pieces. */
    fun changeLevel(activity: PuzzleActivity, index: Int) {
        val old = activity.pieces
        activity.binding.btnChangeLevel.performClick()
        val button = latestDialog().findViewById<View>(listOf(R.id.btnEasy, R.id.btnMedium, R.id.btnHard)[index])
        assertTrue(shadowOf(button).checkedPerformClick())
        waitUntil { ready(activity, old) }
    }
}
