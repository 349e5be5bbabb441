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
     * Holds the result between a() and the dispatched run; g() takes it and resets it to
     * UNDEFINED.
     */
    @JvmField
    var state: Any? = UNDEFINED

    override val callerFrame: CoroutineStackFrame? = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Computed once at construction and reused by every inline resume in a().
     */
    @JvmField
    val countOrElement: Any = context.fold(0, countFold)!!

    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    /**
     * Reading consumes the state, so a second call returns UNDEFINED.
     */
    override fun g(): Any? {
        val state = this.state
        this.state = UNDEFINED
        return state
    }

    override fun c(): Continuation<T> = this

    override val context: CoroutineContext
        get() = continuation.context

    /**
     * When dispatcher.V(context) is true, the result is stored and handed to dispatcher.U;
     * otherwise it runs here or queues on the thread's loop.
     */
    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        val exception = result.exceptionOrNull()
        val stateValue = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        if (dispatcher.isDispatchNeeded(context)) {
            // Stored before the hand-off, so it is in place whenever this is run.
            this.state = stateValue
            c = 0
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // an unconfined loop is already running: queue the task on it
            if (eventLoop.b >= eventLoop.X(true)) {
                this.state = stateValue
                c = 0
                eventLoop.Y(this)
            } else {
                eventLoop.Z(true)
                try {
                    // The previous thread context is restored in finally, even when the
                    // continuation throws.
                    val oldValue = startThreadContext(context, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        updateThreadContext(context, oldValue)
                    }
                    // Drains queued tasks until a0() returns false.
                    while (true) {
                        if (!eventLoop.a0()) break
                    }
                } catch (e: Throwable) {
                    // A failure goes to f(e, null); if that also throws, W(true) runs before the
                    // rethrow.
                    try {
                        f(e, null)
                    } catch (cause: Throwable) {
                        eventLoop.W(true)
                        throw cause
                    }
                }
                // Pairs with the earlier Z(true) on the normal path.
                eventLoop.W(true)
            }
        }
    }

    override fun b(takenState: Any?, cause: Throwable) {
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
