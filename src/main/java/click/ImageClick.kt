package click

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity

/**
 * Lets the player pick the puzzle level for a tapped image and passes the level (1 easy, 2 medium,
 * 3 hard) to onLevelPicked. Level 1 is always open; each further level opens once the level before
 * it has been achieved, so an image with level achieved n offers levels 1 to n + 1 (at most 3).
 */
fun handleImageClick(activity: Activity, image: ImageEntity, onLevelPicked: (Int) -> Unit) {
    val levels = arrayOf("Easy (12 pieces)", "Medium (20 pieces)", "Hard (30 pieces)")
    val open = levels.take(minOf(image.levelAchieved + 1, levels.size)).toTypedArray()
    AlertDialog.Builder(activity)
        .setTitle("Choose level")
        .setItems(open) { dialog, which ->
            dialog.dismiss()
            onLevelPicked(which + 1)
        }
        .show()
}
