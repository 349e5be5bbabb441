package ads

class UnityRewardedListener : RewardedAdListener {

    /**
     * On failure, hands a rewarded load to AdController.loadNextAd under this network's name.
     */
    override fun onLoadFailed(message: String) {
        AdController.loadNextAd(AdType.REWARDED, "UNITY")
    }

    override fun onLoaded() {
        AdController.callback?.onComplete()
    }
}
