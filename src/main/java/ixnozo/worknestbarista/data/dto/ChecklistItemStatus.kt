/*
 * Pairs a display label with a Compose color, and the companion holds fixed instances, so
 * data-class equality compares label and color.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color

import app.theme.AppColors

data class ChecklistItemStatus(val name: String, val color: Color) {
    companion object {
        val completed = ChecklistItemStatus("Completed", AppColors.primary)
        /**
         * Shares Color.Red with two other statuses, so only the label distinguishes them.
         */
        val approvalPending = ChecklistItemStatus("Awaiting Approval", Color.Red)
        val pendingAction = ChecklistItemStatus("Pending Action", Color.Red)
        val pending = ChecklistItemStatus("Pending", Color(0xFFE9B376))
        val notDone = ChecklistItemStatus("Not Done", Color.Red)
    }
}
