/*
 * Dismisses the dialog before finishing the activity, so the dialog is already closed when its
 * activity goes away.
 */
package app.ui.home

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The exit button of the home screen's rate dialog and of the puzzle's leave dialog: closes the dialog
 * and finishes the activity.
 */
class ExitClickListener(private val dialog: Dialog, private val activity: Activity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
