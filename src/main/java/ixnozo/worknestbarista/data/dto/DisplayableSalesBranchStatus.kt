/*
 * Holds one branch's sales progress as a Parcelable, so it can be passed between Android
 * components.
 */
package ixnozo.worknestbarista.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayableSalesBranchStatus(
    val branchId: Int,
    val branchName: String,
    val achievedPercentage: Double,
    val achievedAmount: Double,
    val billCount: Int = 0
) : Parcelable {
    /**
     * Uses the default locale, with grouped thousands and two decimals; for example, 1234567.5
     * gives Rs.1,234,567.50.
     */
    val achievedAmountFormatted: String
        get() = "Rs." + String.format("%,.2f", achievedAmount)
}
