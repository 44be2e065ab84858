package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for branch category statistics API response.
 */
data class BranchCategoryStats(
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("branchName")
    val branchName: String,
    @SerializedName("district")
    val district: String,
    @SerializedName("categories")
    val categories: List<CategoryCompletion>,
    @SerializedName("areaManagers")
    val areaManagers: List<UserDto>,
    @SerializedName("openTime")
    val openTime: String?,
    @SerializedName("closeTime")
    val closeTime: String?,
    @SerializedName("midDayTime")
    val midDayTime: String?,
    @SerializedName("shiftHandoverTime")
    val shiftHandoverTime: String?,
)
