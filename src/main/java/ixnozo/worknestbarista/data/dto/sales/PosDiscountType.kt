/*
 * Maps a discount type's numeric id and optional name through Gson.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class PosDiscountType(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String? = null
)
