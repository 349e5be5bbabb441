/*
 * Runs one resume as a Runnable. run gets the wrapped continuation from delegate(), enters its
 * thread context, takes the stored state and resumes with failure or success, and then always
 * restores the context. Any throwable from this machinery is caught and passed to
 * handleFatalException. That method reports it through the context's coroutine exception handler
 * instead of letting it escape run.
 */
package app.concurrent

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * A resume that runs as a Runnable, on a dispatcher or on the thread's event loop. Stands in for
 * the internal DispatchedTask of kotlinx-coroutines, which has no public name; the members keep
 * its names.
 */
abstract class DispatchedTask<in T>(
    /**
     * The resume mode; -1 until a resume sets it.
     */
    @JvmField
    var resumeMode: Int
) : Runnable {
    /**
     * The continuation this task resumes.
     */
    abstract fun delegate(): Continuation<T>

    /**
     * Takes the stored state.
     */
    abstract fun takeState(): Any?

    /**
     * Called for a state taken after cancellation; nothing to do by default.
     */
    open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    /**
     * Takes the stored state and resumes the wrapped continuation with it, inside its thread
     * context.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Caught failures are kept here and reported once after the try, so run itself never
        // throws from the resume.
        var fatalException: Throwable? = null
        try {
            // A delegate of any other type throws ClassCastException, which the catch below
            // reports as fatal.
            val delegate = delegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // oldValue must go back to restoreThreadContext in the finally, even when the resume
            // throws.
            val oldValue = startThreadContext(context, delegate.countOrElement)
            try {
                val state = takeState()
                // For example, a CompletedExceptionally holding an IOException resumes with
                // failure(IOException), while a plain 5, or null, resumes as success.
                val exception = (state as? CompletedExceptionally)?.cause
                if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(state as T))
                }
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        }
        handleFatalException(fatalException, null)
    }

    /**
     * Reports a failure of the resume machinery itself to the context's exception handler.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both are present, the finally failure is attached to the first so neither is lost.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = Error("Fatal exception in coroutines machinery for $this", cause)
        handleCoroutineException(delegate().context, reason)
    }
}
