/*
 * Draws one weighted secondary action button in a column; kind picks its text, description and
 * click-handler construction. invoke passes ActionButton a factory, and ActionButton remembers the
 * handler it returns and gives it to SecondaryActionButton, always with the checked icon.
 */
package app.checklist3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sa.c_2
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ui.components.SecondaryActionButton

/**
 * Renders an action button for task execution
 * 
 * Each kind renders one action button
 */
class ActionButtonsContent(
    private val scope: ColumnScope,
    private val item: ChecklistItemDetailData,
    private val checked: Boolean,
    private val label: String,
    private val onAssign: c_2,
    private val onMarkDone: c_2,
    private val enabled: Boolean,
    private val kind: Int  // 0=ASSIGN, 1=DONE, else CHECKED
) {
    @Composable
    operator fun invoke() {
        // Kind 0 uses the label-first ActionsClickHandler constructor; kind 1 and every other
        // value use the item-first one, differing only in the last argument, 0 versus 2.
        when (kind) {
            0 -> { // ASSIGN
                ActionButton("Assign", "Assign Task") {
                    ActionsClickHandler(label, onAssign, onMarkDone, item, checked)
                }
            }
            1 -> { // DONE
                ActionButton("Done", "Mark as Done") {
                    ActionsClickHandler(item, checked, label, onAssign, onMarkDone, 0)
                }
            }
            else -> { // CHECKED
                ActionButton("Checked", "Check Item") {
                    ActionsClickHandler(item, checked, label, onAssign, onMarkDone, 2)
                }
            }
        }
    }
    
    @Composable
    private fun ActionButton(
        text: String,
        description: String,
        create: () -> ActionsClickHandler
    ) {
        // weight exists only inside ColumnScope, so the stored scope is entered to build it.
        val modifier = with(scope) { Modifier.weight(1f) }
        // Rebuilt only when one of these five keys changes; a change to enabled alone keeps the
        // previous handler.
        val clickHandler = remember(item, checked, label, onAssign, onMarkDone) {
            create()
        }
        SecondaryActionButton(
            text = text,
            onClick = clickHandler,
            modifier = modifier,
            enabled = enabled,
            icon = R.drawable.checked,
            description = description,
            contentColor = Color.Black
        )
    }
}
