/*
 * A shared singleton that only logs the error, under the PuzzleViewModel tag.
 */
package puzzle

import android.util.Log
import io.reactivex.functions.Consumer

/** Logs a failed write of the level achieved. */
object LevelErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("PuzzleViewModel", "updating level achieved failed", error)
    }
}
