/*
 * Gson maps one branch's sales summary for a single year and month into this immutable class, with
 * each JSON key matching its property name.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null Kotlin types, but Gson sets them by reflection, so a missing key can
 * still leave a field null or zero.
 */
data class MonthlyTrendResponse(
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("branchName")
    val branchName: String,
    @SerializedName("year")
    val year: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("totalSales")
    val totalSales: Double,
    @SerializedName("averageSales")
    val averageSales: Double,
    @SerializedName("totalDineInSales")
    val totalDineInSales: Double,
    @SerializedName("totalTakeAwaySales")
    val totalTakeAwaySales: Double,
    @SerializedName("totalUberAmount")
    val totalUberAmount: Double,
    @SerializedName("totalPickMeAmount")
    val totalPickMeAmount: Double,
    @SerializedName("target")
    val target: Int,
    @SerializedName("percentageAchieved")
    val percentageAchieved: Double,
    @SerializedName("numberOfBills")
    val numberOfBills: Int,
    @SerializedName("perBillValue")
    val perBillValue: Double,
)
