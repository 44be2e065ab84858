package app.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A count tab (branchstatus.TabBg) under the parameter names the marshall audit list's tabs pass. */
@Composable
fun TabBg(countText: String, label: String, selected: Boolean, content: () -> Unit, filter: Modifier) =
    branchstatus.TabBg(countText, label, selected, content, filter)
