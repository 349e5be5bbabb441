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
        // AdConfig now holds the served ids, so the app-open ad can be fetched.
        if (kind == 0) EventBus.getDefault().post(AdJsonLoadedEvent())
        // A failed load goes on the same way, with AdConfig's defaults.
        activity.initAdSdks()
        Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(activity), 1500L)
    }

    /**
     * Without update info the ad configuration is loaded all the same.
     */
    override fun onFailure(e: Exception) {
        activity.loadAdConfig()
    }
}
