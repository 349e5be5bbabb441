/*
 * Holds the image repository and scheduler provider passed in for the puzzle screen and exposes a
 * list state of image entities, while the getters return the injected objects.
 */
package app.puzzle.callbacks

import app.ui.base.BaseViewModel
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import state.ListState
import schedulers.SchedulerProvider
import repository.ImageRepository

class PuzzleViewModel(
    private val mImageRepository: ImageRepository,
    private val mSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val images: ListState<List<ImageEntity>> = ListState()

    fun getImageRepository(): ImageRepository {
        return mImageRepository
    }

    fun getSchedulerProvider(): SchedulerProvider {
        return mSchedulerProvider
    }

}
