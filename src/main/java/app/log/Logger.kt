/*
 * Base logger: subclasses implement log; isLoggable accepts levels at or above level.
 */
package app.log

abstract class Logger(var level: LogLevel) {
    abstract fun log(logLevel: LogLevel, msg: String)

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun isLoggable(logLevel: LogLevel) = level <= logLevel
}
