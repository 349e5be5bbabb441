/*
 * A continuation whose context is given at construction and whose intercepted form is cached in a
 * field once it is made.
 */
package app.resources

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that keeps its intercepted form once made. Stands in for the internal
 * ContinuationImpl of the Kotlin runtime, which has no public name; the fields keep its names.
 */
abstract class ContinuationImpl(
    /**
     * The context, when known.
     */
    @JvmField
    val _context: CoroutineContext?
) : Continuation<Any?> {
    /**
     * The intercepted form, once intercepted() has made it.
     */
    @JvmField
    var intercepted: Continuation<Any?>? = null

    /**
     * Throws NullPointerException when built with a null context.
     */
    override val context: CoroutineContext
        get() = _context!!
}
