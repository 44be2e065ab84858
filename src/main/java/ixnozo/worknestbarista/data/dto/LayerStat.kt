/*
 * Per-layer statistics read by Gson, each field bound to its same-named JSON key through
 * SerializedName.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class LayerStat(
    @SerializedName("layerId")
    val layerId: Int,

    @SerializedName("layerName")
    val layerName: String,

    @SerializedName("combinedAverage")
    val combinedAverage: Double,

    @SerializedName("categoryStats")
    val categoryStats: List<CategoryStat>
)
