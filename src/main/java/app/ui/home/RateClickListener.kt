/*
 * Hands the tap to MainActivity.openPlayStore, which decides how the page is opened.
 */
package app.ui.home

import android.view.View
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity

/**
 * Rate: opens the app's store page.
 */
class RateClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openPlayStore()
    }
}
