/*
 * SplashObserver posts this on the main looper 1.5 seconds after the ads config fails to load.
 */
package splash

import android.app.Activity
import android.content.Intent
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity

/**
 * Opens the home screen and finishes the splash, so Back does not return to it.
 */
class DelayedStartRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
