/*
 * Renders one labelled action button for a checklist item inside a column, picking its text and
 * accessibility description from an integer mode. A single click handler is built from the
 * quantity, item, callbacks, audit mode and mode, and it is remembered so it is rebuilt only when
 * one of those inputs changes. Whichever button is shown gets that handler along with the same
 * icon, color, enabled flag and weighted modifier.
 */
package ui.components.tordara

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.components.SecondaryActionButton
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import app.analytics.AuditMode

// Helper composable for button styling and actions
@Composable
private fun ColumnScope.TordaRaActionButton(
    mode: Int,
    qty: String,
    item: ChecklistItemDetailData,
    check: (Any) -> Unit,
    onQtyChange: Function2<Any, Any, Unit>,
    imageUri: AuditMode,
    enabled: Boolean
) {
    // weight(1f) comes from ColumnScope, so this can only be called inside a Column, where the
    // button takes an equal share of the leftover height alongside other weighted children.
    val modifier = Modifier.weight(1f)

    // Each mode has its own click handler, so the mode is part of the key
    val clickHandler = remember(qty, item, check, onQtyChange, imageUri, mode) {
        // The handler object is passed directly as onClick, so each branch below shares this one
        // remembered instance.
        ChecklistItemActionHandler(
            qty = qty,
            item = item,
            check = check,
            onQtyChange = onQtyChange,
            imageUri = imageUri,
            mode=mode
        )
    }
    // One color for every mode, so the branches differ only in text and content description.
    val color= Color.Black


            // 0 gives Approve and 1 gives Done. Every other value, including negatives, falls
            // through to Checked.
            when (mode) {
                0 -> {
                    SecondaryActionButton(
                        text =  "Approve",
                        onClick = clickHandler,
                        modifier =modifier,
                        enabled = enabled,
                        iconRes = R.drawable.checked,
                        contentDescription = "Mark as Approve",
                        activeColor = color
                    )
                }
                1 -> {
                    SecondaryActionButton(
                        text =  "Done",
                        onClick = clickHandler,
                        modifier = modifier,
                        enabled = enabled,
                        iconRes = R.drawable.checked,
                        contentDescription = "Mark as Done",
                        activeColor = color
                    )
                }
                else -> {
                    SecondaryActionButton(
                        text = "Checked",
                        onClick = clickHandler,
                        modifier = modifier,
                        enabled = enabled,
                        iconRes = R.drawable.checked,
                        contentDescription = "Check Item",
                        activeColor = color
                    )
                }
            }

}
