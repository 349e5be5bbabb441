package ads

/**
 * Ad formats; the rewarded listeners pass REWARDED to AdController.loadNextAd with a network name.
 */
enum class AdType {
    BANNER, INTER, NATIVE, REWARDED
}
