/*
 * Holds a handover amount and senderNic, with optional sender and receiver comments that default
 * to null when omitted.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class HandoverSaleDto(
    @SerializedName("handoverAmount") val handoverAmount : Float,
    @SerializedName("senderNic") val senderNic : String,
    @SerializedName("senderComment") val senderComment : String? = null,
    @SerializedName("receiverComment") val receiverComment : String? = null,
)
