// Stand-in for the maker's app-open ad manager (com.dravivan.myadslibrary, not served here): fetchAd makes
// an ad available on the main looper (none with MobileAds.setFailLoads(true)); while enabled it hands each
// activity that comes to the front (and, on enabling, the one already in front) to ActivityAware.bindActivity.
package com.dravivan.myadslibrary.adsmanager.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import ads.ActivityAware;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final ActivityAware activityAware;
    private Activity currentActivity;
    private boolean enabled;
    private boolean adAvailable;

    public AppOpenManager(Application application, ActivityAware activityAware) {
        this.activityAware = activityAware;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        final boolean fail = MobileAds.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> adAvailable = !fail);
    }

    public boolean isAdAvailable() {
        return adAvailable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean wasEnabled = this.enabled;
        this.enabled = enabled;
        if (enabled && !wasEnabled && currentActivity != null) {
            activityAware.bindActivity(currentActivity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (enabled) activityAware.bindActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
