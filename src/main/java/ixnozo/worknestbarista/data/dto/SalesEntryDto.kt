/*
 * Carries one branch's sales record for a single date as Gson reads it from JSON, with each
 * property bound to the key named in its SerializedName annotation. Dates and timestamps stay raw
 * strings, and nothing here computes or checks totals.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Seven optional figures, from dineInSales to numberOfBills, are each paired with a nullable
 * SalesEntryStatus of matching name. totalSales is non-null and has no status. The slip URL lists
 * are nullable, so a missing key stays distinct from an empty list.
 */
data class SalesEntryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("dineInSales")
    val dineInSales: Double?,
    @SerializedName("takeAwaySales")
    val takeAwaySales: Double?,
    @SerializedName("uberAmount")
    val uberAmount: Double?,
    @SerializedName("pickMeAmount")
    val pickMeAmount: Double?,
    @SerializedName("cashAmount")
    val cashAmount: Double?,
    @SerializedName("bankTransferAmount")
    val bankTransferAmount: Double?,
    @SerializedName("numberOfBills")
    val numberOfBills: Int?,
    @SerializedName("totalSales")
    val totalSales: Double,
    @SerializedName("bankTransferSlipUrls")
    val bankTransferSlipUrls: List<String>?,
    @SerializedName("cashPaymentSlipUrls")
    val cashPaymentSlipUrls: List<String>?,
    @SerializedName("dineInSalesStatus")
    val dineInSalesStatus: SalesEntryStatus?,
    @SerializedName("takeAwaySalesStatus")
    val takeAwaySalesStatus: SalesEntryStatus?,
    @SerializedName("uberAmountStatus")
    val uberAmountStatus: SalesEntryStatus?,
    @SerializedName("pickMeAmountStatus")
    val pickMeAmountStatus: SalesEntryStatus?,
    @SerializedName("bankTransferAmountStatus")
    val bankTransferAmountStatus: SalesEntryStatus?,
    @SerializedName("numberOfBillsStatus")
    val numberOfBillsStatus: SalesEntryStatus?,
    @SerializedName("cashAmountStatus")
    val cashAmountStatus: SalesEntryStatus?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String
)
