/*
 * The success listener of the update-info task; SplashObserver with kind 2 is its failure
 * listener. Both conditions must hold, so an update that is allowed only as flexible also goes on
 * to loadAdConfig.
 */
package splash

import com.dravivan.btspuzzlejigsaw.ui.splash.SplashActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Receives the update info: with an update available the immediate update flow starts, otherwise
 * the splash goes on to load the ad configuration.
 */
class UpdateInfoListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: SplashActivity
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // The result of the update flow comes back to the activity under activity.requestCode.
            // This path does not load the ad configuration.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.IMMEDIATE, activity, activity.requestCode
            )
        } else {
            activity.loadAdConfig()
        }
    }
}
