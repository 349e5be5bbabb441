/*
 * A single object that every subscription can share. It only logs, under the PuzzleActivity tag.
 */
package puzzle

import android.util.Log
import io.reactivex.functions.Consumer

/** Logs a failed load of the stored images; the puzzle then has no next image. */
object ImagesErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("PuzzleActivity", "loading images failed", error)
    }
}
