/*
 * Renders a rounded status chip whose label and colours come from one when expression keyed on the
 * raw status string. The checkNotDone override is checked first and wins over every other branch.
 * The next branches match exact display strings, and any other string is resolved through
 * MoneyFormatter.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync.MoneyFormatter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Status chip. Colors are driven by [MoneyFormatter.toChecklistStatus] and [MoneyFormatter.statusColor].
 *
 * When [checkNotDone] is true, statuses that are not a "completed" type
 * (completed, approvalPending, pendingAction) are shown as "Not Done" in a red badge
 * instead of their actual status.
 */
@Composable
fun StatusBadge(status: String, checkNotDone: Boolean = false) {
    // The match is exact and case-sensitive against the enum constants' names, so the override
    // applies only when checkNotDone is true and the string equals none of those three names.
    val normalizedStatus = checkNotDone && status != ChecklistItemStatus.completed.name
            && status != ChecklistItemStatus.approvalPending.name
            && status != ChecklistItemStatus.pendingAction.name

    // These are declared without values so the compiler checks that every branch assigns all
    // three, and the else branch makes that hold for any string.
    val label: String
    val bg: Color
    val fg: Color
    when {
        normalizedStatus             -> { label = "Not Done";        bg = Color.Red;          fg = Color.White }
        status == "Pending Action"   -> { label = "Pending Action"; bg = Color.Red;          fg = Color.White }
        status == "Completed"        -> { label = "Completed";      bg = MoneyFormatter.toChecklistStatus(status).color;  fg = MoneyFormatter.statusColor(status) }
        status == "Pending"          -> { label = "Pending";        bg = MoneyFormatter.toChecklistStatus(status).color;  fg = MoneyFormatter.statusColor(status) }
        status == "Awaiting Approval"-> { label = "Awaiting Approval"; bg = Color.Red;        fg = Color.White }
        else -> {
            val cs = MoneyFormatter.toChecklistStatus(status)
            // A name such as A_B becomes the label "A B".
            label = cs.name.replace("_", " ")
            bg    = cs.color
            // The text colour is looked up from the raw status, separately from the background
            // colour.
            fg    = MoneyFormatter.statusColor(status)
        }
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(bg)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The font size reuses the small dimension's number as sp.
        Text(
            text = label,
            color = fg,
            fontSize = androidx.compose.ui.res.dimensionResource(R.dimen.font_size_small).value.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
