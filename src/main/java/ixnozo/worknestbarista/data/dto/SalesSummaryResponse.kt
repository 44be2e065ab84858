/*
 * Holds one branch's sales summary as Gson decodes it, with each JSON key mapped by
 * @SerializedName to the property of the same name.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Money amounts are Double and bill counts are Int. The class does no arithmetic, so totalSales
 * and perBillValue are taken as sent, and status stays raw text.
 */
data class SalesSummaryResponse(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("branchName") val branchName: String,
    @SerializedName("dineInSales") val dineInSales: Double,
    @SerializedName("takeAwaySales") val takeAwaySales: Double,
    @SerializedName("uberAmount") val uberAmount: Double,
    @SerializedName("pickMeAmount") val pickMeAmount: Double,
    @SerializedName("cashAmount") val cashAmount: Double,
    @SerializedName("kioskAmount") val kioskAmount: Double,
    @SerializedName("bankTransferAmount") val bankTransferAmount: Double,
    @SerializedName("numberOfBills") val numberOfBills: Int,
    @SerializedName("kioskBills") val kioskBills: Int,
    @SerializedName("counterBills") val counterBills: Int,
    @SerializedName("totalSales") val totalSales: Double,
    @SerializedName("perBillValue") val perBillValue: Double,
    @SerializedName("status") val status: String
)
