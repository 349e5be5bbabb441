/*
 * Receives the picked level as an Int and wraps it, with the activity and image, into a
 * StartPuzzleAction handed to showAdThen.
 */
package app.click

import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity

class LevelPickedHandler(private val activity: ListImageActivity, private val entity: ImageEntity) : (Int) -> Unit {
    /**
     * The Int received is passed on as the puzzle level. The puzzle starts only through
     * showAdThen.
     */
    override fun invoke(level: Int) {
        activity.showAdThen(listener = StartPuzzleAction(activity, level, entity))
    }
}
