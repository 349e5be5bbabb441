package ads

import android.content.Context
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import timber.log.Timber

/**
 * Starts each network SDK, then plants the debug tree that the Timber.treeCount guards elsewhere
 * depend on.
 */
fun initAds(context: Context) {
    AudienceNetworkAds.initialize(context)
    MobileAds.initialize(context, AdmobInitListener)
    StartAppAd.disableSplash()
    AdSettings.setTestMode(false)

    planTimber()
}

/**
 * The name App calls initAds by.
 */
object AdsInitializer {
    fun initAds(context: Context) = ads.initAds(context)
}

private fun planTimber() {
    Timber.plant(Timber.DebugTree())
}
