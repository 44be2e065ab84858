/*
 * Request body for a sales trend query: branch ids, one date string and a count of previous
 * months, which Gson writes under the annotated keys.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName
import app.analytics.CurrencyType

/**
 * When a caller leaves them out, combine is false and displayCurrency is null.
 */
data class QuerySalesTrendDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>,
    @SerializedName("previousMonthCount")
    val previousMonthCount: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("combine")
    val combine: Boolean = false,
    @SerializedName("displayCurrency")
    val displayCurrency: CurrencyType? = null
)
