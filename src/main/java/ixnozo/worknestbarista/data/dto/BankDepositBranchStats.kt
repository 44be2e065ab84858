package ixnozo.worknestbarista.data.dto

/**
 * DTO representing bank deposit statistics grouped by branch.
 */
data class BankDepositBranchStats(
    val branchId: Long,
    val branchName: String,
    val amount: Double,
    val count: Int
)
