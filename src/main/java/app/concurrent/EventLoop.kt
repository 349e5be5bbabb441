/*
 * Gives each thread one EventLoop, through ThreadLocalEventLoop, with a FIFO queue for unconfined
 * tasks and a use count. dispatchUnconfined appends a task, and processUnconfinedEvent runs the
 * oldest one. Callers pair incrementUseCount with decrementUseCount, passing the same flag both
 * times.
 */
package app.concurrent

/**
 * The thread's loop for unconfined resumes: a resume made while one is already running on this
 * thread is queued and run by the outer one, so nested resumes do not grow the stack. Stands in
 * for the internal EventLoop of kotlinx-coroutines, which has no public name; the members keep
 * its names.
 */
class EventLoop {
    /**
     * Unconfined users count in steps of 2^32, others in steps of 1.
     */
    @JvmField
    var useCount = 0L

    private var unconfinedQueue: ArrayDeque<DispatchedTask<*>>? = null

    /**
     * The step of the use count.
     */
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        // For example, two unconfined uses and one other give 2 * 2^32 + 1 = 8589934593. The high
        // bits count unconfined users and the low 32 bits the others.
        useCount += delta(unconfined)
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
    }

    /**
     * Queues a task to run after the running one.
     */
    fun dispatchUnconfined(task: DispatchedTask<*>) {
        // The queue is made only on the first dispatch, so a loop that never dispatches holds
        // none.
        val queue = unconfinedQueue ?: ArrayDeque<DispatchedTask<*>>().also { unconfinedQueue = it }
        queue.addLast(task)
    }

    /**
     * Runs the first queued task; false when the queue is empty.
     */
    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue?.removeFirstOrNull() ?: return false
        // A task run here may queue more, and a later call picks those up in order.
        task.run()
        return true
    }
}

/**
 * One EventLoop per thread, made on first use.
 */
object ThreadLocalEventLoop {
    private val ref = ThreadLocal<EventLoop>()

    /**
     * Each thread gets only the loop it made itself, and a thread that never asks makes none.
     */
    val eventLoop: EventLoop
        get() = ref.get() ?: EventLoop().also { ref.set(it) }
}
