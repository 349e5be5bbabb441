/*
 * A single marker value, exposed to Java as a static field.
 */
package app.concurrent

@JvmField
val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")
