package app.concurrent

import i5.b0_2

/**
 * Single shared instance; code that tests for it should compare by reference.
 */
@JvmField
val NO_DECISION: Any = b0_2("NO_DECISION", 2)
