/*
 * Saves and restores the ThreadContextElements of a coroutine context around a resume.
 * startThreadContext counts the elements with countFold and then updates the thread. With none it
 * returns zeroMarker, with one it returns that element's value directly, and with several it
 * returns a FoldState filled by saveState. restoreThreadContext must get back exactly what start
 * returned, and it uses the same three cases to undo the updates.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Compared by reference in restoreThreadContext to skip restoring.
 */
val zeroMarker = Symbol("ZERO")

// Counts the ThreadContextElements in a context; a single element is returned itself.
val countFold = { count: Any?, element: CoroutineContext.Element -> when {
    element !is ThreadContextElement<*> -> count
    // Three elements fold as 0, then the first element, then 2, then 3.
    count is Int -> if (count == 0) element else count + 1
    // a count that is not an Int is taken as 1
    else -> 2
}}
/**
 * Keeps the first ThreadContextElement met; later ones are ignored.
 */
val findElement = { found: ThreadContextElement<*>?, element: CoroutineContext.Element -> found ?: element as? ThreadContextElement<*> }
val saveState = { state: FoldState, element: CoroutineContext.Element -> when {
    element is ThreadContextElement<*> -> {
        val value = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
        // Values are stored in fold order, one slot per element, so the array sized by the count
        // never overflows.
        state.values[state.index++] = value
        state
    }
    else -> state
}}
/**
 * This mirrors saveState: index advances once per ThreadContextElement, and other elements leave
 * the state untouched.
 */
val restoreState = { state: FoldState, element: CoroutineContext.Element -> when {
    element is ThreadContextElement<*> -> {
        // Restoring walks the same fold order, so the value saved at slot i goes back to the
        // element it came from.
        val value = state.values[state.index++]
        (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, value)
        state
    }
    else -> state
}}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // No element changed anything on start, so there is nothing to restore.
    if (oldState === zeroMarker) return
    when (oldState) {
        is FoldState -> {
            // Saving left index at the count; it must restart at 0 to pair values with elements
            // again.
            oldState.index = 0
            context.fold(oldState, restoreState)
        }
        else -> {
            // With a single element, oldState is the value that element's updateThreadContext
            // returned.
            val element = context.fold(null, findElement) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}

/**
 * For example, no elements fold to 0 and return zeroMarker. One element folds to itself and
 * returns its updateThreadContext value. Three fold to 3 and save three values in a FoldState.
 */
fun startThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A non-null countOrElement is a count or element already folded, which spares a second count.
    val folded = countOrElement ?: context.fold(0, countFold)
    return when {
        folded is Int && folded == 0 -> zeroMarker
        folded is Int -> context.fold(FoldState(context, folded), saveState)
        else -> (folded as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
