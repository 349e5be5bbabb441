/*
 * Replaces any click listener set on the view before with an ActionClickListener.
 */
package extensions

import android.view.View
import app.click.ActionClickListener

/** On a click of this view, plays the click sound and runs [callback]. */
fun View.click(callback: () -> Unit) {
    setOnClickListener(ActionClickListener(this, callback))
}
