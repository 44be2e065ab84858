/*
 * Holds one payment on a bill, read from JSON through Gson, with a nested payment type.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/**
 * The amount stays a string until parsed, and isVoid may be null.
 */
data class PosPayment(
    @SerializedName("id")
    val id: Long,

    @SerializedName("actualAmt")
    val actualAmt: String? = null,

    @SerializedName("paymentType")
    val paymentType: PosPaymentType? = null,

    @SerializedName("isVoid")
    val isVoid: Boolean? = null
)
