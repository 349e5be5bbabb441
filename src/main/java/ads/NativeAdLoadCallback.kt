package ads

/**
 * Told when a native ad load fails, with the error message.
 */
interface NativeAdLoadCallback {
    fun onLoadFailed(message: String)
}
