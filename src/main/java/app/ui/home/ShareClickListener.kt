/*
 * Builds an ACTION_SEND intent with the app name as subject and, as body, share_text filled in
 * with this package name. The system then routes it to an app that accepts plain text, and
 * startActivity throws if no installed app does.
 */
package app.ui.home

import android.content.Intent
import android.view.View
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity

/**
 * Share: sends the app's store link as plain text.
 */
class ShareClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.share_text, activity.packageName)
        )
        activity.startActivity(intent)
    }
}
