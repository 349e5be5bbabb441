/*
 * Each drag keeps the finger's offset from the piece's margins and moves the margins with the
 * finger. On release, the piece either snaps to its place or stays where it was dropped. Every
 * snap asks the activity whether any piece can still move, so the solved callback fires on the
 * last snap.
 */
package piece

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Drags a movable piece with the finger. A piece dropped within a tenth of its diagonal of its
 * place snaps there and can no longer move; when no piece can move, the puzzle is solved.
 */
class PuzzleTouchListener(private val activity: PuzzleActivity) : View.OnTouchListener {
    /**
     * The offset between the finger's raw screen position and the piece's margins, taken at
     * ACTION_DOWN.
     */
    private var xDelta = 0f
    private var yDelta = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val piece = view as PuzzlePieceView
        // A placed piece lets the touch through to the views below it.
        if (!piece.canMove) return false
        // Raw screen coordinates are used because coordinates relative to the piece would shift as
        // the piece itself moves.
        val x = event.rawX
        val y = event.rawY
        val layoutParams = piece.layoutParams as RelativeLayout.LayoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                xDelta = x - layoutParams.leftMargin
                yDelta = y - layoutParams.topMargin
                piece.bringToFront()
            }

            MotionEvent.ACTION_MOVE -> {
                layoutParams.leftMargin = (x - xDelta).toInt()
                layoutParams.topMargin = (y - yDelta).toInt()
                // Setting layoutParams again requests a new layout; changing the margins alone
                // would not move the piece.
                piece.layoutParams = layoutParams
            }

            MotionEvent.ACTION_UP -> {
                // Example: a 300 by 400 piece has a diagonal of 500, so the tolerance is 50. A
                // drop 40 off in x and 30 off in y snaps; a drop 60 off in either direction does
                // not.
                val tolerance = sqrt(
                    (piece.pieceWidth * piece.pieceWidth + piece.pieceHeight * piece.pieceHeight).toDouble()
                ) / 10
                if (abs(piece.xCoord - layoutParams.leftMargin) <= tolerance &&
                    abs(piece.yCoord - layoutParams.topMargin) <= tolerance
                ) {
                    layoutParams.leftMargin = piece.xCoord
                    layoutParams.topMargin = piece.yCoord
                    piece.layoutParams = layoutParams
                    piece.canMove = false
                    if (activity.noPieceCanMove()) {
                        activity.onPuzzleSolved()
                    }
                }
            }
        }
        // Consuming ACTION_DOWN is what makes the later MOVE and UP events of the gesture arrive
        // here.
        return true
    }
}
