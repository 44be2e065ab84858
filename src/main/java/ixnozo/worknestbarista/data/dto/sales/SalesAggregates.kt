/*
 * Sales totals read from JSON through Gson: seven Double sums and two count-and-amount pairs, one
 * for void bills and one for staff-excluded bills.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/**
 * voidBills and staffExcludedBills each expect a nested JSON object under their key, which is
 * mapped into CountAndAmount.
 */
data class SalesAggregates(
    @SerializedName("totalNetAmount")
    val totalNetAmount: Double,
    
    @SerializedName("totalSubTotal")
    val totalSubTotal: Double,
    
    @SerializedName("totalTax")
    val totalTax: Double,
    
    @SerializedName("totalServiceCharge")
    val totalServiceCharge: Double,
    
    @SerializedName("totalDiscount")
    val totalDiscount: Double,
    
    @SerializedName("totalGrossTotal")
    val totalGrossTotal: Double,
    
    @SerializedName("totalFilteredPaymentAmount")
    val totalFilteredPaymentAmount: Double,
    
    @SerializedName("voidBills")
    val voidBills: CountAndAmount,
    
    @SerializedName("staffExcludedBills")
    val staffExcludedBills: CountAndAmount
)
