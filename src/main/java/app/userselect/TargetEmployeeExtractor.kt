/*
 * Turns logged submissions into a list of the users they target. It appends an entry for the
 * current NIC unless the first task is already completed.
 */
package app.userselect

import app.model.LogEntrySubmissionEntity
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import java.util.regex.Pattern

internal fun extractTargetEmployees(
    completions: List<LogEntrySubmissionEntity>,
    currentNic: String,
    taskList: List<ChecklistItemDetailData>
): List<UserDto> {
    val taskStatus = taskList.firstOrNull()?.status
    val targetNics = completions.mapNotNull { completion ->
        try {
            // The first target_employee value in each submission's raw JSON becomes both id and
            // nic. Submissions with no data or no match are dropped, and repeated targets are kept
            // as separate entries.
            completion.submissionData?.let { jsonStr ->
                Pattern.compile("\"target_employee\":\"([^\"]+)\"")
                    .matcher(jsonStr)
                    .let { matcher ->
                        if (matcher.find()) {
                            UserDto(
                                id = matcher.group(1),
                                userType = "ACTIVE",
                                nic = matcher.group(1),
                                branchId = "",
                                isTaskCompleted = true
                            )
                        } else {
                            null
                        }
                    }
            }
        } catch (e: Exception) {
            null
        }
    }
    val currentUser = UserDto(
        id = "NEW_ITEM_NIC",
        userType = "ACTIVE",
        nic = currentNic,
        branchId = "",
        isTaskCompleted = true
    )
    // Only the first task's status decides. An empty task list gives a null status, so the current
    // user, with id NEW_ITEM_NIC, is appended.
    return when (taskStatus) {
        ChecklistItemStatus.completed -> targetNics
        else -> targetNics + currentUser
    }
}
