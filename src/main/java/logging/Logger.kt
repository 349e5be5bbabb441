package logging

import timber.log.Timber

/**
 * Timber under the names the ads code calls: the counts are the number of planted trees, d and
 * debug log at debug level, e and error at error level.
 */
object Logger {
    @JvmStatic fun count() = Timber.treeCount()
    @JvmStatic fun loggerCount() = Timber.treeCount()
    @JvmStatic fun handlerCount() = Timber.treeCount()
    @JvmStatic fun d(t: Throwable?, message: String) = Timber.d(t, message)
    @JvmStatic fun debug(t: Throwable?, message: String) = Timber.d(t, message)
    @JvmStatic fun e(t: Throwable?, message: String) = Timber.e(t, message)
    @JvmStatic fun error(t: Throwable?, message: String) = Timber.e(t, message)
}
