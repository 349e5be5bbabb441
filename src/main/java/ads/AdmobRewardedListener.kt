package ads

class AdmobRewardedListener : RewardedAdListener {

    /**
     * On failure, hands a rewarded load to AdController.loadNextAd under this network's name.
     */
    override fun onLoadFailed(message: String) {
        AdController.loadNextAd(AdType.REWARDED, "ADMOB")
    }

    override fun onLoaded() {
        AdController.callback?.onComplete()
    }
}
