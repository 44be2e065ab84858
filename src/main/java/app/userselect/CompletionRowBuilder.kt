/*
 * For each target user, builds one row per checklist task that shows whether the user has a
 * submission for it and which answers and comment to display. Submissions are matched by task id
 * and by a raw text search for the user's target_employee value in the JSON. Matched rows take
 * their answers and comment from the parsed submission. Unmatched rows take them from the caller's
 * local maps, keyed by NIC.
 */
package app.userselect

import app.model.LogEntrySubmissionEntity
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

internal fun UserSelectViewModel.buildCompletionRows(
    flattenedTargetUserList: List<UserDto>,
    taskList: List<ChecklistItemDetailData>,
    allActiveUsers: Map<String, Map<String, String>>,
    apiSubmissions: List<LogEntrySubmissionEntity>,
    localInputs: Map<String, String>
): Map<UserDto, List<UserTaskItem>> {
    val resultMap = mutableMapOf<UserDto, List<UserTaskItem>>()
    // If either list is empty, the result is an empty map.
    if (taskList.isNotEmpty() && flattenedTargetUserList.isNotEmpty()) {
        for (user in flattenedTargetUserList) {
            // A missing NIC becomes an empty string. Such a user matches only submissions
            // containing "target_employee":"" and looks up the empty key in the local maps.
            val userNic = user.nic ?: ""
            // The first submission with this task id whose JSON contains the exact text
            // "target_employee":"<nic>" wins. A space after the colon makes it miss.
            val userTaskItems = taskList.map { task ->
                val matchingSubmission = apiSubmissions.find { submission ->
                    submission.taskInstanceOwnerId == task.taskInstanceId &&
                            submission.submissionData?.contains("\"target_employee\":\"$userNic\"") == true
                }
                // Answers come from a nested dynamicFields object when present. Otherwise they
                // come from top-level keys ending in _key or equal to attendance_id. Values are
                // stringified and uppercased, e.g. {"dynamicFields":{"milk_key":"yes"}} gives
                // milk_key to YES. Gson reads JSON numbers as Double, so 1 becomes 1.0.
                // Unparseable JSON yields an empty map.
                val effectiveDynamicFields: Map<String, String> = matchingSubmission?.let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = gson.fromJson(it.submissionData, Map::class.java) as? Map<String, Any>
                        val dynamicFieldsObj = map?.get("dynamicFields")
                        if (dynamicFieldsObj is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            (dynamicFieldsObj as Map<String, Any>).entries.associate { (k, v) -> k to v.toString().uppercase() }
                        } else if (map != null) {
                            map.entries.filter { (k, _) ->
                                k.endsWith("_key") || k == "attendance_id"
                            }.associate { (k, v) -> k to v.toString().uppercase() }
                        } else emptyMap()
                    } catch (e: Exception) {
                        emptyMap()
                    }
                } ?: emptyMap()
                // A row counts as completed whenever a matching submission exists, whatever its
                // content.
                val isCompleted = matchingSubmission != null
                val fetchedComment = matchingSubmission?.let { java_sub ->
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = gson.fromJson(java_sub.submissionData, Map::class.java) as? Map<String, Any?>
                        map?.get("comment") as? String
                    } catch (e: Exception) {
                        null
                    }
                }
                UserTaskItem(
                    user = user,
                    taskItem = task.copy(),
                    yesNoSelections = if (matchingSubmission != null) effectiveDynamicFields else {
                        // Unmatched rows use the user's local selections, which are the same map
                        // for every task of that user.
                        allActiveUsers[userNic] ?: emptyMap()
                    },
                    isCompleted = isCompleted,
                    submissionId = matchingSubmission?.apiSubmissionId,
                    submittedAt = matchingSubmission?.submittedAt,
                    comment = if (matchingSubmission != null) {
                        fetchedComment
                    } else {
                        // Unmatched rows show the user's locally typed comment, shared by all of
                        // that user's tasks. A matched submission without a string comment shows
                        // null.
                        localInputs[userNic]
                    },
                    images = emptyList()
                )
            }
            resultMap[user] = userTaskItems
        }
    }
    return resultMap
}
