/*
 * Renders the read-only outlet or user group picker of the user update screen as a callable
 * object, with the branch chosen by the integer kind. Kind 0 opens an ExposedDropdownMenuBox bound
 * to the shared expanded flag. Inside that box it builds a second instance with kind 2 and invokes
 * it with the box scope, so the outlet field and menu become the box content. Field text comes
 * from the selected state, cast to UserGroupDto or BranchDto. Error text comes from selectionMap
 * entries keyed "userGroup" or "branch", and menu rows come from DropdownMenuItems, invoked as a
 * composable ColumnScope lambda.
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
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import ui.components.AppStyledTextField

/**
 * Outlet and user group dropdowns of the user update screen.
 * Kind 0 is the list item holding the outlet dropdown box, kind 1 the content of the
 * user group dropdown box and any other kind the content of the outlet dropdown box.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownContentLambda(
    val selected: State<Any?>,
    val selectionMap: State<Map<String, String>>,
    val expanded: MutableState<Boolean>,
    val options: State<Any?>,
    val viewModel: UserManagementViewModel,
    val kind: Int
) {
    /**
     * The five-argument form always sets kind to 0, giving the outer box item. Kinds 1 and 2 are
     * reachable only through the primary constructor with an explicit kind.
     */
    constructor(
        expanded: MutableState<Boolean>,
        selected: State<Any?>,
        selectionMap: State<Map<String, String>>,
        options: State<Any?>,
        viewModel: UserManagementViewModel
    ) : this(selected, selectionMap, expanded, options, viewModel, 0)

    /**
     * Kind 0 ignores scope, so any value works there. Every other kind casts scope to
     * ExposedDropdownMenuBoxScope, and any other object throws ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Here `this` is the box scope. Kind 2 falls into the else branch, so the kind-0
                // box always holds the outlet picker and never the user group one.
                DropdownContentLambda(selected, selectionMap, expanded, options, viewModel, 2)(this)
            }

            // selected.value must be a UserGroupDto or null, otherwise the cast fails; null shows
            // an empty field.
            1 -> with(scope as ExposedDropdownMenuBoxScope) {
                // The field is read-only with a no-op onValueChange, so its text changes only
                // through the selected state. menuAnchor ties the menu's position to this field,
                // and a "userGroup" key in selectionMap both marks the error and supplies its
                // message.
                AppStyledTextField(
                    value = (selected.value as UserGroupDto?)?.groupName ?: "", // Handle potential null value
                    onValueChange = {},
                    label = "User Group",
                    modifier = Modifier.menuAnchor(),
                    icon = R.mipmap.user,
                    isError = selectionMap.value.containsKey("userGroup"),
                    readOnly = true,
                    supportingText = selectionMap.value["userGroup"]
                )
                // Dismissing the menu clears the same expanded flag that the menu reads to decide
                // whether it is open.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    (DropdownMenuItems(options, viewModel, expanded, 1) as @Composable ColumnScope.() -> Unit)(this)
                }
            }

            else -> with(scope as ExposedDropdownMenuBoxScope) {
                // selected.value must be a BranchDto or null here; null renders as an empty
                // string.
                AppStyledTextField(
                    value = (selected.value as BranchDto?)?.branchName ?: "", // Handle potential null value
                    onValueChange = {},
                    label = "Outlet",
                    modifier = Modifier.menuAnchor(),
                    icon = R.mipmap.outlet,
                    isError = selectionMap.value.containsKey("branch"),
                    readOnly = true,
                    supportingText = selectionMap.value["branch"]
                )
                // Shares the options state and expanded flag with the user group menu, but passes
                // 0 where that menu passes 1.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    (DropdownMenuItems(options, viewModel, expanded, 0) as @Composable ColumnScope.() -> Unit)(this)
                }
            }
        }
    }
}
