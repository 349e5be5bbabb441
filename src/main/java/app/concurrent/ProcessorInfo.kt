/*
 * Processor count, read once from Runtime when this property initializes.
 */
package app.concurrent

@JvmField
val AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors()
