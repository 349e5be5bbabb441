/*
 * Holds the states a resume can carry. DispatchedTask.run checks for CompletedExceptionally and
 * resumes with its cause as a failure, and handled is a mutable flag that starts false.
 */
package app.concurrent

/**
 * State of a continuation resumed with an exception. Stands in for the internal class of the
 * same name in kotlinx-coroutines.
 */
open class CompletedExceptionally(
    @JvmField
    val cause: Throwable,
    @JvmField
    var handled: Boolean = false
) {
    override fun toString(): String = "${app.resources.simpleClassName(this)}[$cause]"
}

/**
 * A result together with the action to run if it arrives after cancellation. Stands in for the
 * internal class of the same name in kotlinx-coroutines.
 */
class CompletedWithCancellation(
    @JvmField
    val result: Any?,
    @JvmField
    val onCancellation: (cause: Throwable) -> Unit
)
