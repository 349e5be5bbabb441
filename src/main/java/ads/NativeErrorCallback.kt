/*
 * NativeAdErrorListener calls this with the AdMob load error's message.
 */
package ads

/**
 * Told when a native ad load fails, with the error message.
 */
interface NativeErrorCallback {
    fun onLoadFailed(message: String)
}
