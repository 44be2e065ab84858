/*
 * Holds the state of one checklist item: its definition fields, the user's answers and media,
 * upload progress, status, and sync and action-plan fields. Answer and upload fields are var, so
 * they can be changed on an existing instance. Definition fields are val and need copy() to
 * change. As a data class, its equality, hashCode and copy() cover every constructor property.
 */
package ixnozo.worknestbarista.data.dto

import app.analytics.SyncStatus2
import app.model.ImageUpload

/**
 * Properties without defaults must be passed each time, including an explicit null for the
 * nullable ones such as category or syncStatus. copy() is shallow, so copies share the same lists
 * and the yesNoSelections map.
 */
data class ChecklistItemDetailData(
    val taskInstanceId: String,
    val definitionId: Int,
    val description: String,
    val isMandatory: Boolean = false,
    var comment: String? = null,
    var photoUrls: List<String> = emptyList(),
    var videoUrls: List<String> = emptyList(),
    var pendingUploadsCount: Int = 0,
    var localUrisBeingUploaded: Set<String> = emptySet(),
    val imageUploads: List<ImageUpload> = emptyList(),
    var qrCodeScannedValue: String? = null,
    var status: ChecklistItemStatus = ChecklistItemStatus.pending,
    val qrExpectedValue: String? = null,
    val category: String?,
    val scheduledTime: String?,
    val durationMinutes: Int?,
    val inputTypeDefinition: List<InputTypeEntity> = emptyList(),
    val order: Int,
    val requiresApproval: Boolean,
    val lockWhenOverdue: Boolean,
    val submittedAtString: String?,
    val completedBy: String?,
    val syncStatus: SyncStatus2?,
    val actionDeadlineDate: String? = null,
    val responsibleBy: List<UserGroupDto>? = null,

    var yesNoSelection: String? = null,

    val subLocationName: String? = null,

    val subCategory: String = "NONE",

    val historicalSubmissions: List<AuditSubmissionData> = emptyList(),

    val guideImages: List<String>? = null,

    // Yes/no answers kept per question
    var yesNoSelections: Map<String, String> = mutableMapOf(),

    // Log entry task support
    val isLogEntryTask: Boolean = false,
    val logEntrySubmissions: List<LogEntryUserSubmission> = emptyList(),

    // The action plan's note on the last action taken (ChecklistItemUpdater)
    val lastActionNote: String? = null,

    // Set by the action plan item actions (app/checklist5 SubmitItemAction, ChecklistActionHandler)
    val isCompleted: Boolean = false,
    val latestComment: String? = null,
    val imageCount: Int = 0,
    val actionPlan: String? = null
)
