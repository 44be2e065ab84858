/*
 * Builds a modal filter dialog from two read-only dropdowns: one picks a string from a list, and
 * the other picks a UserDto shown by first and last name. FilterDialog holds both picks in
 * remembered state, seeded from its title and selectedAreaManager arguments. Each dropdown reports
 * a choice through its onSelect callback, which writes into that state. Each dropdown keeps its
 * own expanded flag and closes itself after a pick or a dismiss. Nothing leaves the dialog until
 * Apply hands both current picks to onApply, and Cancel only calls onClose.
 */
package ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Two fixed UserDto values built from positional arguments; inside AreaManagerDropdown the
 * parameter named users shadows this list.
 */
val users = listOf(
    UserDto("200000000001", null, "Alex", "Sample", null, null, null, emptyList(), null, null, null),
    UserDto("200000000002", null, "Jamie", "Example", null, null, null, emptyList(), null, null, null)
)

/**
 * Read-only picker: the field shows selected exactly as given, even when it is not among options,
 * and typing is blocked by readOnly plus a no-op onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterDropdown(
    title: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }

    // onExpandedChange ignores the value it is handed and just flips the flag, so each tap on the
    // anchor toggles the menu open or shut.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth()
    ) {

        // Black text is set through the provided LocalTextStyle and again through textStyle and
        // the colors block, so the value reads black in both focused and unfocused states.
        CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(color = Color.Black)) {
            OutlinedTextField(
                value = selected,
                onValueChange = {},
                readOnly = true,
                label = { Text(title, color = Color.Gray) },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                textStyle = LocalTextStyle.current.copy(color = Color.Black),
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = Color.Gray,
                    focusedBorderColor = Color(0xFF1E3A8A),
                    focusedLabelColor = Color(0xFF1E3A8A),
                    unfocusedLabelColor = Color.Gray,
                    focusedTrailingIconColor = Color.Gray,
                    unfocusedTrailingIconColor = Color.Gray,
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black
                )
            )
        }

        // With an empty options list the menu still opens, just with no rows.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each row reports its option and then collapses the menu; the field text only changes
            // once the caller feeds the pick back in as selected.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option, color = Color.Black) },
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Same layout as FilterDropdown, but the items are UserDto values labeled by first and last name,
 * and a null selectedUser shows an empty field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AreaManagerDropdown(
    users: List<UserDto>,
    selectedUser: UserDto?,
    onSelect: (UserDto?) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }

    // Convert selectedUser to readable text
    val selectedText = selectedUser?.let { "${it.firstName} ${it.lastName}" } ?: ""

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth()
    ) {

        CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(color = Color.Black)) {

            OutlinedTextField(
                value = selectedText,
                onValueChange = {},
                readOnly = true,
                label = { Text("Area Manager", color = Color.Gray) },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                textStyle = LocalTextStyle.current.copy(color = Color.Black),
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = Color.Gray,
                    focusedBorderColor = Color(0xFF1E3A8A),
                    focusedLabelColor = Color(0xFF1E3A8A),
                    unfocusedLabelColor = Color.Gray,
                    focusedTrailingIconColor = Color.Gray,
                    unfocusedTrailingIconColor = Color.Gray,
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black
                )
            )
        }

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Only non-null users are passed to onSelect here, so this menu offers no way to clear
            // a selection even though the callback accepts null.
            users.forEach { user ->
                val fullName = "${user.firstName} ${user.lastName}"
                DropdownMenuItem(
                    text = { Text(fullName, color = Color.Black) },
                    onClick = {
                        onSelect(user)          // return full model
                        expanded = false
                    }
                )
            }
        }
    }
}

// --------------------------------------------------------------
// Filter Dialog
// --------------------------------------------------------------
@Composable
fun FilterDialog(
    onClose: () -> Unit,
    managers: List<UserDto>,
    options: List<String>,
    onApply: (String, UserDto?) -> Unit,
    title: String,
    selectedAreaManager: UserDto?
) {
    // Starts from title rather than from an entry of options, so a title of "All" shows "All" even
    // if options lacks it. It is remembered without keys, so a later title change while the dialog
    // stays composed does not replace the local pick.
    var selected by remember { mutableStateOf(title) }
    // Holds the area manager pick as a UserDto, seeded once from selectedAreaManager and then
    // replaced by whatever AreaManagerDropdown reports.
    var selectedCity by remember { mutableStateOf(selectedAreaManager) }


    // Outside taps and back presses are both turned off, so they do not fire onDismissRequest, and
    // Cancel is the path here that calls onClose.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false
        )
    )
    {
        // The card takes 85 percent of the width the dialog window gives it.
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
            modifier = Modifier
                .fillMaxWidth(0.85f)
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // Dropdown inside modal
                FilterDropdown(
                    title = "Select Title",
                    options = options,
                    selected = selected,
                    onSelect = { selected = it }
                )

                // Area Manager Dropdown
                AreaManagerDropdown(
                    users = managers,
                    selectedUser = selectedCity,
                    onSelect = { selectedCity = it }
                )


                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    TextButton(onClick = onClose) {
                        Text("Cancel", color = Color.Gray)
                    }

                    // Apply sends the current local picks to onApply but does not call onClose, so
                    // closing after Apply is left to the caller.
                    Button(
                        onClick = {
                            onApply(selected, selectedCity)
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black
                        )
                    ) {
                        Text("Apply", color = Color.White)
                    }
                }
            }
        }
    }
}
