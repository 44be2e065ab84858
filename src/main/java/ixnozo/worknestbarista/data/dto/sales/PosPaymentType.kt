/*
 * Holds a payment method's numeric id and optional name, read from JSON through Gson.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class PosPaymentType(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String? = null
)
