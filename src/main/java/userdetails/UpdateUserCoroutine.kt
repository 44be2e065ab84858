/*
 * Runs one of three user-management jobs on a UserManagementViewModel, chosen by kind in invoke.
 * It can load the stored user into the view model's fields and then follow a settings flow, or
 * follow a layers flow. It can also build a UserUpdateRequest from those fields and send it
 * through the view model's repository. Results reach the UI only through the view model's state
 * holders, chiefly saveState during a save.
 */
package userdetails

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import app.sync.AppUtils
import app.sync.ErrorState
import app.sync.ErrorState2
import app.sync.IdleState
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import ixnozo.worknestbarista.data.dto.UserUpdateRequest

class UpdateUserCoroutine(
    private val kind: Int,
    private val viewModel: UserManagementViewModel
) {
    /**
     * kind selects the work: 1 collects the user groups, 0 loads the stored user, any other value
     * saves. scope is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> collectPin()
            0 -> loadUser()
            else -> saveUser()
        }
    }

    private suspend fun loadUser() {
        val vm = viewModel
        val prefs = vm.preferences
        // The first value of emailFlow is parsed as JSON into a UserDto. A null value skips the
        // field filling and the key removal below, but the settings collection still runs.
        val user: UserDto? = prefs.emailFlow.first()?.let { Gson().fromJson(it, UserDto::class.java) }
        if (user != null) {
            vm.firstName.value = user.firstName ?: ""
            vm.lastName.value = user.lastName ?: ""
            vm.contactNo.value = user.contactNo ?: ""
            vm.nic.value = user.nic ?: ""
            vm.dob.value = user.dob ?: ""
            vm.gender.value = user.gender ?: ""
            // Only the first branch and the first group are kept as the single selections, while
            // the full branch list is also stored. Null strings become empty and null lists become
            // empty lists.
            vm.branch.value = user.branches?.firstOrNull()
            vm.status.value = user.status ?: ""
            vm.devices.value = user.devices?.mapNotNull { it.deviceId } ?: emptyList()
            vm.branches.value = user.branches ?: emptyList()
            val group = user.groups?.firstOrNull()
            if (group != null) vm.group.value = UserGroupDto(group.groupId, group.groupName)
            // The stored selected-user entry is removed only after it has been copied into the
            // view model.
            UserSettingsDataStore.getDataStore(prefs.context)
                .edit { it.remove(PreferenceKeys.SELECTED_USER_OBJECT_KEY) }
        }
        // collect suspends until settingsFlow completes, so loadUser returns only then.
        prefs.settingsFlow.collect(UserFlowCollector(vm, 0))
    }

    private suspend fun collectPin() {
        viewModel.preferences.layersFlow.collect(UserFlowCollector(viewModel, 1))
    }

    private suspend fun saveUser() {
        val v = viewModel
        val vmStatus = v.saveState
        val nic = AppUtils.normalizeNic(v.nic.value)
        // A NIC that normalizeNic rejects ends the save before any request is built.
        if (nic == null) {
            vmStatus.value = ErrorState("NIC Invalid.")
            return
        }
        // saveState holds ErrorState2 while the request runs, and it stays so when the result is a
        // TaggedValueSecond.
        vmStatus.value = ErrorState2.INSTANCE
        val statusLower = v.status.value.lowercase()
        val firstName = v.firstName.value
        val lastName = v.lastName.value
        val contactNo = v.contactNo.value
        // A date such as 1990-05-01 is sent as 1990-05-01T00:00:00.000Z.
        val dobIso = "${v.dob.value}T00:00:00.000Z"
        val genderLower = v.gender.value.lowercase()
        // With no group selected the group id falls back to 4, and with no branch the single
        // branch id sent is 0.
        val groupId = v.group.value?.groupId ?: 4
        val groups = listOf(groupId)
        val branch = v.branch.value
        val branches = listOf(branch?.branchId ?: 0)
        val devices = v.devices.value

        // A pending user is sent as active
        val statusToSend =
            if (statusLower == "pending") "active" else statusLower

        val userRegisterRequest = UserUpdateRequest(
            nic = nic,
            status = statusToSend,
            firstName = firstName,
            lastName = lastName,
            contactNo = contactNo,
            dob = dobIso,
            gender = genderLower,
            groups = groups,
            branches = branches,
            deviceIds = devices
        )
        val userResult = v.userRepository.updateUser(userRegisterRequest)
        when (userResult) {
            is TaggedValueThird -> {
                Log.d("UpdateUserViewModel", "Registration successful.")
                vmStatus.value = IdleState.INSTANCE
            }

            is TaggedValueFirst -> {
                Log.e("UpdateUserViewModel", "Registration failed: ${userResult.message}")
                // A null message falls back to a fixed failure text.
                vmStatus.value = ErrorState(userResult.message ?: "User Update failed.")
            }

            is TaggedValueSecond -> {}
        }
    }
}
