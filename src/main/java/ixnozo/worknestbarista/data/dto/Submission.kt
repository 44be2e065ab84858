/*
 * Models one submission; every field is nullable and defaults to null, so callers may supply any
 * subset.
 */
package ixnozo.worknestbarista.data.dto

import app.analytics.PendingItemType

data class Submission(
    val submissionId: Int? = null,
    val inputType: String? = null,
    val value: String? = null,
    val submittedAt: String? = null,
    val submissionData: SubmissionData? = null,
    val submittedBy: UserDto? = null,
    val submissionType: PendingItemType? = null
)
