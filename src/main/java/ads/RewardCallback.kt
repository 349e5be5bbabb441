/*
 * The fallback tasks pass one to AdController.showAd, and onComplete takes no argument.
 */
package ads

/**
 * The step that runs once the ad step is over.
 */
interface RewardCallback {
    fun onComplete()
}
