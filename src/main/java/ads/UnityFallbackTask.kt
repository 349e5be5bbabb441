/*
 * Each invoke makes the same showAd call with the UNITY name and the callback fixed at
 * construction.
 */
package ads

/**
 * Zero-argument task that shows an ad through AdController under the UNITY network name.
 */
class UnityFallbackTask(@JvmField val callback: RewardCallback) : () -> Unit {
    override fun invoke() {
        AdController.showAd(callback, "UNITY")
    }
}
