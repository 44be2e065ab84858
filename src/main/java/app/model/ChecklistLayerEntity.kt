package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by the supplied layerId, not a generated one; layerOrder defaults to 0.
 */
@Entity(tableName = "checklist_layers")
data class ChecklistLayerEntity(
    @PrimaryKey val layerId: Int,
    val layerName: String,
    val percentageCompleted: Double,
    val layerOrder: Int = 0
)
