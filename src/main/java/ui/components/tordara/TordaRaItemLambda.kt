package ui.components.tordara

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ui.components.SecondaryActionButton

/**
 * Action button shown in a checklist item row.
 *
 * While [showCheckButton] is set the button assigns the item; otherwise it marks the item
 * as done (variant 0) or as checked (any other variant).
 *
 * @param showCheckButton Whether the button assigns the item
 * @param columnScope Column the button is weighted in
 * @param item The checklist item
 * @param isChecked Whether the item is checked
 * @param viewType ViewType description
 * @param onItemClick Callback for item click
 * @param onNoteCompose Callback for note compose
 * @param onAssignClick Callback for assign click
 * @param showAssignButton Whether the button is enabled
 * @param variant Which of the two buttons is shown
 */
class TordaRaItemLambda(private val showCheckButton: Boolean,
                           private val columnScope: ColumnScope,
                           private val item: ChecklistItemDetailData,
                           private val isChecked: Boolean,
                           private val viewType: String,
                           private val onItemClick: (ChecklistItemDetailData) -> Unit,
                           private val onNoteCompose: (ChecklistItemDetailData) -> Unit,
                           private val onAssignClick: (ChecklistItemDetailData) -> Unit,
                           private val showAssignButton: Boolean,
                           private val variant: Int
) {
  @Composable
  operator fun invoke() {
    // Variant 0 gives the "Done" button; every other value, negative ones included, falls to the
    // "Checked" branch.
    when (variant) {
      0 -> {
        val text = if (showCheckButton) "Assign" else "Done"
        // weight is only reachable inside a ColumnScope, hence with(columnScope); a weight of 1
        // shares the column's leftover space evenly with other weight-1 siblings.
        val modifier = with(columnScope) { Modifier.weight(1.0f) }
        val color = Color.Black
        val description = if (showCheckButton) "Assign Task" else "Mark as Done"
        // Keyed on every value handed to the click lambda, so the same instance survives
        // recomposition until one of them changes. Variant 0 passes 1 as the last argument.
        val onClick = remember(item, isChecked, viewType, onItemClick, onNoteCompose, onAssignClick) {
          TordaRaItemClickLambda(item, isChecked, viewType, onItemClick, onNoteCompose, onAssignClick, 1)
        }
        SecondaryActionButton(text, onClick, modifier, showAssignButton,
          iconRes = R.drawable.checked, contentDescription = description, color = color)
      }
      else -> {
        val text = if (showCheckButton) "Assign" else "Checked"
        val modifier = with(columnScope) { Modifier.weight(1.0f) }
        val color = Color.Black
        val description = if (showCheckButton) "Assign Task" else "Check Item"
        val onClick = remember(item, isChecked, viewType, onItemClick, onNoteCompose, onAssignClick) {
          // Here the last argument is 0, the reverse of the variant number.
          TordaRaItemClickLambda(item, isChecked, viewType, onItemClick, onNoteCompose, onAssignClick, 0)
        }
        SecondaryActionButton(text, onClick, modifier, showAssignButton,
          iconRes = R.drawable.checked, contentDescription = description, color = color)
      }
    }
  }
}
