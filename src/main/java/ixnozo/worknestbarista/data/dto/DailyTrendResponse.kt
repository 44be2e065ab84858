/*
 * Holds one branch's sales figures for a single day, given by year, month and day, and read from
 * JSON by Gson. Each sales channel has a daily amount and a matching till-date amount.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class DailyTrendResponse(
    @SerializedName("branchId")
    val branchId: Int,
    
    @SerializedName("branchName")
    val branchName: String,
    
    @SerializedName("year")
    val year: Int,
    
    @SerializedName("month")
    val month: Int,
    
    @SerializedName("day")
    val day: Int,
    
    @SerializedName("totalSales")
    val totalSales: Double,
    
    @SerializedName("totalDineInSales")
    val totalDineInSales: Double,
    
    @SerializedName("totalTakeAwaySales")
    val totalTakeAwaySales: Double,
    
    @SerializedName("totalUberAmount")
    val totalUberAmount: Double,
    
    @SerializedName("totalPickMeAmount")
    val totalPickMeAmount: Double,
    
    @SerializedName("totalSalesTillDate")
    val totalSalesTillDate: Double,
    
    @SerializedName("totalDineInSalesTillDate")
    val totalDineInSalesTillDate: Double,
    
    @SerializedName("totalTakeAwaySalesTillDate")
    val totalTakeAwaySalesTillDate: Double,
    
    @SerializedName("totalUberAmountTillDate")
    val totalUberAmountTillDate: Double,
    
    @SerializedName("totalPickMeAmountTillDate")
    val totalPickMeAmountTillDate: Double,
    
    @SerializedName("totalKioskAmountTillDate")
    val totalKioskAmountTillDate: Double
)
