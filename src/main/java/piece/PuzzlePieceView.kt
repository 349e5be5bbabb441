/*
 * The fields are plain state with no logic of their own. PuzzleTouchListener reads the target
 * place and the size, and sets canMove to false once the piece snaps; nothing here sets it back.
 */
package piece

import android.content.Context
import android.widget.ImageView

/**
 * One piece of the puzzle. xCoord and yCoord are the place of the piece on the board, in the
 * coordinates of the container; pieceWidth and pieceHeight its size with the tab margins. A piece
 * that has been placed can no longer move.
 */
class PuzzlePieceView(context: Context) : ImageView(context) {
    var xCoord = 0
    var yCoord = 0
    var pieceWidth = 0
    var pieceHeight = 0
    var canMove = true
}
