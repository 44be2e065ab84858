package filters

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.FilterDialog

/**
 * The branch status screen's filter: ui/components' FilterDialog, one district and one area
 * manager. The "All" entries (the last of each list) clear that filter, so they are handed back as
 * null; Apply closes the filter.
 */
@Composable
fun FilterBottomSheet(
    onDismiss: () -> Unit,
    districts: List<String>,
    areaManagers: List<UserDto>,
    onApply: (String?, UserDto?) -> Unit,
    selectedDistrict: String?,
    selectedAreaManager: UserDto?
) = FilterDialog(onDismiss, areaManagers, districts, { district, manager ->
    onApply(district.takeIf { it != "All" }, manager?.takeIf { it.nic != areaManagers.last().nic })
    onDismiss()
}, selectedDistrict ?: "All", selectedAreaManager ?: areaManagers.last())
