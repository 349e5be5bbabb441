/*
 * Stateless helpers for debug text, argument and size checks, and the wiring of Koin view models,
 * coroutine continuations and Rx schedulers. resolveViewModel picks a Koin instance and a
 * ViewModelStore for the owner. It then builds a ViewModelProvider with Koin's default factory and
 * fetches the instance through it. toDebugString uses hexAddress for its fallback text. Apart from
 * the interception that intercepted caches on a continuation, nothing here keeps state, and the
 * functions can be called in any order.
 */
package app.resources

import android.content.ComponentCallbacks
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.reactivex.Observable
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.defaultViewModelFactory
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.logger.Level
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.time.measureDurationForResult
import schedulers.SchedulerProvider
import kotlin.reflect.KClass

/**
 * Throws with no message.
 */
fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * Gives only the runtime class's simple name, with no package, and for a nested class only its
 * innermost name.
 */
fun simpleClassName(value: Any): String = value.javaClass.simpleName

/**
 * Uses the identity hash, so an overridden hashCode does not affect the result.
 */
fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))

/**
 * Resolve a ViewModel class implementation by a Koin Key
 * @param owner
 * @param clazz
 * @param qualifier
 * @param parameters
 */
fun <T : ViewModel> resolveViewModel(
    owner: LifecycleOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
): T {
    // Throws ClassCastException if owner is not a ComponentCallbacks.
    val callbacks = owner as ComponentCallbacks
    // Prefers the Koin instance held by the owner. Otherwise the global one is used, and it must
    // have been started.
    val koin: Koin = if (callbacks is KoinComponent) {
        callbacks.getKoin()
    } else {
        KoinContextHandler.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    }

    val viewModelRequest = ViewModelRequest(clazz, owner, null, null, null)
    val requestOwner = viewModelRequest.owner
    // Store lookup order is: custom from supplier, then FragmentActivity owner, then Fragment. Any other owner
    // throws.
    val from = viewModelRequest.from
    val viewModelStore: ViewModelStore = if (from != null) {
        // Custom Store
        from().viewModelStore
    } else if (requestOwner is FragmentActivity) {
        requestOwner.viewModelStore
    } else {
        if (requestOwner !is Fragment) {
            val message = StringBuilder("Can't getByClass ViewModel '")
                .append(viewModelRequest.clazz)
                .append("' on ").append(requestOwner)
                .append(" - Is not a FragmentActivity nor a Fragment neither a valid ViewModelStoreOwner")
                .toString()
            throw IllegalStateException(message)
        }
        requestOwner.viewModelStore
    }

    // ViewModelProvider keeps one instance per key in the store, so repeat calls for the same
    // class and owner return the same object. Koin's root-scope factory is asked to create one
    // only when the store has none yet.
    val viewModelProvider = ViewModelProvider(viewModelStore, koin._scopeRegistry.rootScope.defaultViewModelFactory(ViewModelParameter(clazz, viewModelRequest.qualifier, viewModelRequest.parameters, null, viewModelStore, null)))
    val viewModelJavaClass = viewModelRequest.clazz.java

    val instance: ViewModel
    // At DEBUG level the instance is fetched through a timed call and the duration is logged.
    if (koin._logger.isAt(Level.DEBUG)) {
        koin._logger.debug("!- ViewModelProvider getting instance")
        // measureDurationForResult pairs the block's result with its duration, and the second
        // debug line prints that duration.
        val measured = measureDurationForResult { viewModelProvider.get(viewModelJavaClass) }
        instance = measured.first
        koin._logger.debug("!- ViewModelProvider got instance in ${measured.second}")
    } else {
        val requestQualifier = viewModelRequest.qualifier
        instance = if (requestQualifier != null) {
            // With a qualifier, its string form is passed along with the class to the provider.
            viewModelProvider.get(requestQualifier.toString(), viewModelJavaClass)
        } else {
            viewModelProvider.get(viewModelJavaClass)
        }
    }
    // The cast is not checked at run time because T is erased; the provider was asked for
    // clazz.java, so the instance has that class.
    @Suppress("UNCHECKED_CAST")
    return instance as T
}

