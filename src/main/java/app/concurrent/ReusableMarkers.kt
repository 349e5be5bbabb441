package app.concurrent

/**
 * DispatchedContinuation.state holds this when no result is pending; takeState() resets it to this.
 */
@JvmField
val UNDEFINED = Symbol("UNDEFINED")

/**
 * A separate instance from UNDEFINED, so the two never compare equal by reference.
 */
@JvmField
val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")
