/*
 * Reports whether a rewarded ad loaded or failed, with a message on failure.
 */
package ads

interface RewardedAdListener {
    fun onLoaded()
    fun onLoadFailed(message: String)
}
