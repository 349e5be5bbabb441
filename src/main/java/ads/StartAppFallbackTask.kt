/*
 * Each invoke makes the same showAd call with the STARTAPP name and the callback given at
 * construction.
 */
package ads

/**
 * Zero-argument task that shows an ad through AdController under the STARTAPP network name.
 */
class StartAppFallbackTask(@JvmField val callback: RewardCallback) : () -> Unit {
    override fun invoke() {
        AdController.showAd(callback, "STARTAPP")
    }
}
