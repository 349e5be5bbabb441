package app.concurrent

import i5.b0_2

/**
 * Single shared instance; code that tests for it should compare by reference.
 */
@JvmField
val CONDITION_FALSE: Any = b0_2("CONDITION_FALSE", 2)
