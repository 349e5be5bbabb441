package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineDispatcher

class DispatchedContinuation<in T>(
    @JvmField
    val dispatcher: CoroutineDispatcher,
    @JvmField
    val continuation: Continuation<T>
) : DispatchedTask<T>(-1), CoroutineStackFrame, Continuation<T> {

    /**
     * Holds the result between resumeWith() and the dispatched run; takeState() takes it and resets
     * it to UNDEFINED.
     */
    @JvmField
    var state: Any? = UNDEFINED

    override val callerFrame: CoroutineStackFrame? = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Computed once at construction and reused by every inline resume in resumeWith().
     */
    @JvmField
    val countOrElement: Any = context.fold(0, countFold)!!

    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    /**
     * Reading consumes the state, so a second call returns UNDEFINED.
     */
    override fun takeState(): Any? {
        val state = this.state
        this.state = UNDEFINED
        return state
    }

    override fun delegate(): Continuation<T> = this

    override val context: CoroutineContext
        get() = continuation.context

    /**
     * When dispatcher.isDispatchNeeded(context) is true, the result is stored and handed to
     * dispatcher.dispatch; otherwise it runs here or queues on the thread's loop.
     */
    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        val exception = result.exceptionOrNull()
        val stateValue = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        if (dispatcher.isDispatchNeeded(context)) {
            // Stored before the hand-off, so it is in place whenever this is run.
            this.state = stateValue
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // an unconfined loop is already running: queue the task on it
            if (eventLoop.useCount >= eventLoop.delta(true)) {
                this.state = stateValue
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    // The previous thread context is restored in finally, even when the
                    // continuation throws.
                    val oldValue = startThreadContext(context, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                    // Drains queued tasks until processUnconfinedEvent() returns false.
                    while (true) {
                        if (!eventLoop.processUnconfinedEvent()) break
                    }
                } catch (e: Throwable) {
                    // A failure goes to handleFatalException(e, null); if that also throws,
                    // decrementUseCount(true) runs before the rethrow.
                    try {
                        handleFatalException(e, null)
                    } catch (cause: Throwable) {
                        eventLoop.decrementUseCount(true)
                        throw cause
                    }
                }
                // Pairs with the earlier incrementUseCount(true) on the normal path.
                eventLoop.decrementUseCount(true)
            }
        }
    }

    override fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        if (takenState is CompletedWithCancellation) {
            takenState.onCancellation(cause)
        }
    }

    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${app.resources.toDebugString(continuation)}]"

    companion object {
        @JvmField
        val REUSABLE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            DispatchedContinuation::class.java,
            Any::class.java,
            "_reusableCancellableContinuation"
        )
    }
}
