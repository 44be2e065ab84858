/*
 * Builds the status and gender pickers of the user update screen as callable objects whose branch
 * is set by the kind field. Four constructors take the same five values, and the parameter order
 * alone fixes the kind. Kind 0 and the fallback kind wrap an ExposedDropdownMenuBox on the shared
 * expanded flag. Inside it they construct the kind-1 status content or the kind-2 gender content
 * and invoke it with the box scope. Field text is the selected string, error text comes from
 * selectionMap keys "status" or "gender", and menu rows come from DropdownMenuContent, invoked as
 * a composable ColumnScope lambda.
 */
package userdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ixnozo.worknestbarista.R
import ui.components.AppStyledTextField

/**
 * Status and gender dropdowns of the user update screen.
 * Kind 0 is the list item holding the status dropdown box, kind 1 the content of the
 * status dropdown box, kind 2 the content of the gender dropdown box and any other
 * kind the list item holding the gender dropdown box.
 */
@OptIn(ExperimentalMaterial3Api::class)
class StatusDropdownLambda {
    /**
     * Set only by the constructors, which produce the values 0 to 3. Because invoke treats every
     * value other than 0, 1 and 2 as the gender box, kind 3 lands there.
     */
    val kind: Int
    val expanded: MutableState<Boolean>
    val viewModel: UserManagementViewModel
    /**
     * Shown as-is as the field text, so an empty string gives an empty field.
     */
    val selectedValue: State<String>
    val selectionMap: State<Map<String, String>>
    /**
     * Passed unchanged to DropdownMenuContent; invoke itself never reads its items.
     */
    val options: List<String>

    /**
     * Order expanded, selectedValue, selectionMap, options, viewModel gives kind 3, the gender box
     * item.
     */
    constructor(
        expanded: MutableState<Boolean>,
        selectedValue: State<String>,
        selectionMap: State<Map<String, String>>,
        options: List<String>,
        viewModel: UserManagementViewModel
    ) {
        kind = 3
        this.expanded = expanded
        this.selectedValue = selectedValue
        this.selectionMap = selectionMap
        this.options = options
        this.viewModel = viewModel
    }

    /**
     * Order expanded, viewModel, selectedValue, selectionMap, options gives kind 0, the status box
     * item.
     */
    constructor(
        expanded: MutableState<Boolean>,
        viewModel: UserManagementViewModel,
        selectedValue: State<String>,
        selectionMap: State<Map<String, String>>,
        options: List<String>
    ) {
        kind = 0
        this.expanded = expanded
        this.viewModel = viewModel
        this.selectedValue = selectedValue
        this.selectionMap = selectionMap
        this.options = options
    }

    /**
     * Order selectedValue, selectionMap, expanded, options, viewModel gives kind 2, the gender
     * field and menu. The gender box builds its content through this constructor.
     */
    constructor(
        selectedValue: State<String>,
        selectionMap: State<Map<String, String>>,
        expanded: MutableState<Boolean>,
        options: List<String>,
        viewModel: UserManagementViewModel
    ) {
        kind = 2
        this.selectedValue = selectedValue
        this.selectionMap = selectionMap
        this.expanded = expanded
        this.options = options
        this.viewModel = viewModel
    }

    /**
     * Order viewModel, selectedValue, selectionMap, expanded, options gives kind 1, the status
     * field and menu. The status box builds its content through this constructor.
     */
    constructor(
        viewModel: UserManagementViewModel,
        selectedValue: State<String>,
        selectionMap: State<Map<String, String>>,
        expanded: MutableState<Boolean>,
        options: List<String>
    ) {
        kind = 1
        this.viewModel = viewModel
        this.selectedValue = selectedValue
        this.selectionMap = selectionMap
        this.expanded = expanded
        this.options = options
    }

    /**
     * Box kinds ignore scope. Kinds 1 and 2 cast it to ExposedDropdownMenuBoxScope and throw
     * ClassCastException for anything else.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                // This viewModel-first call yields kind 1, invoked with the box scope.
                StatusDropdownLambda(viewModel, selectedValue, selectionMap, expanded, options)(this)
            }

            1 -> with(scope as ExposedDropdownMenuBoxScope) {
                // Status is the only field here whose onValueChange is wired to the view model, to
                // onStatusChanged. The gender field passes a no-op instead.
                AppStyledTextField(
                    value = selectedValue.value,
                    onValueChange = viewModel::onStatusChanged,
                    label = "Status",
                    modifier = Modifier.menuAnchor(),
                    icon = R.mipmap.user,
                    isError = selectionMap.value.containsKey("status"),
                    readOnly = true,
                    supportingText = selectionMap.value["status"]
                )
                // Passes 0 to DropdownMenuContent, while the gender menu passes 1 with its own
                // options.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    (DropdownMenuContent(options, viewModel, expanded, 0) as @Composable ColumnScope.() -> Unit)(this)
                }
            }

            2 -> with(scope as ExposedDropdownMenuBoxScope) {
                // Marked as an error whenever selectionMap contains "gender", and that entry's
                // value becomes the supporting text.
                AppStyledTextField(
                    value = selectedValue.value,
                    onValueChange = {},
                    label = "Gender",
                    modifier = Modifier.menuAnchor(),
                    icon = R.mipmap.gender,
                    isError = selectionMap.value.containsKey("gender"),
                    readOnly = true,
                    supportingText = selectionMap.value["gender"]
                )
                // Dismissing the menu clears the same flag that the enclosing box toggles through
                // onExpandedChange.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    (DropdownMenuContent(options, viewModel, expanded, 1) as @Composable ColumnScope.() -> Unit)(this)
                }
            }

            else -> ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                // This selectedValue-first call yields kind 2, so this box holds the gender
                // content.
                StatusDropdownLambda(selectedValue, selectionMap, expanded, options, viewModel)(this)
            }
        }
    }
}
