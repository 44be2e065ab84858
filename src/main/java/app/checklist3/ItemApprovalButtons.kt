/*
 * Renders one approval-style button of a checklist item, picked by index: 0 shows Approve, 1 shows
 * Done, and any other value shows Checked. All three use the same checked icon, black content and
 * weight 1 in the column. Each branch remembers an UnsafeActivityNavigation click handler built
 * from the label, item, listener, callback, status and editable flag, plus a per-branch code of 1,
 * 2 or 0. Text visibility follows enabled, while editable is only forwarded to the handler.
 */
package app.checklist3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.analytics.AuditType
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ui.components.SecondaryActionButton

/** Approve, done or check button of a checklist item; [index] selects which one is shown. */
class ItemApprovalButtons(
    val columnScope: ColumnScope,
    val label: String,
    val item: ChecklistItemDetailData,
    val editable: Boolean,
    val listener: sa.c_2,
    val callback: sa.e_2,
    val status: AuditType,
    val enabled: Boolean,
    val index: Int
) {
    /**
     * Calling the instance emits one SecondaryActionButton, and the when expression it returns
     * evaluates to Unit.
     */
    @Composable
    operator fun invoke() {
        return when (index) {
            0 -> {
                // The handler is rebuilt whenever label, item, editable, listener, callback or
                // status changes; the constant null key never triggers a rebuild, and enabled is
                // not a key.
                val label1 =
                    remember(label, item, null, editable, listener, callback, status) { UnsafeActivityNavigation(label, item, listener, callback, status, editable, 1) }
                SecondaryActionButton(
                    label = "Approve",
                    onClick = label1,
                    modifier = with(columnScope) { Modifier.weight(1f) },
                    showText = enabled,
                    icon = ixnozo.worknestbarista.R.drawable.checked,
                    contentDescription = "Mark as Approve",
                    contentColor = Color.Black
                );
            }
            1 -> {
                // Done passes code 2 to the handler, while Approve above passes 1.
                val label1 =
                    remember(label, item, null, editable, listener, callback, status) { UnsafeActivityNavigation(label, item, listener, callback, status, editable, 2) }
                SecondaryActionButton(
                    label = "Done",
                    onClick = label1,
                    modifier = with(columnScope) { Modifier.weight(1f) },
                    showText = enabled,
                    icon = ixnozo.worknestbarista.R.drawable.checked,
                    contentDescription = "Mark as Done",
                    contentColor = Color.Black
                );
            }
            else -> {
                // Every index other than 0 and 1, for example 2 or -1, gives the Checked button
                // with code 0.
                val label1 =
                    remember(label, item, null, editable, listener, callback, status) { UnsafeActivityNavigation(label, item, listener, callback, status, editable, 0) }
                SecondaryActionButton(
                    label = "Checked",
                    onClick = label1,
                    modifier = with(columnScope) { Modifier.weight(1f) },
                    showText = enabled,
                    icon = ixnozo.worknestbarista.R.drawable.checked,
                    contentDescription = "Check Item",
                    contentColor = Color.Black
                );
            }
        }
    }
}
