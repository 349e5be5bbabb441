/*
 * A single shared instance serves as the listener for AdMob SDK initialisation, and the status it
 * receives is never read.
 */
package ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import timber.log.Timber

/**
 * The AdMob initialisation is only logged, and only when a Timber tree is planted.
 */
object AdmobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (Timber.treeCount() > 0) {
            Timber.d("admob onInitializationComplete")
        }
    }
}
