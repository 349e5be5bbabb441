/*
 * A single marker value, exposed to Java as a static field.
 */
package app.concurrent

@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")
