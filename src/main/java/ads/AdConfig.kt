/*
 * Holds process-wide ad settings in one singleton: network names, unit and placement ids for each
 * network, a retry limit and request keywords. Every value is a plain var, so any caller can
 * overwrite it at runtime and later readers see the new value.
 */
package ads

object AdConfig {

    /**
     * The rewarded listeners pass these same strings, "ADMOB" and "UNITY", as network names to
     * AdController.loadNextAd.
     */
    var networks = listOf("ADMOB", "UNITY")
    var currentNetwork = ""

    // admob ad unit ids
    var admobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID"
    var admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
    var admobRewardedUnitId = "YOUR_ADMOB_REWARDED_UNIT_ID"
    var admobNativeUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID"
    var admobSplashUnitId = "YOUR_ADMOB_SPLASH_UNIT_ID"
    var admobAppOpenUnitId = "YOUR_ADMOB_APP_OPEN_UNIT_ID"
    var rewardedInterstitialUnitId = "YOUR_ADMOB_REWARDED_INTERSTITIAL_UNIT_ID"

    // facebook audience network placement ids
    var fanBannerPlacementId = "YOUR_FAN_BANNER_PLACEMENT_ID"
    var fanInterstitialUnitId = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID"
    var fanNativeUnitId = "YOUR_FAN_NATIVE_PLACEMENT_ID"

    /**
     * This is a plain counter limit; the object itself never reads it.
     */
    var maxRetries = 5

    // keywords for ad request
    var keywordCar = "car"
    var keywordFashion = "fashion"
    var keywordInsurance = "insurance"
    var keywordBts = "bts"
    var keywordHealthy = "healthy"

    var unityGameId = "YOUR_UNITY_GAME_ID"

    // unity ad placement ids
    var unityBannerPlacementId = "YOUR_PLACEMENT_ID"
    var unityInterstitialPlacementId = "YOUR_PLACEMENT_ID"
    var unityRewardedPlacementId = "YOUR_PLACEMENT_ID"

    var startAppId = "YOUR_APP_ID"

    // unity ad placement names
    var unityBannerPlacementName = "Banner_Android"
    var unityInterstitialPlacementName = "Interstitial_Android"
    var unityRewardedPlacementName = "Rewarded_Android"

}
