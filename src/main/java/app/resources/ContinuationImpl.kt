package app.resources

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that keeps its intercepted form once made. Stands in for the internal
 * ContinuationImpl of the Kotlin runtime, which has no public name; the fields keep the short
 * names intercepted() reads.
 */
abstract class ContinuationImpl(
    /**
     * The context, when known.
     */
    @JvmField
    val c: CoroutineContext?
) : Continuation<Any?> {
    /**
     * The intercepted form, once intercepted() has made it.
     */
    @JvmField
    var b: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = c!!
}
