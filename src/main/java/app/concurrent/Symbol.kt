/*
 * equals is not overridden, so two Symbols with the same name are different markers.
 */
package app.concurrent

/**
 * A named marker object, compared by reference; toString shows <name>. Stands in for the
 * internal Symbol of kotlinx-coroutines, which has no public name.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
