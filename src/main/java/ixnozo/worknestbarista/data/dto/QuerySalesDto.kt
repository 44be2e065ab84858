/*
 * Gson serializes these query fields under keys equal to their names; combine defaults to false
 * and displayCurrency to null.
 */
package ixnozo.worknestbarista.data.dto

import app.analytics.CurrencyType

import com.google.gson.annotations.SerializedName

/**
 * The date strings are not parsed or checked here.
 */
data class QuerySalesDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>,
    @SerializedName("fromDate")
    val fromDate: String,
    @SerializedName("toDate")
    val toDate: String,
    @SerializedName( value = "combine")
    val combine: Boolean = false,
    @SerializedName( value = "displayCurrency")
    val displayCurrency: CurrencyType? = null
)
