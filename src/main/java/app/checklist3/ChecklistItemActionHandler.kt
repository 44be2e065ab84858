/*
 * Serves as a callback keyed by task instance id: it finds the first item with that id and reports
 * its id, a comment string and true, in that order. kind 0 and any kind other than 1 or 2 send an
 * empty comment. An id with no matching item fires no callback.
 */
package app.checklist3

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

class ChecklistItemActionHandler(
    private val items: List<ChecklistItemDetailData>,
    private val onTaskInstanceId: (String) -> Unit,
    private val onComment: (String) -> Unit,
    private val onCompleted: (Boolean) -> Unit,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(taskInstanceId: String) {
        when (kind) {
            0 -> {
                items.firstOrNull { it.taskInstanceId == taskInstanceId }?.let { item ->
                    onTaskInstanceId(item.taskInstanceId)
                    onComment("")
                    onCompleted(true)
                }
            }

            1 -> {
                items.firstOrNull { it.taskInstanceId == taskInstanceId }?.let { item ->
                    onTaskInstanceId(item.taskInstanceId)
                    // Kinds 1 and 2 pass along the stored comment, so an existing note is kept; a
                    // null comment becomes an empty string.
                    onComment(item.comment ?: "")
                    onCompleted(true)
                }
            }

            2 -> {
                items.firstOrNull { it.taskInstanceId == taskInstanceId }?.let { item ->
                    onTaskInstanceId(item.taskInstanceId)
                    onComment(item.comment ?: "")
                    onCompleted(true)
                }
            }

            else -> {
                items.firstOrNull { it.taskInstanceId == taskInstanceId }?.let { item ->
                    onTaskInstanceId(item.taskInstanceId)
                    onComment("")
                    onCompleted(true)
                }
            }
        }
    }
}
