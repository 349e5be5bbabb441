/*
 * Base for operations performed on an object; toString gives the class name, "@", then
 * hexAddress(this).
 */
package app.concurrent

abstract class Operation {
    abstract fun perform(affected: Any?): Any?
    override fun toString(): String {
        return this::class.java.simpleName + "@" + app.resources.hexAddress(this)
    }
}
