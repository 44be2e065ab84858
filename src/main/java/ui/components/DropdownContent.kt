/*
 * Renders full-width clickable rows for a dropdown; each row reports its label through onSelect
 * and stores it in the shared selectedName state, so the caller can show the current pick. The
 * kind flag decides whether items are read as plain strings or as users.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto

class DropdownContent(
    private val items: List<Any>, // can be names or users
    private val onSelect: (String) -> Unit,
    private val selectedName : MutableState<String?>,
    val dropdownKind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Kind 0 expects String items and any other value expects UserDto items; the casts are
        // unchecked, so a mismatched list fails only when an element is read.
        when (dropdownKind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (items as List<String>).forEach { name ->
                    Text(
                        text = name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The callback runs before selectedName changes, so it still sees
                                // the previous selection there.
                                onSelect(name)
                                selectedName.value = name
                            }
                            .padding(16.dp)
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (items as List<UserDto>).forEach { user ->
                    val displayName = "${user.firstName} ${user.lastName}"
                    Text(
                        text = displayName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onSelect(displayName)
                                selectedName.value = displayName
                            }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
