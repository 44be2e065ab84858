package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color

import app.theme.AppColors

/**
 * Data class equality compares name and color, so the three red statuses differ only by label.
 */
data class ChecklistItemStatus(val name: String, val color: Color) {
    companion object {
        val Completed = ChecklistItemStatus("Completed", AppColors.primary)
        val ApprovalPending = ChecklistItemStatus("Awaiting Approval", Color.Red)
        val PendingAction = ChecklistItemStatus("Pending Action", Color.Red)
        val Pending = ChecklistItemStatus("Pending", Color(0xFFE9B376))
        val NotDone = ChecklistItemStatus("Not Done", Color.Red)
    }
}
