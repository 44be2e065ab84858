/*
 * Draws a small rounded status pill for a checklist item, logging the item's status and taking the
 * label and colors from ChecklistItemStatus and MoneyFormatter.
 */
package ui.components.tordara

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.sync.MoneyFormatter

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

// ================================ Helpers ================================

@Composable
fun SubmissionStatusBadge(data: ChecklistItemDetailData) {
    // Map the status to the badge text and colors; anything but "Pending" shows as completed.
    val statusEnum = data.status
    // This runs on every composition of the badge, so each recomposition logs the task id and the
    // raw enum name.
    Log.d("SubmissionStatusBadge", "Task ${data.taskInstanceId}: status='${statusEnum.name}'")
    // The match is on the enum constant's name string, not on the constant itself. The other
    // branch builds its label from the completed constant's name, with underscores turned into
    // spaces.
    val (text, bgColor, textColor) = when (statusEnum.name) {
        "Pending" -> Triple(
            "Pending",
            ChecklistItemStatus.pending.color,
            MoneyFormatter.statusColor(ChecklistItemStatus.pending.name)
        )
        else -> Triple(
            ChecklistItemStatus.completed.name.replace("_", " "),
            ChecklistItemStatus.completed.color,
            MoneyFormatter.statusColor(ChecklistItemStatus.completed.name)
        )
    }
    
    // Clipping comes before background so the fill takes the 16dp rounded shape, and padding comes
    // after background so the 8dp side inset stays inside the colored pill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .let { it.padding(horizontal = 8.dp) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
