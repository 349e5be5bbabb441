/*
 * Reward callback whose completion handler does nothing, for ad flows needing no follow-up.
 */
package app.puzzle.callbacks

import ads.RewardCallback

class EmptyCallback : RewardCallback {
    override fun onComplete() {
    }
}
