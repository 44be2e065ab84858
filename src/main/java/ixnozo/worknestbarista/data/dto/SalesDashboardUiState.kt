/*
 * Holds one immutable snapshot of the sales dashboard: targets, day and month sales per category,
 * bill counts, chart series, a status and the reporting currency. Computed properties turn the raw
 * amounts into display text and re-read `reportingCurrency` on every access, so a `copy` with a
 * different currency reformats every amount with no other change. Nullable targets show "N/A" when
 * absent, while non-null amounts are always formatted, even at zero. Targets and totals go through
 * `MoneyFormatter.styledLkrAmount` with one decimal, and category and per-bill amounts go through
 * `PaymentDisplayUtils.currencyAmountText`.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import app.sync.MoneyFormatter
import app.sync.PaymentDisplayUtils
import kotlin.math.roundToInt

/**
 * With every default, the state shows "N/A" targets, zero amounts, status "UNVERIFIED", empty
 * charts and "LKR". Nothing checks that each chart data list matches its labels list in length.
 */
data class SalesDashboardUiState(
    val isLoading: Boolean = false,
    val error: String? = null,

    // Target cards
    val monthlyTarget: Double? = null,
    val dailyTarget: Double? = null,
    val targetAchieved: Double = 0.0,
    val targetPercentage: Double? = null,
    val targetRemaining: Double? = null,
    val beginningOfDayTarget: Double? = null,

    // Status
    val status: String = "UNVERIFIED",

    // Category sales
    val dineIn: Double = 0.0,
    val kiosk: Double = 0.0,
    val takeAway: Double = 0.0,
    val uber: Double = 0.0,
    val pickMe: Double = 0.0,

    // Overview cards
    val totalSales: Double = 0.0,
    val currentAverage: Double = 0.0,
    val noOfBills: Int = 0,
    val kioskBills: Int = 0,
    val counterBills: Int = 0,
    val perBillValue: Double = 0.0,

    // Monthly Categories Card values
    val totalDineInSales: Double = 0.0,
    val totalKioskAmount: Double = 0.0,
    val totalTakeAwaySales: Double = 0.0,
    val totalUberAmount: Double = 0.0,
    val totalPickMeAmount: Double = 0.0,
    val totalCategorySales: Double = 0.0,

    // Today's Overview
    val totalNoOfBills: Int = 0,
    val totalKioskBills: Int = 0,
    val totalCounterBills: Int = 0,
    val totalPerBillValue: Double = 0.0,

    // Chart data
    val salesOverviewData: List<Float> = emptyList(),
    val salesMonthToData: List<Float> = emptyList(),
    val salesAverageSalesData: List<Float> = emptyList(),
    val monthlyCategoryAmountData: List<Float> = emptyList(),
    val monthlyCategoryPercentageData: List<Float> = emptyList(),
    val monthlyCategoryAmountLabels: List<String> = emptyList(),
    val salesOverviewLabels: List<String> = emptyList(),
    val dailyOverviewData: List<Float> = emptyList(),
    val dailyOverviewLabels: List<String> = emptyList(),
    val dailyCategoryAmountData: List<Float> = emptyList(),
    val dailyCategoryPercentageData: List<Float> = emptyList(),
    val dailyCategoryAmountLabels: List<String> = emptyList(),

    val monthlyTotalSaleData: List<Float> = emptyList(),

    val branchId: Long? = null,

    /** Reporting currency (e.g. LKR, USD, EUR) for formatted amounts in sales UI. */
    val reportingCurrency: String? = "LKR"
) {
    // Only null gives "N/A". A target of 0.0 is still formatted as an amount.
    val monthlyTargetFormatted: AnnotatedString
        get() = monthlyTarget?.let { MoneyFormatter.styledLkrAmount(it, numberOfDecimals = 1, currencyCode = reportingCurrency) } ?: buildAnnotatedString { append("N/A") }

    val dailyTargetFormatted: AnnotatedString
        get() = dailyTarget?.let { MoneyFormatter.styledLkrAmount(it, numberOfDecimals = 1, currencyCode = reportingCurrency) } ?: buildAnnotatedString { append("N/A") }

    val targetAchievedFormatted: AnnotatedString
        get() = MoneyFormatter.styledLkrAmount(targetAchieved, numberOfDecimals = 1, currencyCode = reportingCurrency)

    // `roundToInt` rounds ties upward, so 66.5 gives "67%" and 99.6 gives "100%". A null gives
    // "0%" rather than "N/A". A NaN value makes `roundToInt` throw.
    val targetPercentageFormatted: String
        get() = targetPercentage?.let { "${it.roundToInt()}%" } ?: "0%"

    // A negative remaining value is passed to the formatter as it is, with no clamping to zero.
    val targetRemainingFormatted: AnnotatedString
        get() = targetRemaining?.let { MoneyFormatter.styledLkrAmount(it, numberOfDecimals = 1, currencyCode = reportingCurrency) } ?: buildAnnotatedString { append("N/A") }

    // Reads `beginningOfDayTarget`, not `dailyTarget`, so the two cards can differ.
    val todaysTargetFormatted: AnnotatedString
        get() = beginningOfDayTarget?.let { MoneyFormatter.styledLkrAmount(it, numberOfDecimals = 1, currencyCode = reportingCurrency) } ?: buildAnnotatedString { append("N/A") }

    // The day's category amounts use `PaymentDisplayUtils`, so their decimals and styling come
    // from there and not from the one-decimal `MoneyFormatter` call.
    val dailyDineInSalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, dineIn)

    val dailyKioskSalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, kiosk)

    val dailyTakeAwaySalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, takeAway)

    val dailyUberAmountFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, uber)

    val dailyPickMeAmountFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, pickMe)

    // Formats the stored `totalSales`, not the sum of the five day category fields, so the two can
    // disagree.
    val dailyCategorySalesFormatted: AnnotatedString
        get() = MoneyFormatter.styledLkrAmount(totalSales, numberOfDecimals = 1, currencyCode = reportingCurrency)

    // Uses one decimal, so 1234.56 is shown to one decimal place.
    val currentAverageFormatted: AnnotatedString
        get() = MoneyFormatter.styledLkrAmount(currentAverage, numberOfDecimals = 1, currencyCode = reportingCurrency)

    // Shows the stored `perBillValue` as it is. It is not recomputed from `totalSales` and
    // `noOfBills`, so a zero bill count cannot cause a division here.
    val dailyPerBillValueFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, perBillValue)

    // The month totals use the same formatter as the day categories, so both cards keep matching
    // styles.
    val totalDineInSalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalDineInSales)

    val totalKioskSalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalKioskAmount)

    val totalTakeAwaySalesFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalTakeAwaySales)

    val totalUberAmountFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalUberAmount)

    val totalPickMeAmountFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalPickMeAmount)

    // Formats the stored month total rather than summing the five category totals above.
    val totalCategorySalesFormatted: AnnotatedString
        get() = MoneyFormatter.styledLkrAmount(totalCategorySales, numberOfDecimals = 1, currencyCode = reportingCurrency)

    // Like the daily per-bill value, this is taken as supplied and not derived from
    // `totalNoOfBills`.
    val totalPerBillValueFormatted: AnnotatedString
        get() = PaymentDisplayUtils.currencyAmountText(reportingCurrency, totalPerBillValue)

}
