package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class DispatchedContinuation<in T>(
    @JvmField
    val dispatcher: ja.q_2,
    @JvmField
    val continuation: w9.d_2<T>
) : ja.u_2<T>(-1), y9.d_2, w9.d_2<T> {

    /**
     * Holds the result between a() and the dispatched run; g() takes it and resets it to
     * UNDEFINED.
     */
    @JvmField
    var state: Any? = UNDEFINED

    @JvmField
    val callerFrame: y9.d_2? = continuation as? y9.d_2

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

    override fun c(): w9.d_2<T> = this

    override val context: w9.f_2
        get() = continuation.context

    /**
     * When dispatcher.V(context) is true, the result is stored and handed to dispatcher.U;
     * otherwise it runs here or queues on the thread's loop.
     */
    override fun a(result: Any?) {
        val context = continuation.context
        val exception = t9.d_2.a(result)
        val stateValue = if (exception == null) result else ja.l_2(exception, false, 2)
        if (dispatcher.V(context)) {
            // Stored before the hand-off, so it is in place whenever this is run.
            this.state = stateValue
            c = 0
            dispatcher.U(context, this)
        } else {
            val eventLoop = ja.t0_2.a()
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
                    val oldValue = context.startThreadContext(countOrElement)
                    try {
                        continuation.a(result)
                    } finally {
                        context.updateThreadContext(oldValue)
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
        if (takenState is ja.m_2) {
            takenState.b.c(cause)
        }
    }

    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${d.i_2.h(continuation)}]"

    companion object {
        @JvmField
        val REUSABLE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            DispatchedContinuation::class.java,
            Any::class.java,
            "_reusableCancellableContinuation"
        )
    }
}
