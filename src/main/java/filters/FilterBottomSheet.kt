package filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * The branch status screen's filter sheet: one district and one area manager. The "All" entries
 * (the last of each list) clear that filter, so they are handed back as null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheet(
    onDismiss: () -> Unit,
    districts: List<String>,
    areaManagers: List<UserDto>,
    onApply: (String?, UserDto?) -> Unit,
    selectedDistrict: String?,
    selectedAreaManager: UserDto?
) {
    var district by remember { mutableStateOf(selectedDistrict ?: "All") }
    var manager by remember { mutableStateOf(selectedAreaManager?.nic ?: areaManagers.last().nic) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("District")
            districts.forEach { FilterOption(it, it == district) { district = it } }
            Text("Area Manager")
            areaManagers.forEach { user ->
                FilterOption("${user.firstName ?: ""} ${user.lastName ?: ""}".trim(), user.nic == manager) { manager = user.nic }
            }
            Button(onClick = {
                onApply(district.takeIf { it != "All" }, areaManagers.dropLast(1).firstOrNull { it.nic == manager })
                onDismiss()
            }, modifier = Modifier.fillMaxWidth()) { Text("Apply") }
        }
    }
}

@Composable
private fun FilterOption(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
