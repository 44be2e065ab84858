package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The slip and bill URLs of a sales entry; a caller sets only the list it has uploaded, and the
 * null ones are left out of the JSON.
 */
data class UpdateSalesSlipsDto(
    @SerializedName("cashPaymentSlipUrls") val cashSlipUrls: List<String>? = null,
    @SerializedName("bankTransferSlipUrls") val bankTransferSlipUrls: List<String>? = null,
    @SerializedName("franCredBillUrls") val franchiseeCreditBillUrls: List<String>? = null
)
