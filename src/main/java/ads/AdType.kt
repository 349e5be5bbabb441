package ads

/**
 * Ad formats; the rewarded listeners pass REWARDED to AdController.loadAd2 with a network name.
 */
enum class AdType {
    BANNER, INTER, NATIVE, REWARDED
}
