/*
 * Lets a node know which MinHeap holds it and its slot there, so removing it needs no search.
 */
package app.concurrent

interface HeapNode {
    var heap: MinHeap<*>?

    var index: Int
}
