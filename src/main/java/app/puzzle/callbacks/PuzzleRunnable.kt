package app.puzzle.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity
import com.aibangstudio.btspuzzlejigsaw.R
import com.bumptech.glide.Glide
import piece.PuzzlePieceView
import piece.PuzzleTouchListener

import java.util.Collections
import java.util.Random
import kotlin.math.abs

/**
 * Runs one step of puzzle setup on the activity, chosen by action; any code other than the three
 * constants fades out the preview.
 */
class PuzzleRunnable(private val activity: PuzzleActivity, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            LOAD_IMAGE -> activity.loadImage()
            // Splitting must come first: it fills activity.pieces, which the shuffle then reads.
            SPLIT_IMAGE -> {
                activity.splitImage()
                activity.scatterPieces()
            }
            SHOW_REVIEW_INAPP -> activity.showReviewOrAd()
            //Any other action fades out the preview image
            else -> activity.fadeOutPreview()
        }
    }

    private fun PuzzleActivity.showReviewOrAd() {
        val count = prefHelper.preferences.getInt("game_finish_count", 0)
        // The review flow runs only when the count is exactly 3, and only if reviewInfo is already
        // set; any other count shows an ad with a no-op callback.
        if (count == 3) {
            reviewInfo?.let { info ->
                // The end of the review flow needs no follow-up.
                reviewManager.launchReviewFlow(this, info)
            }
        } else {
            showAdThen(EmptyCallback(), true)
        }
    }

    private fun PuzzleActivity.fadeOutPreview() {
        binding.imageView.animate().alpha(0f).setDuration(1000).start()
    }

    private fun PuzzleActivity.splitImage() {
        //Define puzzle board dimensions based on chosen difficulty
        val numColumns: Int
        val numRows: Int
        val numberPieces: Int

        // Difficulty 1 gives 3x4 = 12 pieces, 2 gives 4x5 = 20, and any other value 5x6 = 30.
        // numberPieces must equal columns times rows.
        when (level) {
            1 -> {
                numColumns = 3
                numRows = 4
                numberPieces = 12
            }

            2 -> {
                numColumns = 4
                numRows = 5
                numberPieces = 20
            }

            else -> {
                numColumns = 5
                numRows = 6
                numberPieces = 30
            }
        }
        val imageView = findViewById<ImageView>(R.id.imageView)
        val pieces = ArrayList<PuzzlePieceView>(numberPieces)

        //Get image from drawable
        val imageBitmap = (imageView.drawable as BitmapDrawable?)?.bitmap

        //Get position and size of the scaled image inside the view
        val position = IntArray(4)

        // Without a drawable, position stays all zero and the imageBitmap!! below throws.
        if (imageView.drawable != null) {
            val imageMatrix = imageView.imageMatrix
            val values = FloatArray(9)
            imageMatrix.getValues(values)

            //Calculate the scaled dimensions
            val scaleX = values[Matrix.MSCALE_X]
            val scaleY = values[Matrix.MSCALE_Y]
            val drawableWidth = imageView.drawable.intrinsicWidth
            val drawableHeight = imageView.drawable.intrinsicHeight

            //Get the scaled dimensions of the bitmap
            val scaledWidth = Math.round(drawableWidth * scaleX)
            val scaledHeight = Math.round(drawableHeight * scaleY)
            position[2] = scaledWidth
            position[3] = scaledHeight
            // A negative offset means the scaled image overflows the view. For example, a 1000 px
            // view with a 1200 px image gives -100.
            position[0] = (imageView.width - scaledWidth) / 2
            position[1] = (imageView.height - scaledHeight) / 2
        }

        //Create the scaled bitmap
        val imageLeft = position[0]
        val imageTop = position[1]
        val newWidth = position[2]
        val newHeight = position[3]
        val cutX = abs(imageLeft)
        val cutY = abs(imageTop)
        // Continuing the example, cutX = 100 and the kept width is 1200 - 200 = 1000, the part
        // centred in the view.
        val scaledWidth = newWidth - cutX * 2
        val scaledHeight = newHeight - cutY * 2

        //Slice the bitmap
        var bitmap = Bitmap.createScaledBitmap(imageBitmap!!, newWidth, newHeight, true)
        bitmap = Bitmap.createBitmap(bitmap, abs(imageLeft), abs(imageTop), scaledWidth, scaledHeight)

        //Calculate dimensions of each puzzle piece
        val numberTabs = 3
        // Integer division drops the remainder. For example, 1000 / 3 gives 333 px and the last
        // pixel is unused.
        val pieceWidth = scaledWidth / numColumns
        val pieceHeight = scaledHeight / numRows
        var yCoord = 0
        for (row in 0..<numRows) {
            var xCoord = 0
            for (col in 0..<numColumns) {
                //Calculate offset for curved edges
                var offsetX = 0
                var offsetY = 0
                // Pieces after the first column or row reach a third of a piece back into their
                // neighbour. That margin holds this piece's left and top tabs.
                if (col > 0) {
                    offsetX = pieceWidth / numberTabs
                }
                if (row > 0) {
                    offsetY = pieceHeight / numberTabs
                }
                //Create piece bitmap
                val finalX = xCoord - offsetX
                val finalY = yCoord - offsetY
                var widthWithTabs = pieceWidth
                var heightWithTabs = pieceHeight
                widthWithTabs += offsetX
                heightWithTabs += offsetY
                val pieceBitmap = Bitmap.createBitmap(bitmap, finalX, finalY, widthWithTabs, heightWithTabs)
                val puzzlePiece = PuzzlePieceView(applicationContext)
                puzzlePiece.setImageBitmap(pieceBitmap)

                //Set coordinates where each piece is to be placed
                puzzlePiece.xCoord = imageView.left + finalX
                puzzlePiece.yCoord = imageView.top + finalY
                puzzlePiece.pieceWidth = widthWithTabs
                puzzlePiece.pieceHeight = heightWithTabs

                //Create bitmask for this piece & create new bitmap with its features
                val maskBitmap = Bitmap.createBitmap(widthWithTabs, heightWithTabs, Bitmap.Config.ARGB_8888)
                // Tab depth comes from the piece height on all four edges, and stays below the
                // vertical margin of a third.
                val tabSize = pieceHeight / 4
                val pieceCanvas = Canvas(maskBitmap)
                val path = Path()
                path.moveTo(offsetX.toFloat(), offsetY.toFloat())

                //If the piece is not in the top row then draw curved edge on top
                if (row == 0) {
                    //Move drawing cursor to top-right corner
                    path.lineTo(pieceBitmap.width.toFloat(), offsetY.toFloat())
                } else {
                    //Draw top edge up to the start of the curve
                    path.lineTo((offsetX + (pieceBitmap.width - offsetX) / 3).toFloat(), offsetY.toFloat())
                    //Draw curved edge
                    path.cubicTo(
                        (offsetX + (pieceBitmap.width - offsetX) / 6).toFloat(),
                        (offsetY - tabSize).toFloat(),
                        (offsetX + (pieceBitmap.width - offsetX) / 6 * 5).toFloat(),
                        (offsetY - tabSize).toFloat(),
                        (offsetX + (pieceBitmap.width - offsetX) / 3 * 2).toFloat(),
                        offsetY.toFloat()
                    )
                    //Move cursor to top-right corner
                    path.lineTo(pieceBitmap.width.toFloat(), offsetY.toFloat())
                }

                //If piece is not in rightmost column then draw curved edge on right edge
                if (col == numColumns - 1) {
                    //Move cursor to right-bottom corner
                    path.lineTo(pieceBitmap.width.toFloat(), pieceBitmap.height.toFloat())
                } else {
                    //Draw right edge down to the start of the curve
                    path.lineTo(
                        pieceBitmap.width.toFloat(), (offsetY + (pieceBitmap.height - offsetY) / 3).toFloat()
                    )
                    //Draw curved edge on right
                    path.cubicTo(
                        (pieceBitmap.width - tabSize).toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 6).toFloat(),
                        (pieceBitmap.width - tabSize).toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 6 * 5).toFloat(),
                        pieceBitmap.width.toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 3 * 2).toFloat()
                    )
                    //Move cursor to bottom-right corner
                    path.lineTo(pieceBitmap.width.toFloat(), pieceBitmap.height.toFloat())
                }

                //If piece is not in the bottom row then draw its bottom edge with a curve
                if (row == numRows - 1) {
                    //Move cursor to left-bottom corner
                    path.lineTo(offsetX.toFloat(), pieceBitmap.height.toFloat())
                } else {
                    //Draw bottom edge up to the start of the curve
                    path.lineTo((offsetX + (pieceBitmap.width - offsetX) / 3 * 2).toFloat(), pieceBitmap.height.toFloat())
                    //Draw bottom edge curve
                    path.cubicTo(
                        (offsetX + (pieceBitmap.width - offsetX) / 6 * 5).toFloat(),
                        (pieceBitmap.height - tabSize).toFloat(),
                        (offsetX + (pieceBitmap.width - offsetX) / 6).toFloat(),
                        (pieceBitmap.height - tabSize).toFloat(),
                        (offsetX + (pieceBitmap.width - offsetX) / 3).toFloat(),
                        pieceBitmap.height.toFloat()
                    )
                    //Move cursor to left-bottom corner
                    path.lineTo(offsetX.toFloat(), pieceBitmap.height.toFloat())
                }

                //If piece is not in the leftmost column then draw its left edge with a curve
                if (col == 0) {
                    //Complete path
                    path.close()
                } else {
                    //Draw left edge up to the start of the curve
                    path.lineTo(offsetX.toFloat(), (offsetY + (pieceBitmap.height - offsetY) / 3 * 2).toFloat())
                    //Draw left edge curve
                    path.cubicTo(
                        (offsetX - tabSize).toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 6 * 5).toFloat(),
                        (offsetX - tabSize).toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 6).toFloat(),
                        offsetX.toFloat(),
                        (offsetY + (pieceBitmap.height - offsetY) / 3).toFloat()
                    )
                    //Complete path
                    path.close()
                }

                //Define a paint to use in drawing mask
                val paint = Paint()
                // The opaque path is drawn first. SRC_IN then keeps bitmap pixels only where the
                // mask is opaque, so swapping these steps would lose the shape.
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                //Draw path on canvas
                pieceCanvas.drawPath(path, paint)

                //Define placement for final image
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                //Place bitmap on canvas
                pieceCanvas.drawBitmap(pieceBitmap, 0f, 0f, paint)

                //Define stroke to draw outer edge of piece
                val outerPaint = Paint()
                // This is 0x80FFFFFF, half-transparent white. The 3 px stroke over the 8 px one
                // stacks alpha, giving a brighter centre line.
                outerPaint.color = -0x7f000001
                outerPaint.style = Paint.Style.STROKE
                outerPaint.strokeWidth = 8f
                //Draw piece outer edge
                pieceCanvas.drawPath(path, outerPaint)

                //Define paint for drawing inner edge of piece
                val innerPaint = Paint()
                innerPaint.color = -0x7f000001
                innerPaint.style = Paint.Style.STROKE
                innerPaint.strokeWidth = 3f
                //Draw inner edge of piece
                pieceCanvas.drawPath(path, innerPaint)
                // This replaces the unmasked bitmap set above.
                puzzlePiece.setImageBitmap(maskBitmap)
                pieces.add(puzzlePiece)

                //Increment x-coordinate for creating bitmap
                xCoord += pieceWidth
            }

            //Increment y-coordinate for creating bitmap
            yCoord += pieceHeight
        }
        // This is assigned only after every piece is built.
        this.pieces = pieces
    }

    private fun PuzzleActivity.scatterPieces() {
        val listener = PuzzleTouchListener(this)
        //shuffle pieces into random order
        Collections.shuffle(pieces)
        for (piece in pieces) {
            piece.setOnTouchListener(listener)
            binding.container.addView(piece)
            //Define random placement on screen
            //Get screen params
            val layoutParams = piece.layoutParams as RelativeLayout.LayoutParams
            // nextInt throws unless the container is wider than the piece.
            val xCoord = Random().nextInt(binding.container.width - piece.pieceWidth)
            // Every piece starts with its top at the container height minus its own height.
            val yCoord = binding.container.height - piece.pieceHeight
            layoutParams.leftMargin = xCoord
            layoutParams.topMargin = yCoord
            piece.layoutParams = layoutParams
        }
        // The progress dialog closes only after all pieces are attached.
        progressDialog.dismiss()
    }

    private fun PuzzleActivity.loadImage() {
        // The result arrives in PuzzleImageTarget, which schedules the split.
        Glide.with(this).asBitmap().load(imageEntity.imageUrl).into(PuzzleImageTarget(this))
    }

    companion object {
        const val LOAD_IMAGE: Int = 1
        const val SPLIT_IMAGE: Int = 2
        /**
         * Any action value other than 0, 1 or 2 triggers the preview fade.
         */
        const val SHOW_REVIEW_INAPP: Int = 0
    }


}
