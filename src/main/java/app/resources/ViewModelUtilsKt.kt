package app.resources

import android.content.ComponentCallbacks
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import app.ads2.AdManager
import rx.SchedulerProvider
import java.util.Objects
import kotlin.reflect.KClass

/**
 * Throws with no message.
 */
fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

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
fun <T : w_2> resolveViewModel(
    owner: androidx.lifecycle.j_2,
    clazz: KClass<T>,
    qualifier: nb.a_2?,
    parameters: (() -> mb.a_2)?
): T {
    // Throws ClassCastException if owner is not a ComponentCallbacks.
    val callbacks = owner as ComponentCallbacks
    // Prefers the Koin instance held by the owner. Otherwise the global one is used, and it must
    // have been started.
    val koin: gb.a_2 = if (callbacks is gb.e_2) {
        callbacks.g()
    } else {
        val koinApplication = hb.a_2.a ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.a
    }

    val viewModelRequest = AdManager(clazz, owner, null, null, null)
    val requestOwner = viewModelRequest.owner as androidx.lifecycle.j_2
    // Store lookup order is: custom from supplier, then o_2 owner, then Fragment. Any other owner
    // throws.
    val from = viewModelRequest.from as (() -> Any?)?
    val viewModelStore: y_2 = if (from != null) {
        // Custom Store
        (from() as z_2).i()
    } else if (requestOwner is androidx.fragment.app.o_2) {
        requestOwner.i()
    } else {
        if (requestOwner !is Fragment) {
            val message = androidx.activity.result.a_2.a("Can't getByClass ViewModel '")
                .append(viewModelRequest.clazz as KClass<*>)
                .append("' on ").append(requestOwner)
                .append(" - Is not a FragmentActivity nor a Fragment neither a valid ViewModelStoreOwner")
                .toString()
            throw IllegalStateException(message)
        }
        requestOwner.i()
    }

    val scope: ob.a_2 = koin.b
    val viewModelProvider = x_2(viewModelStore, fb.a_2(scope, viewModelRequest))
    val viewModelJavaClass = (viewModelRequest.clazz as KClass<*>).java

    val instance: w_2
    // At DEBUG level the instance is fetched through a timed call and the duration is logged.
    if (gb.d_2.b.c(kb.b_2.DEBUG)) {
        gb.d_2.b.a("!- ViewModelProvider getting instance")
        val measured = m.a_2.f(fb.b_2(viewModelProvider, viewModelRequest, viewModelJavaClass))
        instance = measured.first as w_2
        val duration = (measured.second as Number).toDouble()
        gb.d_2.b.a("!- ViewModelProvider got instance in $duration")
    } else {
        val requestQualifier = viewModelRequest.qualifier as nb.a_2?
        instance = if (requestQualifier != null) {
            // With a qualifier, its string form is passed along with the class to the provider.
            viewModelProvider.b(requestQualifier.toString(), viewModelJavaClass)
        } else {
            viewModelProvider.a(viewModelJavaClass)
        }
    }
    @Suppress("UNCHECKED_CAST")
    return instance as T
}

fun <T> w9.d_2<in T>.intercepted(): w9.d_2<T> {
    var result: Any = this
    val continuationImpl = this as? y9.c_2
    if (continuationImpl != null) {
        // The intercepted continuation is cached in b, so interception happens at most once.
        // Without an interceptor the continuation itself is used.
        result = continuationImpl.b ?: run {
            val context = continuationImpl.c!!
            val interceptor = context.get(w9.e_2.a_2.a)
            val interceptedContinuation = interceptor?.O(continuationImpl) ?: continuationImpl
            continuationImpl.b = interceptedContinuation as w9.d_2<Any?>
            interceptedContinuation
        }
    }
    @Suppress("UNCHECKED_CAST")
    return result as w9.d_2<T>
}

fun isMediaContentUri(contentUri: Uri?): Boolean {
    return contentUri != null && "content" == contentUri.getScheme() && "media" == contentUri?.getAuthority()
}

fun toDebugString(continuation: w9.d_2<*>): String {
    return if (continuation is la.c_2) {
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
fun <T> y8.j_2<T>.observeOnSchedulers(schedulerProvider: SchedulerProvider): y8.j_2<T> {
    // Emissions are observed on the ui scheduler, and the upstream is subscribed on io.
    val observeScheduler = schedulerProvider.ui()
    val bufferSize = y8.c_2.a
    Objects.requireNonNull(observeScheduler, "scheduler is null")
    d9.b_2.a(bufferSize, "bufferSize")
    val observeOn = j9.f_2(this, observeScheduler, false, bufferSize)
    val subscribeScheduler = schedulerProvider.io()
    Objects.requireNonNull(subscribeScheduler, "scheduler is null")
    return j9.i_2(observeOn, subscribeScheduler)
}

/**
 * Maps ordinal 0..4 to 1..5, e.g. 2 gives 3. Any other ordinal gives 1.
 */
fun fromOrdinal(ordinal: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5)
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
