/*
 * onLoaded forwards to AdController's current callback, read when the load ends rather than when
 * this listener was made.
 */
package ads

import timber.log.Timber

class RewardedInterstitialLoadListener : RewardedInterstitialAdListener {

    /**
     * Failure is only logged, and only when a tree is planted; no reload follows.
     */
    override fun onLoadFailed(message: String) {
        if (Timber.treeCount() > 0) {
            Timber.e("load rewarded inter fail : $message")
        }
    }

    override fun onLoaded() {
        AdController.callback?.onComplete()
    }
}
