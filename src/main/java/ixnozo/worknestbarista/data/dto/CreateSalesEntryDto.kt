/*
 * Holds the request body for creating a sales entry, which Gson serializes with JSON keys
 * identical to the Kotlin property names. Only branchId and date are required, and every other
 * field defaults to null.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Each of the seven sales figures has a matching status field, but the two slip URL lists have
 * none. Callers can pass only the fields they have as named arguments. With Gson's default
 * settings, null fields are left out of the JSON instead of being sent as null. The date is a
 * plain String, so its format is not checked here.
 */
data class CreateSalesEntryDto(
    @SerializedName("branchId") val branchId: Long,
    @SerializedName("date") val date: String,
    @SerializedName("dineInSales") val dineInSales: Double? = null,
    @SerializedName("takeAwaySales") val takeAwaySales: Double? = null,
    @SerializedName("uberAmount") val uberAmount: Double? = null,
    @SerializedName("pickMeAmount") val pickMeAmount: Double? = null,
    @SerializedName("cashAmount") val cashAmount: Double? = null,
    @SerializedName("bankTransferAmount") val bankTransferAmount: Double? = null,
    @SerializedName("numberOfBills") val numberOfBills: Int? = null,
    @SerializedName("bankTransferSlipUrls") val bankTransferSlipUrls: List<String>? = null,
    @SerializedName("cashPaymentSlipUrls") val cashPaymentSlipUrls: List<String>? = null,
    @SerializedName("dineInSalesStatus") val dineInSalesStatus: SalesEntryStatus? = null,
    @SerializedName("takeAwaySalesStatus") val takeAwaySalesStatus: SalesEntryStatus? = null,
    @SerializedName("uberAmountStatus") val uberAmountStatus: SalesEntryStatus? = null,
    @SerializedName("pickMeAmountStatus") val pickMeAmountStatus: SalesEntryStatus? = null,
    @SerializedName("bankTransferAmountStatus") val bankTransferAmountStatus: SalesEntryStatus? = null,
    @SerializedName("numberOfBillsStatus") val numberOfBillsStatus: SalesEntryStatus? = null,
    @SerializedName("cashAmountStatus") val cashAmountStatus: SalesEntryStatus? = null
)
