/*
 * Wraps a LinkedNode to mark it removed; toString prints Removed[node].
 */
package app.concurrent

class RemovedRef(
    @JvmField
    val node: LinkedNode
) {
    override fun toString(): String = "Removed[$node]"
}
