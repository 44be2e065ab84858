package app.userselect

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * One user's submission state and images for a single checklist item.
 */
data class UserTaskItem(
    val user: UserDto,
    val taskItem: ChecklistItemDetailData,
    val yesNoSelections: Map<String, String>,
    val isCompleted: Boolean,
    val submissionId: Int?,
    val submittedAt: String?,
    val comment: String?,
    val images: List<String>
) {
    /** The item under the name the view content reads (ViewUserSelectMainContent). */
    val task get() = taskItem
}
