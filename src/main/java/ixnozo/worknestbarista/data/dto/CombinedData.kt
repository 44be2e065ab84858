package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Объединенные данные: общее среднее значение и статистика по слоям
 */
data class CombinedData(
    @SerializedName("combinedAverage") val combinedAverage: Double,
    @SerializedName("layerStats") val layerStats: List<LayerStat>
)
