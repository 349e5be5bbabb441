/*
 * A fixed-capacity ring buffer that forms one segment of LockFreeQueue. Head, tail and two flags
 * are packed into one Long updated by CAS, and elements live in an AtomicReferenceArray. When a
 * segment fills, next() freezes it and copies its live slots into a successor twice as large.
 * Where an add has claimed a slot but not yet written it, the copy holds a SlotMarker placeholder,
 * which addLast then patches. A frozen segment answers adds with ADD_FULL and removes with
 * REMOVE_FROZEN, so callers must move on to next(). close() sets a flag that makes later adds
 * return ADD_CLOSED.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
class QueueSegment<E>(
    @JvmField
    val capacity: Int,
    @JvmField
    val singleProducer: Boolean
) {
    /**
     * Works only for powers of two: capacity 8 gives mask 7, so counter 8 maps to slot 0.
     */
    @JvmField
    val mask = capacity - 1

    /**
     * Slots are indexed by counter and mask; null means the slot is empty or claimed but not yet
     * written.
     */
    @JvmField
    var array = AtomicReferenceArray<Any?>(capacity)

    /**
     * Capacity must be a power of two no larger than MAX_CAPACITY_MASK + 1. For example, 8 passes
     * because 8 and 7 == 0, but 12 fails because 12 and 11 == 8.
     */
    init {
        check(mask <= MAX_CAPACITY_MASK)
        check((capacity and mask) == 0)
    }

    /**
     * Successor segment, stored once by CAS in next(); it stays null until that call.
     */
    @Volatile
    @JvmField
    var _next: Any? = null

    // head in bits 0..29, tail in bits 30..59, then the frozen and closed flags
    @Volatile
    @JvmField
    var _state = 0L

    /**
     * Compares raw counters, which wrap at the same mask, so equal head and tail means no
     * elements.
     */
    val isEmpty: Boolean
        get() {
            val state = _state
            return state.head == state.tail
        }

    /**
     * Returns ADD_SUCCESS, ADD_FULL or ADD_CLOSED. It claims the tail slot by CAS and only then
     * writes the element.
     */
    fun addLast(element: E): Int {
        while (true) {
            val state = _state
            // A closed segment reports ADD_CLOSED even if it is also frozen; frozen alone tells
            // the caller to move on to next().
            if ((state and (FROZEN_MASK or CLOSED_MASK)) != 0L) {
                return if ((state and CLOSED_MASK) != 0L) ADD_CLOSED else ADD_FULL
            }
            val head = state.head
            val tail = state.tail
            // The segment holds at most capacity minus 2 elements. With capacity 8, head 0 and
            // tail 6, (6 + 2) and 7 == 0, so a seventh add returns ADD_FULL.
            if (((tail + 2) and mask) == (head and mask)) return ADD_FULL

            // the tail slot still holds an element that is being taken out
            if (!singleProducer && array[tail and mask] != null) {
                // A segment of 1024 or more slots that is at most half full spins until the
                // remover clears the slot. Any other segment returns ADD_FULL, and the caller
                // moves on to next().
                if (capacity >= 1024 && ((tail - head) and MAX_CAPACITY_MASK) <= (capacity shr 1)) {
                    continue
                } else {
                    return ADD_FULL
                }
            }

            // Counters wrap within 30 bits, and the shift by 30 places the tail in bits 30..59.
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            if (STATE.compareAndSet(
                    this,
                    state,
                    (state andNot TAIL_MASK) or (newTail.toLong() shl 30)
                )
            ) {
                // The write comes after the CAS, so the slot reads null in between, and removers
                // treat that null as not ready.
                array[tail and mask] = element
                // the segment may have been frozen meanwhile: put the element into the
                // following segments too while its slot there still holds a placeholder
                var segment = this
                // The walk stops at the first segment that is not frozen, or whose slot holds
                // anything other than a SlotMarker for this tail.
                while (true) {
                    if ((segment._state and FROZEN_MASK) != 0L) {
                        segment = segment.next()
                        val slotValue = segment.array[segment.mask and tail]
                        if (slotValue is SlotMarker && slotValue.index == tail) {
                            segment.array[segment.mask and tail] = element
                            continue
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
                return ADD_SUCCESS
            }
            // Retry again on CAS failure
        }
    }

    /**
     * Freezes this segment if needed and returns its successor. Concurrent callers may each build
     * a copy, but only the first CAS on _next stores one, and every caller returns that stored
     * one.
     */
    fun next(): QueueSegment<E> {
        while (true) {
            var state = _state
            // mark segment as frozen
            if ((state and FROZEN_MASK) == 0L) {
                val frozenState = state or FROZEN_MASK
                // A failed CAS means the state changed, so the loop rereads it before freezing
                // again.
                if (!STATE.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }
            // resolve next segment
            while (true) {
                val next = _next as QueueSegment<E>?
                if (next != null) return next
                // The successor doubles the capacity, for example 8 to 16, so the copied live
                // range fits in it.
                val newNext = QueueSegment<E>(
                    2 * capacity,
                    singleProducer
                )
                // Copies slots from head up to tail. Each null slot becomes SlotMarker(i) for
                // addLast to fill in later.
                var i = state.head
                val tail = state.tail
                while ((i and mask) != (tail and mask)) {
                    var element: Any? = array[i and mask]
                    if (element == null) element = SlotMarker(i)
                    newNext.array[newNext.mask and i] = element
                    i++
                }
                // The successor keeps the head and tail counters unchanged and clears the frozen
                // bit; a set closed bit carries over.
                newNext._state = state andNot FROZEN_MASK
                // If this CAS is lost, _next holds another thread's segment, and the next pass of
                // the loop returns it.
                NEXT_UPDATER.compareAndSet(
                    this,
                    null,
                    newNext
                )
            }
        }
    }

    /**
     * Returns the head element. It returns null when the segment is empty or the head slot is not
     * ready, and REMOVE_FROZEN when the caller must move to next().
     */
    fun removeFirstOrNull(): Any? {
        var element: Any? = null
        var newHead = 0
        while (true) {
            val state = _state
            if ((state and FROZEN_MASK) != 0L) return REMOVE_FROZEN
            val head = state.head
            val mappedHead = head and mask
            if ((state.tail and mask) == mappedHead) return null
            element = array[mappedHead]
            // A null slot has been claimed by an add that has not written yet: single-producer
            // segments report empty, and others spin.
            if (element == null) {
                if (singleProducer) return null
                continue
            }
            // A SlotMarker is a copied slot still waiting for its element, so nothing is ready to
            // take.
            if (element is SlotMarker) return null
            newHead = (head + 1) and MAX_CAPACITY_MASK
            // The head advances by CAS before the slot is cleared, so only one remover gets the
            // element.
            if (STATE.compareAndSet(this, state, (state andNot HEAD_MASK) or newHead.toLong())) {
                array[mappedHead] = null
                return element
            }
            // In single-producer mode a failed CAS does not retry here; the head move is finished
            // below, on this or a successor segment, with the element already read.
            if (singleProducer) break
        }
        // move the head past the taken slot, following frozen segments
        var segment = this
        while (true) {
            val segmentState = segment._state
            val segmentHead = segmentState.head
            // A frozen segment sends the walk on to its successor, which holds the same counters.
            if ((segmentState and FROZEN_MASK) != 0L) {
                segment = segment.next()
            } else {
                // On CAS failure the loop retries; the head is set to the newHead computed above,
                // not incremented again.
                if (!STATE.compareAndSet(
                        segment,
                        segmentState,
                        (segmentState andNot HEAD_MASK) or newHead.toLong()
                    )
                ) continue
                // Clears the old head slot of the segment where the CAS won.
                segment.array[segment.mask and segmentHead] = null
                return element
            }
        }
    }

    /**
     * Returns true once the closed flag is set. It returns false if the segment froze first, so
     * the caller closes the successor instead.
     */
    fun close(): Boolean {
        while (true) {
            val state = _state
            if ((state and CLOSED_MASK) != 0L) return true
            if ((state and FROZEN_MASK) != 0L) return false
            if (STATE.compareAndSet(this, state, state or CLOSED_MASK)) return true // newly closed
        }
    }

    /**
     * A placeholder holding the counter of a slot that was copied before its add finished; addLast
     * replaces it only when index equals that add's tail.
     */
    class SlotMarker(@JvmField val index: Int)

    companion object {
        const val ADD_SUCCESS = 0
        const val ADD_FULL = 1
        const val ADD_CLOSED = 2

        private const val HEAD_MASK = 0x3fffffffL
        private const val TAIL_MASK = 0xfffffffc0000000L
        private const val FROZEN_MASK = 1L shl 60
        private const val CLOSED_MASK = 2L shl 60
        /**
         * Counters wrap at 2^30, so sizes are masked. For example, tail 1 and head 0x3fffffff give
         * (1 - 0x3fffffff) and 0x3fffffff == 2.
         */
        const val MAX_CAPACITY_MASK = 0x3fffffff

        /**
         * removeFirstOrNull returns this marker; it differs from null, which means nothing is
         * ready.
         */
        @JvmField
        val REMOVE_FROZEN = Symbol("REMOVE_FROZEN")

        private val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            QueueSegment::class.java,
            Any::class.java,
            "_next"
        )

        private val STATE = AtomicLongFieldUpdater.newUpdater(
            QueueSegment::class.java,
            "_state"
        )

        /**
         * Clears the bits set in other; for example, state andNot HEAD_MASK drops the head before
         * a new one is or-ed in.
         */
        infix fun Long.andNot(other: Long): Long = this and other.inv()

        internal val Long.head: Int
            get() = (this and HEAD_MASK).toInt()

        internal val Long.tail: Int
            get() = ((this and TAIL_MASK) shr 30).toInt()
    }
}
