/*
 * Routes splash events to the activity by kind: ads loaded, ads failed, or update check failed.
 * onChanged never reads the value it is given, because the change itself is the signal. Any kind
 * other than 0 takes the failure path.
 */
package splash

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import com.google.android.gms.tasks.OnFailureListener
import events.AdJsonLoadedEvent
import org.greenrobot.eventbus.EventBus

/**
 * kind 0 observes adsLoaded, kind 1 observes adsError, kind 2 is the failure listener of the
 * update-info task.
 */
class SplashObserver(private val activity: SplashActivity, private val kind: Int) : Observer<Any?>,
    OnFailureListener {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            // AdConfig now holds the served ids: App fetches and enables the app-open ad, and the
            // enabled manager hands the splash to App.bindActivity, which opens the home screen.
            EventBus.getDefault().post(AdJsonLoadedEvent())
            activity.initAdSdks()
        } else {
            // A failed load goes on with AdConfig's defaults, as a start without a config URL does.
            activity.initAdSdks()
            // After 1500 ms on the main looper, DelayedStartRunnable opens the home screen, since
            // this path posts no AdJsonLoadedEvent.
            Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(activity), 1500L)
        }
    }

    /**
     * Without update info the ad configuration is loaded all the same.
     */
    override fun onFailure(e: Exception) {
        activity.loadAdConfig()
    }
}
