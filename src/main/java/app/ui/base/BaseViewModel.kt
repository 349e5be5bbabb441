/*
 * Disposes every subscription held in disposables when the view model is cleared.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import rx.DisposableContainer

abstract class BaseViewModel : ViewModel() {
    val disposables = DisposableContainer(0)
    override fun onCleared() {
        disposables.disposeAll()
    }
}
