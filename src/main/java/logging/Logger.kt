/*
 * JvmStatic lets Java callers reach these as static methods. With no tree planted, treeCount is 0
 * and debug and error log nothing.
 */
package logging

import timber.log.Timber

/**
 * Timber under the names the ads code calls: treeCount is the number of planted trees, debug logs
 * at debug level, error at error level.
 */
object Logger {
    @JvmStatic fun treeCount() = Timber.treeCount()
    @JvmStatic fun debug(t: Throwable?, message: String) = Timber.d(t, message)
    @JvmStatic fun error(t: Throwable?, message: String) = Timber.e(t, message)
}