/**
 * Returns the continuation to resume through. For a ContinuationImpl, that is the one its
 * context's interceptor wraps it in; for any other continuation, it is the receiver unchanged.
 */
fun <T> kotlin.coroutines.Continuation<in T>.intercepted(): kotlin.coroutines.Continuation<T> {
    var result: Any = this
    val continuationImpl = this as? ContinuationImpl
    if (continuationImpl != null) {
        // The result is cached in the intercepted field, so interception happens at most once.
        // Without an interceptor the continuation itself is used.
        result = continuationImpl.intercepted ?: run {
            // The !! throws if a ContinuationImpl reaches this point with no context.
            val context = continuationImpl._context!!
            // ContinuationInterceptor is the companion key of the interceptor element, so this
            // finds a dispatcher or other interceptor placed in the context, or null.
            val interceptor = context.get(kotlin.coroutines.ContinuationInterceptor)
            val interceptedContinuation = interceptor?.interceptContinuation(continuationImpl) ?: continuationImpl
            continuationImpl.intercepted = interceptedContinuation
            interceptedContinuation
        }
    }
    @Suppress("UNCHECKED_CAST")
    return result as kotlin.coroutines.Continuation<T>
}

/**
 * True only when the scheme is content and the authority is media. A null URI, a file URI or a
 * content URI of another provider gives false, and both string comparisons are case-sensitive.
 */
fun isMediaContentUri(contentUri: Uri?): Boolean {
    return contentUri != null && "content" == contentUri.getScheme() && "media" == contentUri.getAuthority()
}

/**
 * Gives a debug label for a continuation. A DispatchedContinuation describes itself; any other is
 * shown as its text, then @, then its identity hash in hex.
 */
fun toDebugString(continuation: kotlin.coroutines.Continuation<*>): String {
    return if (continuation is app.concurrent.DispatchedContinuation<*>) {
        continuation.toString()
    } else {
        // toString may throw, in which case the class name plus identity hash is used instead.
        val result = runCatching { "$continuation@${hexAddress(continuation)}" }
        if (result.exceptionOrNull() != null) {
            continuation.javaClass.name + "@" + hexAddress(continuation)
        } else {
            result.getOrNull() as String
        }
    }
}

/**
 * Observes the downstream [T] values with the [schedulerProvider].
 *
 * @param schedulerProvider the [SchedulerProvider] schedulers
 */
fun <T> Observable<T>.observeOnSchedulers(schedulerProvider: SchedulerProvider): Observable<T> {
    // Emissions are observed on the ui scheduler, and the upstream is subscribed on io.
    val observeScheduler = schedulerProvider.ui()
    // observeOn comes before subscribeOn here, but subscribeOn acts on the upstream wherever it
    // sits in the chain, so swapping these two calls would not change which scheduler subscribes.
    val observeOn = observeOn(observeScheduler)
    val subscribeScheduler = schedulerProvider.io()
    return observeOn.subscribeOn(subscribeScheduler)
}

/**
 * Maps ordinal 0..4 to 1..5, e.g. 2 gives 3. Any other ordinal gives 1.
 */
fun fromOrdinal(ordinal: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5)
    // The scan checks the values in order and stops at the first match, so ordinal 0 returns on
    // the first pass and 4 on the fifth.
    for (i in 0 until 5) {
        val candidate = values[i]
        val candidateOrdinal = candidate - 1
        if (candidate == 0) {
            throw NullPointerException()
        }
        if (candidateOrdinal == ordinal) {
            return candidate
        }
    }
    return 1
}

fun isThumbnailSize(width: Int, height: Int): Boolean {
    // Int.MIN_VALUE in either dimension gives false. Otherwise the bounds are 512 by 384,
    // inclusive.
    return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
}
