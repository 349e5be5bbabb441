/*
 * Glide loads asynchronously, so the image appears after this returns.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at [url] into this view with Glide.
 */
fun ImageView.load(url: String) {
    Glide.with(context).load(url).into(this)
}
