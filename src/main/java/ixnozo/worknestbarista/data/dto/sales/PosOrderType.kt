/*
 * Holds an order type's numeric id and optional display name, read from JSON through Gson.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class PosOrderType(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String? = null
)
