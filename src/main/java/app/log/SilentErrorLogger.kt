/*
 * A logger set to ERROR level whose log method discards every message.
 */
package app.log

class SilentErrorLogger : Logger(level = LogLevel.ERROR) {

    override fun log(logLevel: LogLevel, msg: String) {
        // Discards every message.
    }

}
