/*
 * Holds an open sales order as read from JSON through Gson, with each property bound to the JSON
 * key named in its annotation and every property except id allowed to be null.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/**
 * The bill header may arrive as its id, as a nested object, or as both, and the time values stay
 * unparsed strings.
 */
data class PosOpenOrder(
    @SerializedName("id")
    val id: Long,

    @SerializedName("posBillHeaderId")
    val posBillHeaderId: Long? = null,

    @SerializedName("posBillHeader")
    val posBillHeader: PosBillHeader? = null,

    @SerializedName("estimatedOpenTime")
    val estimatedOpenTime: String? = null,

    @SerializedName("estimatedMarginMinutes")
    val estimatedMarginMinutes: Int? = null,

    @SerializedName("openDurationMinutes")
    val openDurationMinutes: Int? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
