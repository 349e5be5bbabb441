/*
 * Severities ordered by declaration: DEBUG, then INFO, then ERROR.
 */
package app.log

enum class LogLevel { DEBUG, INFO, ERROR }
