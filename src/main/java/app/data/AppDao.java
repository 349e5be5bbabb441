/*
 * A Room DAO that stores images and levels and streams each image joined with its level row.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.model.Image;
import app.model.ImageWithLevel;
import app.model.LevelAchieved;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The images and their achieved levels; ImageDao is the implementation.
 */
@Dao
public interface AppDao {

    /**
     * IGNORE together with the unique image_id index keeps an image's existing level when a row
     * for it is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertLevelsAchieved(Iterable<LevelAchieved> levels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImages(Iterable<Image> images);

    /**
     * Changes nothing when the image has no level row yet, so one must be inserted first.
     */
    @Query("UPDATE level_achieved SET level_achieved = :level_achieved WHERE image_id = :imageId")
    void updateLevelAchieved(int level_achieved, String imageId);

    /**
     * Transaction keeps the image read and the relation read consistent, and the Flowable emits
     * again whenever these tables change.
     */
    @Transaction
    @Query("SELECT * FROM images")
    Flowable<List<ImageWithLevel>> getImagesWithLevels();
}
