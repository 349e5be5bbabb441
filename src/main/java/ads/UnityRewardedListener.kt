package ads

class UnityRewardedListener : RewardedAdListener {

    /**
     * On failure, hands a rewarded load to AdManager.loadAd2 under this network's name.
     */
    override fun onLoadFailed(message: String) {
        AdManager.loadAd2(AdType.REWARDED, "UNITY")
    }

    override fun onLoaded() {
        AdManager.callback?.onLoaded()
    }
}
