/*
 * When the reward callback completes, opens PuzzleActivity from the given list activity, passing
 * the chosen level and image entity as intent extras.
 */
package app.click

import android.content.Intent
import ads.RewardCallback
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity

class StartPuzzleAction(private val activity: ListImageActivity, private val level: Int, private val entity: ImageEntity) : RewardCallback {
    override fun onComplete() {
        // Inside with, this is the list activity, which serves as the Intent's context.
        with(activity) {
            startActivity(Intent(this, PuzzleActivity::class.java).apply {
                putExtra("game_level_extra", level)
                putExtra("image_entity_extra", entity)
            })
        }
    }
}
