/*
 * Both methods lock the container, so adds from other threads wait while disposeAll runs.
 * Afterwards the list is empty and takes new subscriptions again.
 */
package rx

import io.reactivex.disposables.Disposable

/**
 * Keeps subscriptions until disposeAll() disposes them together.
 */
class DisposableContainer(initialCapacity: Int) {
    private val disposables = ArrayList<Disposable>(initialCapacity)

    @Synchronized
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    @Synchronized
    fun disposeAll() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
    }
}
