/*
 * Room table of checklist layers keyed by layerId; layerOrder defaults to 0 when omitted.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "checklist_layers")
data class ChecklistLayerEntity(
    @PrimaryKey @JvmField val layerId: Int,
    @JvmField val layerName: String,
    @JvmField val percentageCompleted: Double,
    @JvmField val layerOrder: Int = 0
)
