package filters

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.UserDto

/** The marshall branches' filter: FilterBottomSheet, with no district picked read as "All". */
@Composable
fun filterDialog(
    onDismiss: () -> Unit,
    districts: List<String>,
    areaManagers: List<UserDto>,
    onApply: (String, UserDto?) -> Unit,
    selectedDistrict: String,
    selectedAreaManager: UserDto
) {
    FilterBottomSheet(onDismiss, districts, areaManagers, { district, manager -> onApply(district ?: "All", manager) }, selectedDistrict, selectedAreaManager)
}
