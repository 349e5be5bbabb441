/*
 * Handles app-wide startup. It hooks the process lifecycle and EventBus, starts ads and Koin, and
 * builds the app-open ad manager. When the whole app moves to the foreground or background, it
 * starts MyService with a PLAY or PAUSED action. App-open ads are fetched and switched on only
 * after an AdJsonLoadedEvent arrives. bindActivity, from ActivityAware, moves a splash screen on
 * to the main screen after a short delay.
 */
package com.dravivan.btspuzzlejigsaw

import ads.ActivityAware
import ads.AdsInitializer
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dravivan.btspuzzlejigsaw.service.MyService
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import com.dravivan.myadslibrary.adsmanager.admob.AppOpenManager
import di.appModules
import events.AdJsonLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application(), LifecycleObserver, ActivityAware {
    /**
     * Assigned at the end of onCreate. onAdJsonLoaded reads it, so it must be set before any
     * AdJsonLoadedEvent is handled.
     */
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        // The process-level owner reports ON_START when the first activity starts and ON_STOP
        // after the last one stops. The two handlers below therefore fire for the app as a whole,
        // not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AdsInitializer.initAds(this)
        EventBus.getDefault().register(this)
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        appOpenManager = AppOpenManager(this, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdJsonLoaded(event: AdJsonLoadedEvent) {
        // The fetch is requested before the manager is enabled, and both happen only once the ads
        // JSON event has been received.
        appOpenManager.fetchAd()
        appOpenManager.setEnabled(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppInBackground() {
        val intent = Intent(this, MyService::class.java)
        // Each transition starts the same service with a different action. startService hands the
        // intent to a running instance or creates one.
        intent.action = "com.example.action.PAUSED"
        startService(intent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppInForeground() {
        val intent = Intent(this, MyService::class.java)
        intent.action = "com.example.action.PLAY"
        startService(intent)
    }

    override fun bindActivity(activity: Activity) {
        // Waits 200 ms on the main looper before checking the activity, and holds a reference to
        // it until then.
        Handler(Looper.getMainLooper()).postDelayed({ openMainFromSplash(activity) }, 200)
    }

    companion object {
        // Replaces the splash screen with the main screen; other activities are left alone.
        private fun openMainFromSplash(currentActivity: Activity) {
            val className = currentActivity::class.simpleName
            // Matches by simple class name, so any class named SplashActivity qualifies, whatever
            // its package.
            if (className == "SplashActivity") {
                val intent = Intent(currentActivity, MainActivity::class.java)
                currentActivity.startActivity(intent)
                // Finishing the splash removes it from the back stack, so Back from the main
                // screen does not return to it.
                currentActivity.finish()
            }
        }
    }
}
