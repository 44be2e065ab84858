/*
 * Groups checklist tasks by user, with one row for every user and task pair. For each user, map
 * looks in each task for the log-entry submission that names the user's nic. That submission
 * supplies the row's approval flag, fields, remark and images. The caller's fieldsByUser and
 * commentsByUser maps fill in when no such submission exists. The detail data is built from the
 * task definition and from all of the task's submissions, whichever user they name. parseTime
 * ranks completion submissions so the latest one can be picked.
 */
package app.checklist2

import app.userselect.UserTaskItem
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.UserDto
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

class ChecklistItemMapper(private val repository: ChecklistViewModel) {
    /**
     * The result keeps the order of users, and each list keeps the order of tasks. For example, 2
     * users and 3 tasks give 2 entries of 3 items each.
     */
    fun map(
        users: List<UserDto>,
        tasks: List<Task>,
        fieldsByUser: Map<String, Map<String, String>>,
        commentsByUser: Map<String, String>,
    ): Map<UserDto, List<UserTaskItem>> {
        val result = LinkedHashMap<UserDto, List<UserTaskItem>>()
        // If either list is empty, the result is an empty map, not users with empty lists.
        if (tasks.isEmpty() || users.isEmpty()) return result

        for (user in users) {
            // A null nic becomes "", so it matches log entries whose targetEmployee is "" and
            // looks up "" in both maps.
            val nic = user.nic ?: ""
            val items = mutableListOf<UserTaskItem>()
            for (task in tasks) {
                task.taskInstanceId
                // A submission counts as a log entry by either inputType or submissionType name.
                // Only the first one naming this user is used.
                val navigator = task.submissions.firstOrNull { s ->
                    val isLog = s.inputType == "LOG_ENTRY" ||
                        s.submissionType?.name == "LOG_ENTRY"
                    isLog && s.submissionData?.targetEmployee == nic
                }
                // This ignores the user. It is only a fallback for submissionId and submittedAt
                // when the user has no log entry.
                val approvalRequest = task.submissions.firstOrNull { s ->
                    s.inputType == "COMPLETION" || s.submissionType?.name == "COMPLETION"
                }
                val checked = navigator != null
                // Values are upper-cased; keys ending in "_key" are also stored without that suffix
                val fields = navigator?.submissionData?.dynamicFields?.let { raw ->
                    val map = LinkedHashMap<String, String>()
                    // For example, {"size_key" to "small"} gives "size_key" and "size", both
                    // "SMALL". If "size" is also present, whichever entry comes later sets "size".
                    raw.forEach { (k, v) ->
                        var key = k
                        val value = v.uppercase(Locale.ROOT)
                        map[key] = value
                        if (key.endsWith("_key")) {
                            // The key ends with "_key", so idx is never -1 here and only the
                            // suffix is cut.
                            val idx = key.lastIndexOf("_key")
                            val stripped = if (idx != -1) key.substring(0, idx) else key
                            key = stripped
                            map[key] = value
                        }
                    }
                    map
                } ?: LinkedHashMap<String, String>()
                // The remark comes from the user's log entry first, then from commentsByUser, then
                // defaults to "".
                val comment = navigator?.submissionData?.comment
                    ?: commentsByUser[nic]
                    ?: ""
                val definition = task.definition
                val assignedTo = task.completedBy
                // The status becomes completed if task.status is "COMPLETED" or if any COMPLETION
                // submission has value "true".
                var status = ChecklistItemStatus.pending
                if (task.status == "COMPLETED") {
                    status = ChecklistItemStatus.completed
                }
                // The latest submission wins. Missing or unparseable times rank as 0, and on a tie
                // maxByOrNull keeps the first.
                val completionSubmission = task.submissions.filter { s ->
                    s.inputType == "COMPLETION" && s.value == "true"
                }.maxByOrNull { parseTime(it.submittedAt) }
                val completedAt = if (completionSubmission != null) {
                    status = ChecklistItemStatus.completed
                    completionSubmission.submittedAt
                } else {
                    null
                }
                // This takes the first commented submission of any user, so the detail comment can
                // differ from finalRemark.
                val commentSubmission = task.submissions.firstOrNull { s ->
                    s.submissionData?.comment != null
                }
                // Images from every submission are flattened in submission order.
                val images = mutableListOf<List<String>>()
                for (s in task.submissions) {
                    s.submissionData?.images?.let { images.add(it) }
                }
                // The arguments are positional, so their order must match the
                // ChecklistItemDetailData constructor.
                val detailItem = ChecklistItemDetailData(
                    task.taskInstanceId,
                    definition.taskId,
                    definition.taskName,
                    false,
                    commentSubmission?.submissionData?.comment,
                    images.flatten(),
                    null,
                    0,
                    null,
                    emptyList(),
                    null,
                    status,
                    null,
                    definition.category.name,
                    task.scheduledTime,
                    definition.recurrence.durationMinutes,
                    definition.inputType ?: emptyList(),
                    definition.order,
                    definition.requiresApproval,
                    definition.lockWhenOverdue,
                    completedAt,
                    assignedTo?.firstName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    definition.guideImages,
                    null,
                    false,
                    null,
                )
                // The user's own log-entry fields win, even when they are empty. fieldsByUser is
                // used only when there is no log entry.
                val navFields = if (navigator != null) {
                    fields
                } else {
                    fieldsByUser[nic] ?: emptyMap()
                }
                items.add(
                    UserTaskItem(
                        user = user,
                        taskItem = detailItem,
                        submitterFields = navFields,
                        isApproved = checked,
                        submissionId = navigator?.submissionId ?: approvalRequest?.submissionId,
                        submittedAt = navigator?.submittedAt ?: approvalRequest?.submittedAt,
                        finalRemark = comment,
                        finalImageUrls = navigator?.submissionData?.images ?: emptyList(),
                    )
                )
            }
            // A user equal to an earlier one replaces that earlier entry's list.
            result[user] = items
        }
        return result
    }

    // Unparseable or missing timestamps count as 0
    private fun parseTime(value: String?): Long {
        val time = value ?: return 0L
        return try {
            // A new formatter is made on every call, so no parser state is shared between calls. A
            // ParseException lands in the catch.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(time)?.time ?: 0L
        } catch (ex: Exception) {
            0L
        }
    }
}
