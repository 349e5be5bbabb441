/*
 * Gives activities a view binding built by a supplied factory, plus a helper that runs a callback,
 * sometimes behind an interstitial ad. The binding is created in onCreate and cleared in
 * onDestroy, so binding may only be read between those calls; outside them the !! throws.
 * showAdThen counts clicks in AdController's int store and hands the callback to a fallback task
 * for the network named first in AdConfig.networks.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import ads.AdController
import ads.AdConfig
import ads.AdmobFallbackTask
import ads.FanFallbackTask
import ads.RewardCallback
import ads.StartAppFallbackTask
import ads.UnityFallbackTask
import app.ads2.AdNetworkManagers
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding>(private val viewBindingFactory: (LayoutInflater) -> VB) : AppCompatActivity() {

    private var viewBinding: VB? = null
    val binding: VB get() = viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is built before setContentView because the binding getter is read on the
        // next line.
        viewBinding = viewBindingFactory.invoke(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field drops the reference to the destroyed views.
        viewBinding = null
    }

    fun showAdThen(listener: RewardCallback, force: Boolean = false) {
        // The callback is stored on AdController before any ad or counter work.
        AdController.callback = listener
        if (AdController.adNetworkManagers != null) {
            // An ad is shown on every maxRetries-th counted click, or always when forced
            if (!force && AdController.adNetworkManagers.intStore().getInt("page_clicked_counted") % AdConfig.maxRetries == 0 || force) {
                // The counter is raised before the ad is requested, so the next click falls
                // outside the multiple.
                AdController.adNetworkManagers.intStore().putInt("page_clicked_counted", AdController.adNetworkManagers.intStore().getInt("page_clicked_counted") + 1)
                // Only the first configured network is tried; a name outside these four matches no
                // branch and makes no call.
                when (AdConfig.networks[0]) {
                    "FAN" -> {
                        AdController.adNetworkManagers.fan().showInterstitial(FanFallbackTask(listener))
                    }
                    "ADMOB" -> {
                        AdController.adNetworkManagers.admob().showInterstitial(AdmobFallbackTask(listener))
                    }
                    "UNITY" -> {
                        AdController.adNetworkManagers.unity().showInterstitial(UnityFallbackTask(listener))
                    }
                    "STARTAPP" -> {
                        AdController.adNetworkManagers.startApp().showInterstitial(StartAppFallbackTask(listener))
                    }
                }
            } else {
                // The callback runs first, then the counter is raised.
                listener.onComplete()
                AdController.adNetworkManagers.intStore().putInt("page_clicked_counted", AdController.adNetworkManagers.intStore().getInt("page_clicked_counted") + 1)
            }
        } else {
            // With no managers yet, this call only creates them and does not invoke the listener.
            AdController.adNetworkManagers = AdNetworkManagers(this)
        }
    }
}
