package app.image

import android.view.ViewGroup
import piece.PuzzlePieceView

/** Takes the pieces of a puzzle off the board. */
object ImageLoader {
    /** Removes [piece] from the view it was added to. */
    @JvmStatic
    fun clear(piece: PuzzlePieceView) {
        (piece.parent as? ViewGroup)?.removeView(piece)
    }
}
