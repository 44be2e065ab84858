/*
 * Holds a per-date audit summary for display; submission time and submitter are nullable.
 */
package ixnozo.worknestbarista.data.dto

data class DisplayableAuditDate(
    val date: String,
    val totalTasks: Int,
    val completedTasks: Int,
    val branchName: String,
    val submittedTime: String?,
    val submittedBy: String?
)
