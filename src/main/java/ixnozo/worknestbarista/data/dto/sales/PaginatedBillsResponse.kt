/*
 * Gson fills this page of bill headers with a totalCount and optional aggregates, which stay null
 * when the JSON key is absent.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class PaginatedBillsResponse(
    @SerializedName("items") val items: List<PosBillHeader>,
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("aggregates") val aggregates: SalesAggregates? = null
)
