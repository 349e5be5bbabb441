package rx

import app.puzzle.callbacks.PuzzleViewModel
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import io.reactivex.functions.Consumer

/** Hands the stored images to the view model, whose observers get them on the main thread. */
class ImagesConsumer(private val viewModel: PuzzleViewModel) : Consumer<List<ImageEntity>> {
    override fun accept(images: List<ImageEntity>) {
        viewModel.images.value = images
    }
}
