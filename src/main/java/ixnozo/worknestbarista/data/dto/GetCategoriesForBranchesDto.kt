/*
 * Categories request for several branches on one date and layer, with its JSON keys fixed by
 * SerializedName.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class GetCategoriesForBranchesDto(
    @SerializedName("branchIds")
    val branchIds: List<Int>,
    
    @SerializedName("date")
    val date: String,
    
    @SerializedName("layerId")
    val layerId: Int
)
