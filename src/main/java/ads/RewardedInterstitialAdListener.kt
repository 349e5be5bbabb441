/*
 * AdmobManager.loadRewardedInterstitial takes one and passes it to the full-screen listener of
 * each loaded ad.
 */
package ads

/**
 * Load outcome for rewarded interstitial ads; RewardedInterstitialLoadListener implements it.
 */
interface RewardedInterstitialAdListener {
    fun onLoaded()
    fun onLoadFailed(message: String)
}
