/*
 * Renders one of three pieces of UI from a single callable object: a single-select dropdown field,
 * a multi-select dropdown with checkboxes, or the body of a bill detail screen. Each constructor
 * stores its arguments in the same five untyped fields, and invoke casts them back according to
 * kind. The field-to-argument pairing in each constructor must therefore match the casts in the
 * matching branch of invoke. For the dropdown kinds, the caller owns the expanded MutableState and
 * passes the ExposedDropdownMenuBoxScope as the receiver; the detail kind ignores the receiver.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import app.theme.AppTypography
import ui.theme.TextSecondary

/**
 * Content shared by the filter dropdowns (kinds 0 and 1) and the sales transaction
 * detail body (kind 2); the constructor used selects the kind.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeLambda {
    /**
     * Set only by the constructors, to 0, 1 or 2, and read only by the when in invoke.
     */
    private val kind: Int
    /**
     * Holds the value shown in the dropdown field for kinds 0 and 1, and the screen title for kind
     * 2.
     */
    private val text: String?
    private val stateOrHeader: Any?
    private val itemsOrOrder: Any?
    private val labelOrSelection: Any?
    private val callbackOrText: Any?

    constructor(
        text: String,
        expanded: MutableState<Boolean>,
        options: List<String>,
        selected: Set<String>,
        onItemSelected: (String) -> Unit
    ) {
        // Kind 1 stores the selection set in labelOrSelection and the toggle callback in
        // callbackOrText, and branch 1 of invoke reads them back with exactly this pairing.
        kind = 1
        this.text = text
        stateOrHeader = expanded
        itemsOrOrder = options
        labelOrSelection = selected
        callbackOrText = onItemSelected
    }

    /**
     * This overload is told apart from the kind 1 constructor by its second parameter, a String
     * label rather than a MutableState, so any call that passes a label resolves here.
     */
    constructor(
        text: String?,
        label: String,
        expanded: MutableState<Boolean>,
        options: List<String>,
        onOptionSelected: (String) -> Unit
    ) {
        // text may be null here, and branch 0 then shows an empty field value.
        kind = 0
        this.text = text
        labelOrSelection = label
        stateOrHeader = expanded
        itemsOrOrder = options
        callbackOrText = onOptionSelected
    }

    /**
     * Every argument is nullable; billId goes into labelOrSelection, order into itemsOrOrder and
     * the not-found text into callbackOrText.
     */
    constructor(
        title: String?,
        header: PosBillHeader?,
        billId: String?,
        order: PosOpenOrder?,
        not_found: String?
    ) {
        kind = 2
        text = title
        stateOrHeader = header
        labelOrSelection = billId
        itemsOrOrder = order
        callbackOrText = not_found
    }

    /**
     * Kinds 0 and 1 cast the receiver to ExposedDropdownMenuBoxScope, so for those kinds a
     * receiver of any other type throws ClassCastException; kind 2 never reads it.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // The constructors only ever set 0, 1 or 2, so the else branch handles kind 2.
        when (kind) {
            0 -> {
                val scope = receiver as ExposedDropdownMenuBoxScope
                // Generic casts are unchecked at runtime, so a wrong element type would only fail
                // later, when an element is actually used.
                @Suppress("UNCHECKED_CAST")
                val expanded = stateOrHeader as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val options = itemsOrOrder as List<String>
                @Suppress("UNCHECKED_CAST")
                val onOptionSelected = callbackOrText as (String) -> Unit
                val label = labelOrSelection as String

                // menuAnchor and ExposedDropdownMenu are members of the box scope, so both calls
                // must run inside with(scope).
                with(scope) {
                    // The field is read-only and drops every edit, so it only displays the current
                    // value; opening the menu is left to the enclosing ExposedDropdownMenuBox.
                    TextField(
                        value = text ?: "",
                        onValueChange = {},
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = Color.LightGray,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        readOnly = true,
                        label = { Text(label) },
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            disabledContainerColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    // The menu is visible while expanded.value is true, and a dismiss request,
                    // such as a tap outside it, sets the value back to false.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        // A click reports the option and then closes the menu, giving one pick per
                        // opening; for example, with options ["A", "B"], clicking "B" calls
                        // onOptionSelected("B") and sets expanded to false.
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    onOptionSelected(option)
                                    expanded.value = false
                                }
                            )
                        }
                    }
                }
            }

            // Multi-select variant: the field has a fixed 46dp height, a list icon and a single
            // line of text, and each menu row carries a checkbox.
            1 -> {
                val scope = receiver as ExposedDropdownMenuBoxScope
                @Suppress("UNCHECKED_CAST")
                val expanded = stateOrHeader as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val options = itemsOrOrder as List<String>
                @Suppress("UNCHECKED_CAST")
                val selected = labelOrSelection as Set<String>
                @Suppress("UNCHECKED_CAST")
                val onItemSelected = callbackOrText as (String) -> Unit

                with(scope) {
                    // This cannot be null for kind 1, because that constructor takes a non-null
                    // String.
                    TextField(
                        value = text!!,
                        onValueChange = {},
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth()
                            .height(46.dp),
                        readOnly = true,
                        textStyle = AppTypography.labelSmall.copy(
                            color = TextSecondary
                        ),
                        leadingIcon = { Icon(Icons.Default.List, contentDescription = null) },
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            disabledContainerColor = Color.White,
                            focusedIndicatorColor = Color(0xFFD9D9D9),
                            unfocusedIndicatorColor = Color(0xFFD9D9D9)
                        )
                    )
                    // The white background keeps the menu's color consistent with the white field
                    // above it.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.background(Color.White)
                    ) {
                        // Clicking a row calls onItemSelected but leaves the menu open, so several
                        // items can be toggled in one opening. Each checkbox shows membership in
                        // the set this object was built with; for example, selected = {"A"} with
                        // options ["A", "B"] checks A and leaves B unchecked. The checkbox's null
                        // onCheckedChange makes it display-only, so the click is handled by the
                        // row.
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = { onItemSelected(option) },
                                leadingIcon = {
                                    Checkbox(checked = option in selected, onCheckedChange = null)
                                }
                            )
                        }
                    }
                }
            }

            else -> {
                // The casts are nullable, so null constructor arguments pass through unchanged.
                val header = stateOrHeader as PosBillHeader?
                val billId = labelOrSelection as String?
                val order = itemsOrOrder as PosOpenOrder?
                val not_found = callbackOrText as String?
                val title = text ?: "Sales | Bill Activity | Bill Detail"

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title sits above both the empty-state message and the list, with 12dp of
                    // space below it.
                    ScreenHeader(
                        title = title,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    // Without a header, only the centered message is shown, and billId, order and
                    // not_found go unused.
                    if (header == null) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "No transaction data found.",
                                color = Color.Gray,
                                style = AppTypography.bodyLarge
                            )
                        }
                    } else {
                        // With a header, the rows come from addListItems and are separated by 12dp
                        // gaps.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            addListItems(header, billId, order, not_found)
                        }
                    }
                }
            }
        }
    }

    /**
     * Declared as a LazyListScope extension so that it can add rows directly inside the
     * LazyColumn; it receives the header as non-null, since it is only called after the null
     * check.
     */
    private fun LazyListScope.addListItems(
        header: PosBillHeader,
        billId: String?,
        order: PosOpenOrder?,
        not_found: String?
    ) {
    }
}
