/*
 * AdsJsonConsumer sets the two LiveData fields and SplashObserver observes them. LiveData hands an
 * observer registered late the value that is already set.
 */
package splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravivan.btspuzzlejigsaw.data.remote.ApiService
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

/**
 * Holds the ads config request of the splash screen. adsLoaded gets true once AdConfig is filled
 * from the served JSON; adsError gets the failure of that request.
 */
class SplashViewModel(val apiService: ApiService, val schedulerProvider: SchedulerProvider) : ViewModel() {

    val adsLoaded = MutableLiveData<Boolean>()
    val adsError = MutableLiveData<Throwable>()

    /**
     * The config request is added here, so clearing the ViewModel also cancels it.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // After dispose, anything added to compositeDisposable is disposed at once.
        compositeDisposable.dispose()
    }
}
