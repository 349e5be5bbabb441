package app.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An image row with its level_achieved row, or null when it has none.
 */
data class ImageWithLevel(
    @Embedded
    @JvmField val image: Image?,
    @Relation(parentColumn = "imageId", entityColumn = "image_id")
    @JvmField val levelAchieved: LevelAchieved?,
)
