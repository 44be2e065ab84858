package permission

import app.sync.TaskAction

/**
 * The checklist card's action permissions: [permissions] lists the granted action names
 * (TaskAction's), separated by commas or spaces, in any case.
 */
object PermissionUtils {

    fun hasPermission(permissions: String, action: TaskAction): Boolean =
        permissions.split(',', ' ').any { it.trim().equals(action.name, ignoreCase = true) }

    /** Whether the completion buttons (Approve, Done, Checked) show as granted: SUBMIT_CHECKLIST. */
    fun isCompletionSelected(permissions: String): Boolean =
        hasPermission(permissions, TaskAction.SUBMIT_CHECKLIST)
}
