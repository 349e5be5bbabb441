/*
 * Builds the level dialog from dialog_choose_level, wires one listener to each level button and
 * enables only the unlocked ones before showing it. Easy is handled inline. Medium and Hard go
 * through DialogActionListener and ActionClickListener, which get the same dialog and callback.
 */
package click

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.click.ActionClickListener
import app.puzzle.callbacks.DialogActionListener
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.google.android.material.button.MaterialButton

/**
 * Lets the player pick the puzzle level for a tapped image and passes the level (1 easy, 2 medium,
 * 3 hard) to onLevelPicked. Level 1 is always open; each further level opens once the level before
 * it has been achieved, so an image with level achieved n offers levels 1 to n + 1 (at most 3).
 */
fun chooseLevel(activity: Activity, image: ImageEntity, onLevelPicked: (Int) -> Unit) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_choose_level, null)
    val dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.level_title)
        .setView(view)
        .create()
    val btnEasy = view.findViewById<MaterialButton>(R.id.btnEasy)
    val btnMedium = view.findViewById<MaterialButton>(R.id.btnMedium)
    val btnHard = view.findViewById<MaterialButton>(R.id.btnHard)
    // Easy dismisses the dialog first, so the dialog is already closed when onLevelPicked runs.
    btnEasy.setOnClickListener {
        dialog.dismiss()
        onLevelPicked(1)
    }
    btnMedium.setOnClickListener(DialogActionListener(dialog, onLevelPicked))
    btnHard.setOnClickListener(ActionClickListener(dialog, onLevelPicked))
    // A levelAchieved of 0 gives 1, so only Easy is enabled; 1 gives 2; and 2 or more is capped at
    // 3.
    val open = minOf(image.levelAchieved + 1, 3)
    btnMedium.isEnabled = open >= 2
    btnHard.isEnabled = open >= 3
    dialog.show()
}
