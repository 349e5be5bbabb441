package finder

import android.view.View

object ViewFinder {
    /** The view with this id inside view (or view itself), or null when there is none. */
    fun findChild(view: View, id: Int): View? {
        return view.findViewById(id)
    }
}
