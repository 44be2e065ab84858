/*
 * Holds a set of optional sales figures, bill count, slip URL lists, per-field statuses and
 * comments, each mapped by Gson to a JSON key of the same spelling. Every property is nullable and
 * defaults to null, so a caller can build an instance with named arguments for only the values it
 * has. With Gson's default settings, null properties are left out of the serialized JSON.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class UpdateSalesEntryDto(
    @SerializedName("dineInSales")
    val dineInSales: Float? = null,
    @SerializedName("takeAwaySales")
    val takeAwaySales: Float? = null,
    @SerializedName("uberAmount")
    val uberAmount: Float? = null,
    @SerializedName("pickMeAmount")
    val pickMeAmount: Float? = null,
    @SerializedName("cashAmount")
    val cashAmount: Float? = null,
    @SerializedName("bankTransferAmount")
    val bankTransferAmount: Float? = null,
    @SerializedName("numberOfBills")
    val numberOfBills: Int? = null,

    // Slip URLs
    @SerializedName("bankTransferSlipUrls")
    val bankTransferSlipUrls: List<String>? = null,
    @SerializedName("cashPaymentSlipUrls")
    val cashPaymentSlipUrls: List<String>? = null,

    // Statuses for fields
    @SerializedName("dineInSalesStatus")
    val dineInSalesStatus: SalesEntryStatus? = null,
    @SerializedName("takeAwaySalesStatus")
    val takeAwaySalesStatus: SalesEntryStatus? = null,
    @SerializedName("uberAmountStatus")
    val uberAmountStatus: SalesEntryStatus? = null,
    @SerializedName("pickMeAmountStatus")
    val pickMeAmountStatus: SalesEntryStatus? = null,
    @SerializedName("bankTransferAmountStatus")
    val bankTransferAmountStatus: SalesEntryStatus? = null,
    @SerializedName("numberOfBillsStatus")
    val numberOfBillsStatus: SalesEntryStatus? = null,
    @SerializedName("cashAmountStatus")
    val cashAmountStatus: SalesEntryStatus? = null,

    @SerializedName("handoverAmount")
    val handoverAmount: Float? = null,

    // Comments
    @SerializedName("senderComment")
    val senderComment: String? = null,
    @SerializedName("receiverComment")
    val receiverComment: String? = null,

    // Deposit related fields
    @SerializedName("depositAmount")
    val depositAmount: Float? = null,
    @SerializedName("depositComment")
    val depositComment: String? = null,
    @SerializedName("verifierComment")
    val verifierComment: String? = null,
)
