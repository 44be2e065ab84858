/*
 * Holds one branch's completion summary for display: completed and total slots, percentage, latest
 * submission, and four optional times.
 */
package branchstatus

data class DisplayableBranchStatus2(
    val branchId: Int,
    val branchName: String,
    val categoryName: String,
    val percentageCompleted: Double,
    val completedSlots: Int,
    val totalSlots: Int,
    val mostRecentSubmissionTime: String,
    val openTime: String?,
    val closeTime: String?,
    val midDayTime: String?,
    val shiftHandoverTime: String?
)
