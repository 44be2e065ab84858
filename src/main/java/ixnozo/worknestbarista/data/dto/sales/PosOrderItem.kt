/*
 * Holds one order line read from JSON through Gson, linking the line to its item details and any
 * modifiers.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/**
 * Rate, quantity and discount arrive as strings, so any arithmetic must parse them first, and
 * isVoid is nullable.
 */
data class PosOrderItem(
    @SerializedName("id")
    val id: Long,

    @SerializedName("item")
    val item: PosItemDetails? = null,

    @SerializedName("rate")
    val rate: String? = null,

    @SerializedName("qty")
    val qty: String? = null,

    @SerializedName("itemWiseDiscount")
    val itemWiseDiscount: String? = null,

    @SerializedName("isVoid")
    val isVoid: Boolean? = null,
    @SerializedName("modifierData")
    val modifierData: List<PosModifier>? = null
)
