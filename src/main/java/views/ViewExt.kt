/*
 * hide uses GONE, not INVISIBLE, so neighbouring views take the freed space.
 */
package views

import android.view.View

/** Makes this view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes this view from the screen; it takes no room in the layout. */
fun View.hide() {
    visibility = View.GONE
}
