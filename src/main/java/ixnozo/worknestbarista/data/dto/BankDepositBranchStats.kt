package ixnozo.worknestbarista.data.dto

/**
 * DTO representing bank deposit statistics grouped by branch.
 */
data class BankDepositBranchStats(
    val branchId: Long,
    val branchName: String,
    val amount: Double,
    val count: Int,
    /** The latest day among the branch's sales in the tab (yyyy-MM-dd); the list shows the newest first. */
    val startDateTime: String? = null
)
