package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored pin of an album; a new fetch of the same imageId replaces the row.
 */
@Entity(tableName = "images")
data class Image(
    @PrimaryKey
    @JvmField val imageId: String,
    @ColumnInfo(name = "image_url")
    @JvmField val imageUrl: String?,
    @ColumnInfo(name = "thumbnail_url")
    @JvmField val thumbnailUrl: String?,
    @ColumnInfo(name = "album")
    @JvmField val album: String?,
)
