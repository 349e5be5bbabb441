/*
 * Wraps one AdController.showAd call under the ADMOB name in a plain function, so it can be passed
 * or queued and run later.
 */
package ads

/**
 * Zero-argument task that shows an ad through AdController under the ADMOB network name.
 */
class AdmobFallbackTask(@JvmField val callback: RewardCallback) : () -> Unit {
    override fun invoke() {
        AdController.showAd(callback, "ADMOB")
    }
}
