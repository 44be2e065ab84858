package app.checklist3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.analytics.AuditMode
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ui.components.SecondaryActionButton
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.tordara.TordaRaItemView

/**
 * The action plan list's rows (missing everywhere; ActionPlanListContent hands it its values): one
 * TordaRaItemView an item in action-plan mode. Variant 1 is the approver's list ("Action Plan
 * Approve"), any other the outlet's ("Action Plan"). A row's submit runs onItemClick, its approve
 * onStatusClick (shown only with showActions), its comment onAssignClick on the outlet's list and
 * onEditClick on the approver's, and its photo onDetailsClick; on the approver's list an item
 * awaiting approval also has Reject (onAssignClick), the first commit's reject button of the
 * audit items (app/checklist3 ItemActionButtons). The user's first group is the row's group.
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
        Column {
            TordaRaItemView(
                title = item.description,
                item = item,
                onSubmit = { submitted, _ -> onItemClick(submitted) },
                onApprove = if (showActions) onStatusClick else null,
                onAction = if (variant == 1) onEditClick else onAssignClick,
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
            if (variant == 1 && showActions && item.status == ChecklistItemStatus.approvalPending) {
                SecondaryActionButton(
                    text = "Reject",
                    onClick = { onAssignClick(item) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.white_cross,
                    contentDescription = "Mark as Reject",
                    color = Color.Red,
                )
            }
        }
    }
}
