/*
 * Carries one branch's sales target for a given year and month, with Gson keys matching the
 * property names.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class SetMonthlyTargetDto(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("target") val target: Double
)
