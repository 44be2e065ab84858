/*
 * Holds one layer entry as Gson maps it from JSON, with its order, category flag and completion
 * percentage.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class GetLayersResponseDto(
    @SerializedName("layerId") val layerId: Int,
    @SerializedName("layerOrder") val layerOrder: Int,
    @SerializedName("layerName") val layerName: String,
    @SerializedName("hasCategories") val hasCategories: Boolean,
    @SerializedName("percentageCompleted") val percentageCompleted: Double,
)
