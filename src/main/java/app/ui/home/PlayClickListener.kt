/*
 * Starts ListImageActivity from MainActivity with an explicit intent. MainActivity is not finished
 * here, so it stays open under the list.
 */
package app.ui.home

import android.content.Intent
import android.view.View
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity

/**
 * Play: opens the image list.
 */
class PlayClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, ListImageActivity::class.java))
    }
}
