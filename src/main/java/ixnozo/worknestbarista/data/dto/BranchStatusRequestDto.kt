/*
 * Request body that Gson serializes with a date, category, layer id and branch ids, each of them
 * optional.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class BranchStatusRequestDto(
    @SerializedName("date") val date: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("layerId") val layerId: Int?,
    @SerializedName("branchIds") val branchIds: List<Int>?
)
