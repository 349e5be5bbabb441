package views

import android.view.View

/**
 * Readies an ad container before a banner is put in it: the container is made visible.
 */
object ViewHelper {
    fun prepare(view: View) = view.show()
}
