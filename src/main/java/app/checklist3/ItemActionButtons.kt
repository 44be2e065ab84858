/*
 * Renders a single checklist-item action button chosen by an integer index, and gives it a click
 * handler built from the listener and item. The invoke operator branches on index: indices 0, 3, 4
 * and 5 draw a compact black Comment button, 1 and 6 draw a black Photo button, and 2 plus every
 * other value draw a red Reject button. Every branch gives the button weight 1 inside the caller's
 * column and shows its text only when editable is true. The branches also differ in the third
 * integer passed to OnCheckItemClickListenerModified, so buttons that look alike can still pass
 * different codes to their handlers.
 */
package app.checklist3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ui.components.SecondaryActionButton

/** One secondary action button of a checklist item; [index] selects which button is shown. */
class ItemActionButtons(
    val columnScope: ColumnScope,
    val listener: sa.c_2,
    val item: ChecklistItemDetailData,
    val editable: Boolean,
    val index: Int
) {
    /**
     * Takes the same fields as the primary constructor with listener and item first; it only
     * reorders the arguments and delegates, so both call styles build identical instances.
     */
    constructor(
        listener: sa.c_2,
        item: ChecklistItemDetailData,
        columnScope: ColumnScope,
        editable: Boolean,
        index: Int
    ) : this(columnScope, listener, item, editable, index)

    /**
     * Calling the instance as a function emits exactly one SecondaryActionButton; any index
     * outside 0 to 6, including a negative one, falls through to the else branch.
     */
    @Composable
    operator fun invoke() {
        return when (index) {
            0 -> {
                // The handler is remembered with listener and item as its only keys, so
                // recomposing with a new editable value keeps the same handler; index 0 passes
                // code 2.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 2) };
                SecondaryActionButton(
                    label = "Comment",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    compact = true,
                    showText = editable,
                    icon = R.drawable.ic_comment,
                    contentDescription = "Comment",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            1 -> {
                // The Photo button at index 1 passes code 1; unlike the Comment branches it sets
                // no compact flag, so SecondaryActionButton uses its default for that parameter.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 1) }
                SecondaryActionButton(
                    label = "Photo",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    showText = editable,
                    icon = R.drawable.ic_take_photo,
                    contentDescription = "Take Photo",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            2 -> {
                // Index 2 passes code 0 and draws in red with the white_cross icon, named through
                // the fully qualified form of the same R class imported above.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 0) }
                SecondaryActionButton(
                    label = "Reject",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    showText = editable,
                    icon = ixnozo.worknestbarista.R.drawable.white_cross,
                    contentDescription = "Mark as Reject",
                    contentColor = androidx.compose.ui.graphics.Color.Red
                );
            }
            3 -> {
                // Indices 3, 4 and 5 render a Comment button identical to the one at index 0 and
                // differ only in the code they pass: 3, 6 and 10 respectively.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 3) }
                SecondaryActionButton(
                    label = "Comment",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    compact = true,
                    showText = editable,
                    icon = R.drawable.ic_comment,
                    contentDescription = "Comment",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            4 -> {
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 6) }
                SecondaryActionButton(
                    label = "Comment",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    compact = true,
                    showText = editable,
                    icon = R.drawable.ic_comment,
                    contentDescription = "Comment",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            5 -> {
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 10) }
                SecondaryActionButton(
                    label = "Comment",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    compact = true,
                    showText = editable,
                    icon = R.drawable.ic_comment,
                    contentDescription = "Comment",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            6 -> {
                // Index 6 repeats the Photo button of index 1 but passes code 9.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 9) }
                SecondaryActionButton(
                    label = "Photo",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    showText = editable,
                    icon = R.drawable.ic_take_photo,
                    contentDescription = "Take Photo",
                    contentColor = androidx.compose.ui.graphics.Color.Black
                );
            }
            else -> {
                // Any unmatched index, for example 7 or -1, yields the red Reject button with code
                // 11.
                val handleMarkAsReject =
                    remember(listener, item) { OnCheckItemClickListenerModified(listener, item, 11) }
                SecondaryActionButton(
                    label = "Reject",
                    onClick = handleMarkAsReject,
                    modifier = with(columnScope) { Modifier.weight(1.0f) },
                    showText = editable,
                    icon = ixnozo.worknestbarista.R.drawable.white_cross,
                    contentDescription = "Mark as Reject",
                    contentColor = androidx.compose.ui.graphics.Color.Red
                );
            }
        }
    }
}
