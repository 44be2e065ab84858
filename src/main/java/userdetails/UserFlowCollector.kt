package userdetails

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a stored JSON list into the user update form's dropdown options: mode 0 the outlets
 * (the branch list master data sync saves), any other mode the user groups. A missing or blank
 * value gives an empty list.
 */
class UserFlowCollector(
    private val viewModel: UserManagementViewModel,
    private val mode: Int
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (mode == 0) {
            viewModel.branches.value = if (value.isNullOrBlank()) emptyList()
            else Gson().fromJson(value, object : TypeToken<List<BranchDto>>() {}.type)
        } else {
            viewModel.groups.value = if (value.isNullOrBlank()) emptyList()
            else Gson().fromJson(value, object : TypeToken<List<UserGroupDto>>() {}.type)
        }
    }
}
