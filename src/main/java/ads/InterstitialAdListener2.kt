package ads

/**
 * Load outcome for interstitial ads; InterstitialLoadListener implements it.
 */
interface InterstitialAdListener2 {
    fun onLoaded()
    fun onLoadFailed(message: String)
}
