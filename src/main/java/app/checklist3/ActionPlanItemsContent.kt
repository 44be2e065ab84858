package app.checklist3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.analytics.AuditMode
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.tordara.TordaRaItemView

/**
 * The action plan list's rows (missing everywhere; ActionPlanListContent hands it its values): one
 * TordaRaItemView an item in action-plan mode. Variant 1 is the approver's list ("Action Plan
 * Approve"), any other the outlet's ("Action Plan"). A row's submit runs onItemClick, its approve
 * onStatusClick (shown only with showActions), its action onAssignClick and its photo onDetailsClick;
 * the user's first group is the row's group.
 */
@Suppress("UNUSED_PARAMETER")
fun ActionPlanItemsContent(
    variant: Int, context: Context, items: List<ChecklistItemDetailData>, statusLabels: Map<String, String>,
    onItemClick: (ChecklistItemDetailData) -> Unit, onStatusClick: (ChecklistItemDetailData) -> Unit,
    onAssignClick: (ChecklistItemDetailData) -> Unit, onEditClick: (ChecklistItemDetailData) -> Unit,
    onDeleteClick: (ChecklistItemDetailData) -> Unit, onAddClick: (ChecklistItemDetailData) -> Unit,
    onDetailsClick: (ChecklistItemDetailData) -> Unit, onMoreClick: (ChecklistItemDetailData) -> Unit,
    onSelectUser: (ChecklistItemDetailData, UserDto) -> Unit, onFilterChange: (String, String) -> Unit,
    user: UserDto?, showActions: Boolean, showDivider: Boolean,
): LazyListScope.() -> Unit = {
    val group = user?.groups?.firstOrNull()
    items(items, key = { it.taskInstanceId }) { item ->
        TordaRaItemView(
            title = item.description,
            item = item,
            onSubmit = { submitted, _ -> onItemClick(submitted) },
            onApprove = if (showActions) onStatusClick else null,
            onAction = onAssignClick,
            onPhotoClick = onDetailsClick,
            onAnswer = { answered, _ -> onEditClick(answered) },
            onPhotoSelected = {},
            currentUserRole = group?.groupName ?: "",
            onError = {},
            assignedTo = item.responsibleBy?.joinToString { it.groupName },
            deadline = item.actionDeadlineDate,
            currentUserGroupId = group?.groupId?.toString(),
            responsibleGroups = item.responsibleBy?.map { it.groupId.toString() },
            itemType = if (variant == 1) "Action Plan Approve" else "Action Plan",
            mode = AuditMode.ACTION_PLAN,
        )
    }
}
