package ixnozo.worknestbarista.data.dto

/**
 * A user's submission for a log entry: the target employee, their yes/no answers,
 * an optional comment and the submission time.
 */
data class LogEntryUserSubmission(
    val targetEmployee: String,
    val yesNoSelections: Map<String, String>,
    val comment: String?,
    val submittedAt: String?
)
