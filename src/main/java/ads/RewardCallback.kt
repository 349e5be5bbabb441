package ads

/**
 * The step that runs once the ad step is over. Callers use any of its four names and an
 * implementer overrides one: each name falls through to the next, so every call reaches it.
 */
interface RewardCallback {
    fun onLoaded() = onComplete()
    fun onComplete() = run()
    fun run() = onRewarded()
    fun onRewarded() {}
}
