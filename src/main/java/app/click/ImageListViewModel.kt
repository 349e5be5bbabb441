/*
 * Holds the image list state for the screen and exposes, through read-only getters, the repository
 * and scheduler provider passed to the constructor.
 */
package app.click

import app.ui.base.BaseViewModel
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import repository.ImageRepository
import schedulers.SchedulerProvider
import state.StateHolder

class ImageListViewModel(private val mImageRepository: ImageRepository, private val mSchedulerProvider: SchedulerProvider) : BaseViewModel() {

    val images = StateHolder<List<ImageEntity>>()
    val repository get() = mImageRepository
    val schedulers get() = mSchedulerProvider
}
