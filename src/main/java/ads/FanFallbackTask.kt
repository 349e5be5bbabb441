/*
 * Each invoke makes the same showAd call with the FAN name and the callback fixed at construction.
 */
package ads

/**
 * Zero-argument task that shows an ad through AdController under the FAN network name.
 */
class FanFallbackTask(@JvmField val callback: RewardCallback) : () -> Unit {
    override fun invoke() {
        AdController.showAd(callback, "FAN")
    }
}
