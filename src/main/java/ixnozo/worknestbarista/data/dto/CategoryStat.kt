/*
 * Gson-mapped combined average for one category and subcategory pair.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class CategoryStat(
    @SerializedName("category")
    val category: String,

    @SerializedName("subCategory")
    val subCategory: String,

    @SerializedName("combinedAverage")
    val combinedAverage: Double
)
