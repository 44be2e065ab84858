/*
 * Request body for a target achievement query over the listed branches for one date string, with
 * the same optional combine and currency fields.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName
import app.analytics.CurrencyType

data class QueryTargetAchievementDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>,
    @SerializedName("date")
    val date: String,
    @SerializedName("combine")
    val combine: Boolean = false,
    @SerializedName("displayCurrency")
    val displayCurrency: CurrencyType? = null
)
