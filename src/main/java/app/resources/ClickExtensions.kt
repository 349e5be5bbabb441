package app.resources

import android.view.View

/**
 * Sets [listener] as this view's click listener.
 */
fun View.setOnClick(listener: View.OnClickListener) {
    setOnClickListener(listener)
}
