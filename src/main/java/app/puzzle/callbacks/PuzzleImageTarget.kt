/*
 * Receives the bitmap Glide loads, stores it on the activity and shows it in the preview, then
 * schedules the split-and-scatter step half a second later on the main thread.
 */
package app.puzzle.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PuzzleImageTarget(private val activity: PuzzleActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.bitmap = resource
        activity.binding.imageView.setImageBitmap(resource)
        // Splitting reads the preview's image matrix and view size, so it is posted with this
        // delay rather than run at once.
        Handler().postDelayed(
            PuzzleRunnable(activity, PuzzleRunnable.SPLIT_IMAGE),
            500
        )
    }

    /**
     * The bitmap and the preview are left as they are.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
