/*
 * Wraps the DAO in Rx types. getImages turns the joined image and level rows into a ResultUseCase
 * list. The two writes wrap DAO calls in Completables, which do nothing until subscribed and then
 * run on the subscriber's thread.
 */
package repository

import app.data.AppDao
import app.model.Image
import app.model.LevelAchieved
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The stored images with their achieved levels, read and written through the DAO.
 */
class ImageRepository(private val appDao: AppDao) {

    /**
     * Emits the images again every time the images or level_achieved table changes. An image with
     * no level row has level 0.
     */
    fun getImages(): Observable<ResultUseCase<List<ImageEntity>>> {
        // onErrorReturn emits one Error and then completes, so no later change is emitted after a
        // failure.
        return appDao.getImagesWithLevels()
            .toObservable()
            .map<ResultUseCase<List<ImageEntity>>> { rows ->
                ResultUseCase.Success(rows.filter { it.image != null }.map {
                    val image = it.image!!
                    // A null url or a null album becomes an empty string.
                    ImageEntity(image.imageId, image.imageUrl ?: "", it.levelAchieved?.levelAchieved ?: 0, image.album ?: "")
                })
            }
            .onErrorReturn { ResultUseCase.Error(it.message ?: it.toString()) }
    }

    /**
     * Stores fetched images over any earlier copy, and gives each new image a level row of 0; an
     * image that already has a level keeps it.
     */
    fun insertImages(images: List<Image>): Completable {
        return Completable.fromAction {
            appDao.insertImages(images)
            appDao.insertLevelsAchieved(images.map { LevelAchieved(0, 0, it.imageId) })
        }
    }

    /**
     * Like the other writes, this must be subscribed off the main thread, because the database was
     * built without allowMainThreadQueries.
     */
    fun updateLevelAchieved(imageId: String, level: Int): Completable {
        return Completable.fromAction { appDao.updateLevelAchieved(level, imageId) }
    }
}
