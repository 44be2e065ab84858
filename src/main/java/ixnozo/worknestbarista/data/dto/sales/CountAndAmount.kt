/*
 * Gson maps the JSON keys "count" and "netAmount" into a count with its net amount.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class CountAndAmount(
    @SerializedName("count") val count: Int,
    @SerializedName("netAmount") val netAmount: Double
)
