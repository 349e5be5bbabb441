package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The best level solved for an image; image_id is unique, so an image has one row.
 */
@Entity(tableName = "level_achieved", indices = [Index(value = ["image_id"], unique = true)])
data class LevelAchieved(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int,
    @ColumnInfo(name = "level_achieved")
    @JvmField val levelAchieved: Int,
    @ColumnInfo(name = "image_id")
    @JvmField val imageId: String?,
)
