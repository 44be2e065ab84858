/*
 * Maps a JSON reply that pairs a task list with the layer's id, name and completion percentage.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class GetTasksByBranchesResponse(
    @SerializedName("tasks") val tasks: List<Task>,
    @SerializedName("percentageCompleted") val percentageCompleted: Double,
    @SerializedName("layerId") val layerId: Int,
    @SerializedName("layerName") val layerName: String,
)
