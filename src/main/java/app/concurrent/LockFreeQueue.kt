package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
open class LockFreeQueue<E>(singleProducer: Boolean) {
    @Volatile
    @JvmField
    var _cur: Any? = QueueSegment<E>(
        8, singleProducer
    )

    /**
     * Loops because a frozen segment cannot be closed; the closed flag then goes on its successor.
     */
    fun close() { // close queue for further adds, this operation is lock free
        while (true) {
            val cur = _cur as QueueSegment<E>
            if (cur.close()) return // closed this segment
            UPDATER.compareAndSet(this, cur, cur.next()) // move to next
        }
    }

    fun addLast(element: E): Boolean { // add operation is lock-free
        while (true) { // lock free loop on cur
            val cur = _cur as QueueSegment<E>
            when (cur.addLast(element)) {
                QueueSegment.ADD_SUCCESS -> return true
                // A failed CAS means another thread already advanced _cur; retry either way.
                QueueSegment.ADD_FULL -> UPDATER.compareAndSet(this, cur, cur.next())
                QueueSegment.ADD_CLOSED -> return false
            }
        }
    }

    /**
     * Counts only the current segment and may be stale; the mask handles counter wraparound.
     */
    fun size(): Int {
        val cur = _cur as QueueSegment<E>
        val state = cur._state
        return with(QueueSegment.Companion) { MAX_CAPACITY_MASK and (state.tail - state.head) }
    }

    fun removeFirst(): E?  // remove operation is lock-free
    {
        while (true) { // lock free loop on cur
            val cur = _cur as QueueSegment<E>
            val result = cur.removeFirstOrNull()
            // Null means empty or head not ready; only REMOVE_FROZEN triggers a move to the next
            // segment.
            if (result !== QueueSegment.REMOVE_FROZEN) return result as E?
            UPDATER.compareAndSet(this, cur, cur.next()) // move to next
        }
    }

    companion object {
        @JvmField
        val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur"
        )
    }
}
