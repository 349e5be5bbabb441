/*
 * LiveData.setValue must run on the main thread, so this consumer must be reached on ui(). Only a
 * Success result touches images; an Error result is dropped without logging.
 */
package rx

import app.puzzle.callbacks.PuzzleViewModel
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import io.reactivex.functions.Consumer

/**
 * Hands the stored images to the view model, whose observers get them on the main thread. A failed
 * load leaves the images the view model already holds.
 */
class ImagesConsumer(private val viewModel: PuzzleViewModel) : Consumer<ResultUseCase<List<ImageEntity>>> {
    override fun accept(result: ResultUseCase<List<ImageEntity>>) {
        if (result is ResultUseCase.Success) {
            viewModel.images.value = result.data
        }
    }
}
