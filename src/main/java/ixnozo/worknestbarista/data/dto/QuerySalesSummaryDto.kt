/*
 * Request body for a sales summary query: a list of branch ids and a from/to date range given as
 * strings, which Gson writes under the annotated keys.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName
import app.analytics.CurrencyType

/**
 * When a caller leaves them out, combine is false and displayCurrency is null.
 */
data class QuerySalesSummaryDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>,
    @SerializedName("fromDate")
    val fromDate: String,
    @SerializedName("toDate")
    val toDate: String,
    @SerializedName("combine")
    val combine: Boolean = false,
    @SerializedName("displayCurrency")
    val displayCurrency: CurrencyType? = null
)
