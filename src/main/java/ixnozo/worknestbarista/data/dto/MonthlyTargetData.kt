package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.text.AnnotatedString

/**
 * Data model for monthly target information
 */
data class MonthlyTargetData(
    val month: String,
    val targetAmount: AnnotatedString,
    val totalSales: AnnotatedString,
    val targetValue: Double = 0.0,
    val totalSalesValue: Double = 0.0,
    val reportingCurrency:String="LKR",
    val moodIconRes: Int? = null,
    val isCurrentMonth: Boolean = false,
    val isFutureMonth: Boolean = false,
    val showTargetButton: Boolean = false
)
