/*
 * Carries one branch's sales figures for a given year and month, read from JSON by Gson with each
 * property bound to its key through SerializedName.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Every target-derived value is nullable and needs a null check, whereas achievedAmount and
 * currentAverage are declared non-null.
 */
data class TargetAchievementResponse(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("branchName") val branchName: String,
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("monthTarget") val monthTarget: Double?,
    @SerializedName("achievedAmount") val achievedAmount: Double,
    @SerializedName("dailyTarget") val dailyTarget: Double?,
    @SerializedName("targetRemainingAmount") val targetRemainingAmount: Double?,
    @SerializedName("targetRemainingPercentage") val targetRemainingPercentage: Double?,
    @SerializedName("beginningOfDayTarget") val beginningOfDayTarget: Double?,
    @SerializedName("currentAverage") val currentAverage: Double
)
