package app.concurrent

import i5.b0_2

/**
 * DispatchedContinuation.state holds this when no result is pending; g() resets it to this.
 */
@JvmField
val UNDEFINED = b0_2("UNDEFINED", 2)

/**
 * A separate instance from UNDEFINED, so the two never compare equal by reference.
 */
@JvmField
val REUSABLE_CLAIMED = b0_2("REUSABLE_CLAIMED", 2)
