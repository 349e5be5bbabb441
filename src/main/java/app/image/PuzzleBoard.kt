package app.image

import android.view.ViewGroup
import piece.PuzzlePieceView

/** Takes the pieces of a puzzle off the board. */
object PuzzleBoard {
    /** Removes [piece] from the view it was added to. */
    @JvmStatic
    fun removePiece(piece: PuzzlePieceView) {
        (piece.parent as? ViewGroup)?.removeView(piece)
    }
}
