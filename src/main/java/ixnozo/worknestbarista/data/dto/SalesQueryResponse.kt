/*
 * Holds one sales record read from the server, with Gson mapping each JSON key named in
 * SerializedName onto a property. Money values stay as strings. Each step of the cash and
 * franchisee-credit flows has its own status, amount, comment, time and user fields. The derived
 * flags below read only the two status strings, so callers can branch on a stage without comparing
 * raw text.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Properties without a default, such as id, date and the sales amounts, must be passed when the
 * class is built in Kotlin; defaulted ones may be left out.
 */
data class SalesQueryResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("branchId") val branchId: Int? = null,
    @SerializedName("branchName") val branchName: String? = null,
    @SerializedName("branch") val branch: BranchDto? = null,
    @SerializedName("date") val date: String,
    @SerializedName("dineInSales") val dineInSales: String,
    @SerializedName("takeAwaySales") val takeAwaySales: String,
    @SerializedName("uberAmount") val uberAmount: String,
    @SerializedName("pickMeAmount") val pickMeAmount: String,
    @SerializedName("cashAmount") val cashAmount: String,
    @SerializedName("kioskAmount") val kioskAmount: String,
    @SerializedName("bankTransferAmount") val bankTransferAmount: String,
    @SerializedName("numberOfBills") val numberOfBills: Int,
    @SerializedName("kioskBills") val kioskBills: Int,
    @SerializedName("counterBills") val counterBills: Int,
    @SerializedName("bankTransferSlipUrls") val bankTransferSlipUrls: List<String>?,
    @SerializedName("cashPaymentSlipUrls") val cashPaymentSlipUrls: List<String>?,
    @SerializedName("totalSales") val totalSales: String,

    // Cash handover, deposit and verification fields
    @SerializedName("bankTransferAmountStatus") val bankTransferAmountStatus: String?,
    @SerializedName("cashAmountStatus") val cashAmountStatus: String?,
    @SerializedName("handoverAmount") val handoverAmount: String? = null,
    @SerializedName("senderComment") val senderComment: String? = null,
    @SerializedName("receiverComment") val receiverComment: String? = null,
    @SerializedName("depositAmount") val depositAmount: String? = null,
    @SerializedName("depositComment") val depositComment: String? = null,
    @SerializedName("verifierComment") val verifierComment: String? = null,
    @SerializedName("verifyAmount") val verifyAmount: String? = null,

    // Timing and user info
    @SerializedName("handoverAt") val handoverAt: String? = null,
    @SerializedName("depositAt") val depositAt: String? = null,
    @SerializedName("verifiedAt") val verifiedAt: String? = null,
    @SerializedName("sender") val sender: LifecycleUser? = null,
    @SerializedName("receiver") val receiver: LifecycleUser? = null,
    @SerializedName("depositer") val depositer: LifecycleUser? = null,
    @SerializedName("verifier") val verifier: LifecycleUser? = null,
    @SerializedName("lastCashPaymentAt") val lastCashPaymentAt: String? = null,

    // Franchisee credit fields
    @SerializedName("franCredAmount") val franCredAmount: String? = null,
    @SerializedName("franCredStatus") val franCredStatus: String? = null,
    @SerializedName("franCredBillUrls") val franCredBillUrls: List<String>? = null,
    @SerializedName("franCredConfirmedAt") val franCredConfirmedAt: String? = null,
    @SerializedName("franCredVerifiedAt") val franCredVerifiedAt: String? = null,
    @SerializedName("franCredConfirmedBy") val franCredConfirmedBy: LifecycleUser? = null,
    @SerializedName("franCredVerifiedBy") val franCredVerifiedBy: LifecycleUser? = null,
    @SerializedName("franCredConfirmComment") val franCredConfirmComment: String? = null,
    @SerializedName("franCredVerifyComment") val franCredVerifyComment: String? = null,

    @SerializedName("createdAt") val createdAt: String? = null
) {
    // fullName joins only the non-null parts with a space: first "A" and last "B" gives "A B",
    // first "A" with last null gives "A", and both null gives an empty string.
    data class LifecycleUser(
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?
    ) { val fullName: String get() = listOfNotNull(firstName, lastName).joinToString(" ") }

    // Cash/Deposit flow states
    val isPendingHandover: Boolean get() = (cashAmountStatus ?: "") == "PENDING_HANDOVER"
    // Each cash flag tests cashAmountStatus against one exact string, so at most one of these
    // three is true; a null status becomes "" and makes all three false.
    val isPendingCashDeposit: Boolean get() = (cashAmountStatus ?: "") == "PENDING_DEPOSIT"
    // Any status other than the three listed, in any letter case, leaves every cash flag false.
    val isDeposited: Boolean get() = (cashAmountStatus ?: "") == "DEPOSITED"

    // Franchisee Credit flow states
    val isFranchiseeCreditPendingUpload: Boolean get() = (franCredStatus ?: "") == "PENDING_UPLOAD"
    // The franchisee-credit flags read franCredStatus the same way, so a null status is never
    // counted as pending upload.
    val isFranchiseeCreditPendingConfirmation: Boolean get() = (franCredStatus ?: "") == "PENDING_CONFIRMATION"
    // Only the exact text FRAN_CRED_BILL_CONFIRMED sets this flag; a status that has moved on to
    // VERIFIED or PAID turns it false.
    val isFranchiseeCreditConfirmed: Boolean get() = (franCredStatus ?: "") == "FRAN_CRED_BILL_CONFIRMED"
    // Two statuses count as verified, so PAID also returns true; comparing a null status straight
    // to a literal gives false, as the elvis form above does.
    val isFranchiseeCreditVerified: Boolean get() = franCredStatus == "VERIFIED" || franCredStatus == "PAID"
}
