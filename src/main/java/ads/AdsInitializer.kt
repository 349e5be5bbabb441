/*
 * Starts the Audience Network, Mobile Ads and StartApp SDKs from one call. It also turns off the
 * StartApp splash and Audience Network test mode, then plants a Timber debug tree.
 */
package ads

import android.content.Context
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import timber.log.Timber

object AdsInitializer {
    fun initAds(context: Context) {
        AudienceNetworkAds.initialize(context)
        MobileAds.initialize(context, AdmobInitListener)
        StartAppAd.disableSplash()
        AdSettings.setTestMode(false)

        plantTimber()
    }
}

private fun plantTimber() {
    Timber.plant(Timber.DebugTree())
}
