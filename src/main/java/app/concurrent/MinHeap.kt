/*
 * Keeps nodes in an array-backed binary min-heap in which each node records its owning heap and
 * array slot, so any node can be removed directly by its index. Insert appends the node and sifts
 * it up. removeAt moves the last node into the gap and sifts it up or down. swap keeps each node's
 * index equal to its slot.
 */
package app.concurrent

// Binary min-heap whose nodes keep track of their own position.
open class MinHeap<T> where T : HeapNode, T : Comparable<T> {

    /**
     * Number of occupied slots; every slot from this one onward is null.
     */
    @Volatile
    var _size = 0
    var heap: Array<T?>? = null

    fun insert(node: T) {
        node.heap = this
        val array: Array<T?> = when (val oldHeap = this.heap) {
            // The first insert allocates four slots, and a full array is copied to twice its size,
            // so a fifth insert grows 4 slots to 8.
            null -> (arrayOfNulls<HeapNode>(4) as Array<T?>).also { heap = it }
            else -> when {
                _size < oldHeap.size -> oldHeap
                else -> oldHeap.copyOf(_size * 2).also { heap = it }
            }
        }
        val i = _size++
        array[i] = node
        node.index = i
        siftUp(i)
    }

    /**
     * Slot 0 holds the minimum and is null once the heap is empty.
     */
    fun peek(): T? {
        return heap?.get(0)
    }

    fun removeAt(index: Int): T {
        val array = heap!!
        --_size
        var i = index
        if (i < _size) {
            swap(i, _size)
            // If the moved last node is smaller than its new parent it can only need to move up;
            // otherwise it can only need to move down.
            val j = (i - 1) / 2
            if (i > 0 && array[i]!! < array[j]!!) {
                swap(i, j)
                siftUp(j)
            }
            else {
                while (true) {
                    val leftChild = i * 2 + 1
                    if (leftChild >= _size) break
                    val rightChild = leftChild + 1
                    // minChild is the smaller of the two children.
                    val minChild = if (rightChild < _size && array[rightChild]!! < array[leftChild]!!)
                        rightChild else leftChild
                    if (array[i]!! <= array[minChild]!!) break
                    swap(i, minChild)
                    i = minChild
                }
            }
        }
        // After the swap, the removed node sits in the old last slot. That slot is cleared and the
        // node is detached with index -1.
        return array[_size]!!.also {
            it.heap = null
            it.index = -1
            array[_size] = null
        }
    }

    fun siftUp(i: Int) {
        var j = i
        while (j > 0) {
            val array = heap!!
            val parent = (j - 1) / 2
            if (array[parent]!! <= array[j]!!) break
            swap(j, parent)
            j = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val oldJ = heap[j]
        heap[j] = heap[i]
        heap[i] = oldJ
        oldJ!!.index = i
        heap[j]!!.index = j
    }
}
