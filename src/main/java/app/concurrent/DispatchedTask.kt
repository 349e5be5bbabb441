package app.concurrent

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * A resume that runs as a Runnable, on a dispatcher or on the thread's event loop. Stands in for
 * the internal DispatchedTask of kotlinx-coroutines, which has no public name; the members keep
 * the short names DispatchedContinuation calls them by.
 */
abstract class DispatchedTask<in T>(
    /**
     * The resume mode (kotlinx: resumeMode); -1 until a resume sets it.
     */
    @JvmField
    var c: Int
) : Runnable {
    /**
     * The continuation this task resumes (kotlinx: delegate).
     */
    abstract fun c(): Continuation<T>

    /**
     * Takes the stored state (kotlinx: takeState).
     */
    abstract fun g(): Any?

    /**
     * Called for a state taken after cancellation (kotlinx: cancelCompletedResult); nothing to do
     * by default.
     */
    open fun b(takenState: Any?, cause: Throwable) {}

    /**
     * Takes the stored state and resumes the wrapped continuation with it, inside its thread
     * context.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        var fatalException: Throwable? = null
        try {
            val delegate = c() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val oldValue = startThreadContext(context, delegate.countOrElement)
            try {
                val state = g()
                val exception = (state as? CompletedExceptionally)?.cause
                if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(state as T))
                }
            } finally {
                updateThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        }
        f(fatalException, null)
    }

    /**
     * Reports a failure of the resume machinery itself to the context's exception handler
     * (kotlinx: handleFatalException).
     */
    @OptIn(InternalCoroutinesApi::class)
    fun f(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = Error("Fatal exception in coroutines machinery for $this", cause)
        handleCoroutineException(c().context, reason)
    }
}
