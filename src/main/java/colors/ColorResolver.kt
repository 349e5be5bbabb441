package colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {
    /** The colour value of the colour resource id, resolved for the context's theme. */
    fun getColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }
}
