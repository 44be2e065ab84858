package ui.components

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.UserDto

/** FilterDialog under the parameter names the store branches screen passes (areas, initial picks). */
@Composable
fun FilterDialog(
    onDismissRequest: () -> Unit,
    areas: List<String>,
    managers: List<UserDto>,
    onApply: (String, UserDto?) -> Unit,
    initialArea: String,
    initialManager: UserDto?
) = FilterDialog(onDismissRequest, managers, areas, onApply, initialArea, initialManager)
