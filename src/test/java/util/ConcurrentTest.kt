/*
 * Plain JVM tests, without Robolectric, for the concurrency helpers: a min-heap whose nodes track
 * their own slot, a closable lock-free FIFO queue, saving and restoring thread-local context, and
 * a continuation that resumes through a dispatcher. Every case runs synchronously on the test
 * thread.
 */
package util

import app.concurrent.DispatchedContinuation
import app.concurrent.HeapNode
import app.concurrent.LockFreeQueue
import app.concurrent.MinHeap
import app.concurrent.restoreThreadContext
import app.concurrent.startThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ConcurrentTest {
    /**
     * A minimal heap entry ordered by key; heap and index start at null and -1, and removal must
     * restore exactly these values.
     */
    class Node(val key: Int) : HeapNode, Comparable<Node> {
        override var heap: MinHeap<*>? = null
        override var index = -1
        override fun compareTo(other: Node) = key.compareTo(other.key)
    }

    @Test
    fun minHeapKeepsOrderThroughInsertAndRemoveAt() {
        val heap = MinHeap<Node>()
        val nodes = listOf(5, 3, 9, 1, 7, 2, 8, 6).map { Node(it) }
        nodes.forEach { heap.insert(it) }
        // After eight inserts each node holds a distinct slot from 0 to 7 and a link back to its
        // heap.
        assertEquals((0 until 8).toList(), nodes.map { it.index }.sorted())
        nodes.forEach { assertSame(heap, it.heap) }
        assertEquals(1, heap.peek()!!.key)
        val nine = nodes[2]
        assertSame(nine, heap.removeAt(nine.index))
        assertNull(nine.heap)
        assertEquals(-1, nine.index)
        assertSame(nodes[1], heap.removeAt(nodes[1].index))
        val keys = mutableListOf<Int>()
        // Draining with removeAt(0) after the two removals from the middle must still give
        // ascending keys, with 9 and 3 gone.
        while (heap.peek() != null) keys += heap.removeAt(0).key
        assertEquals(listOf(1, 2, 5, 6, 7, 8), keys)
    }

    @Test
    fun lockFreeQueueKeepsFifoPastSegmentCapacityAndRefusesAddsOnceClosed() {
        // Both producer modes must pass the same checks.
        for (singleProducer in listOf(true, false)) {
            val queue = LockFreeQueue<Int>(singleProducer)
            // the first segment holds 6 elements; 40 need three growths
            for (i in 0 until 40) assertTrue(queue.addLast(i))
            assertEquals(40, queue.size())
            assertEquals(0, queue.removeFirst())
            // Closing only refuses new adds: the 39 elements already queued still come out in
            // order, and after them removeFirst gives null.
            queue.close()
            assertFalse(queue.addLast(99))
            assertEquals((1 until 40).toList(), generateSequence { queue.removeFirst() }.toList())
            assertNull(queue.removeFirst())
        }
    }

    @Test
    fun threadContextIsSavedAndRestoredThroughRealElements() {
        val a = ThreadLocal<String>().apply { set("a0") }
        val b = ThreadLocal<String>().apply { set("b0") }
        // asContextElement sets the ThreadLocal to the given value for as long as the context is
        // entered.
        val one: CoroutineContext = a.asContextElement("a1")
        val saved = startThreadContext(one, null)
        assertEquals("a1", a.get())
        restoreThreadContext(one, saved)
        assertEquals("a0", a.get())

        // With two elements both locals switch and both switch back, so each element keeps its own
        // old value.
        val two = one + b.asContextElement("b1")
        val savedTwo = startThreadContext(two, null)
        assertEquals("a1" to "b1", a.get() to b.get())
        restoreThreadContext(two, savedTwo)
        assertEquals("a0" to "b0", a.get() to b.get())

        // An empty context changes nothing and restores nothing.
        restoreThreadContext(EmptyCoroutineContext, startThreadContext(EmptyCoroutineContext, null))
        assertEquals("a0", a.get())
    }

    @Test
    fun dispatchedContinuationResumesInsideTheThreadContext() {
        val local = ThreadLocal<String>().apply { set("outer") }
        val seen = mutableListOf<Any?>()
        val target = Continuation<Int>(local.asContextElement("inner")) { seen += local.get() to it.getOrNull() }

        // Unconfined needs no dispatch, so the target runs at once on this thread, with the local
        // reading inner.
        DispatchedContinuation(Dispatchers.Unconfined, target).resumeWith(Result.success(5))
        assertEquals(listOf("inner" to 5), seen)

        val queued = mutableListOf<Runnable>()
        // This dispatcher only queues blocks; its inherited isDispatchNeeded is true, so
        // resumeWith hands the work here instead of running it.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                queued += block
            }
        }
        DispatchedContinuation(dispatcher, target).resumeWith(Result.success(7))
        assertEquals(1, queued.size)
        queued[0].run()
        assertEquals(listOf("inner" to 5, "inner" to 7), seen)
        // Running the queued block resumes inside the context and then puts the outer value back.
        assertEquals("outer", local.get())
    }
}
