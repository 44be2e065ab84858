package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

// Layer-wise checklist data
data class ChecklistInstance(
    @SerializedName("percentageCompleted")
    val percentageCompleted: Double,
    @SerializedName("layerName")
    val layerName: String,
    @SerializedName("tasks")
    val tasks: List<Task>,
    @SerializedName("layerId")
    val layerId: Int
)
