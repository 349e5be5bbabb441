/*
 * Downloads each album section for a user from the remote API and writes its pins as Image rows
 * through the repository, with one Rx chain per album. Network and database work runs on the io
 * scheduler and the completion callbacks on the ui scheduler, so storedAlbums is only changed
 * there. Every chain is added to disposables from BaseViewModel.
 */
package app.ui.home

import app.constants.AppConstants
import app.model.Image
import app.ui.base.BaseViewModel
import com.dravivan.btspuzzlejigsaw.data.remote.ApiService
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import preference.PreferenceHelper
import repository.ImageRepository
import schedulers.SchedulerProvider
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The home screen's daily fetch: the pins of every album go into the database, and the day is
 * recorded as last_fetch_data_date once every album is stored.
 */
class DataViewModel(
    val appPreferences: PreferenceHelper,
    private val apiService: ApiService,
    private val repository: ImageRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Fetches and stores each album of AppConstants.items on its own, so an album that fails leaves
     * the others stored. storedAlbums counts the stored ones; when it reaches size the date
     * (calendar's time in dateFormat) is saved, so a failed album is fetched again on the next start.
     */
    fun getData(
        username: String,
        storedAlbums: Ref.IntRef,
        dateFormat: SimpleDateFormat,
        calendar: Calendar,
        size: Int
    ) {
        // One request starts per album, and all start at once. Their completion order is not
        // fixed, so only the count, not the order, decides when the date is saved.
        for (album in AppConstants.items) {
            disposables.add(
                apiService.getImagePinterestSection(username, album)
                    .flatMapCompletable { response ->
                        repository.insertImages(response.data.pins.map {
                            // Each pin becomes one row keyed by its id, with its original and
                            // thumbnail URLs and the album it came from.
                            Image(it.id, it.images.original.url, it.images.thumbnail.url, album)
                        })
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(Action {
                        storedAlbums.element++
                        if (storedAlbums.element == size) {
                            appPreferences.preferences.edit()
                                .putString("last_fetch_data_date", dateFormat.format(calendar.time))
                                .apply()
                        }
                    }, Consumer { Timber.e(it, "Fetching album %s failed", album) })
            )
        }
    }
}
