/*
 * One class serves both sides of the ads config subscription, chosen by kind: 0 is the success
 * consumer and any other value is the error consumer. The value arrives as Any and is cast to the
 * type its kind expects, so a consumer given the other type throws ClassCastException.
 */
package splash

import ads.AdConfig
import com.dravivan.btspuzzlejigsaw.data.remote.response.AdsJsonResponse
import io.reactivex.functions.Consumer

/**
 * kind 0 receives the ads config JSON: AdConfig takes the served networks, ids and interval, then
 * adsLoaded is set. kind 1 receives the failure and hands it to adsError; AdConfig keeps its
 * defaults.
 */
class AdsJsonConsumer(private val viewModel: SplashViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        if (kind == 0) {
            val response = value as AdsJsonResponse
            // The hpk fields fill the keywords in order 1 to 5. interstitialInterval becomes
            // maxRetries: with 3, showAdThen shows an interstitial on the first, fourth and
            // seventh counted click.
            AdConfig.apply {
                networks = response.listAds
                admobBannerUnitId = response.admobBannerId
                admobInterstitialUnitId = response.admobInterstitialId
                admobNativeUnitId = response.admobNativeId
                admobRewardedUnitId = response.admobRewardedId
                rewardedInterstitialUnitId = response.admobRewardedInterstitialId
                admobAppOpenUnitId = response.admobOpenAppId
                keywordCar = response.admobHpk1
                keywordFashion = response.admobHpk2
                keywordInsurance = response.admobHpk3
                keywordBts = response.admobHpk4
                keywordHealthy = response.admobHpk5
                fanBannerPlacementId = response.fanBannerId
                fanInterstitialUnitId = response.fanInterstitialId
                fanNativeUnitId = response.fanNativeId
                startAppId = response.startappAppId
                unityGameId = response.unityId
                unityBannerPlacementId = response.unityBanner
                unityInterstitialPlacementId = response.unityInterstitial
                unityRewardedPlacementId = response.unityRewarded
                maxRetries = response.interstitialInterval
            }
            // Set only after AdConfig is filled, so an observer of adsLoaded reads the served ids.
            // setValue must run on the main thread.
            viewModel.adsLoaded.value = true
        } else {
            viewModel.adsError.value = value as Throwable
        }
    }
}
