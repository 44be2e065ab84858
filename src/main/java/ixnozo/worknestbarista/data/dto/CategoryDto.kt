/*
 * Gson-mapped pair of a category name and its completion percentage.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("category") val category: String,
    @SerializedName("percentageCompleted") val percentageCompleted: Double
)
