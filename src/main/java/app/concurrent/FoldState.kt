/*
 * Holds a coroutine context, an index starting at zero and size empty slots.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext

class FoldState(
    val context: CoroutineContext,
    size: Int,
) {
    var index = 0
    var values = arrayOfNulls<Any>(size)
}
