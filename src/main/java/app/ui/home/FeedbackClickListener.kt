package app.ui.home

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The exit button of the rate dialog: closes the dialog and leaves the home screen.
 */
class FeedbackClickListener(private val dialog: Dialog, private val activity: Activity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
