package ixnozo.worknestbarista.data.dto

import app.analytics.AuditStep

/**
 * Data class for audit submission details.
 *
 * @property title The title/header of the submission.
 * @property comment Optional comment placed on the submission.
 * @property photoUrls List of attached photo URLs.
 * @property submittedAt The timestamp of when the submission took place.
 * @property submittedBy Who submitted the audit.
 * @property isCompleted Whether the submitted audit has been completed.
 * @property responsibleByGroups List of user group IDs that are responsible for the submission.
 */
data class AuditSubmissionData(
    val title: String,
    val comment: String?,
    val photoUrls: List<String>,
    val submittedAt: String?,
    val submittedBy: String?,
    val isCompleted: Boolean = false,
    val responsibleByGroups: List<Int>?,
    val auditStep: AuditStep? = null
)
