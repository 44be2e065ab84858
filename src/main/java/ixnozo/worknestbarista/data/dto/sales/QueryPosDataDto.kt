/*
 * Gson request body with a required branch list and date range; displayCurrency defaults to
 * "LOCAL".
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class QueryPosDataDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>,
    
    @SerializedName("fromDate")
    val fromDate: String,
    
    @SerializedName("toDate")
    val toDate: String,
    
    @SerializedName("displayCurrency")
    val displayCurrency: String? = "LOCAL"
)
