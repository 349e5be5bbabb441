package ads

class AdmobRewardedListener : RewardedAdListener {

    /**
     * On failure, hands a rewarded load to AdController.loadAd2 under this network's name.
     */
    override fun onLoadFailed(message: String) {
        AdController.loadAd2(AdType.REWARDED, "ADMOB")
    }

    override fun onLoaded() {
        AdController.callback?.onLoaded()
    }
}
