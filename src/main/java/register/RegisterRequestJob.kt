package register

import androidx.lifecycle.viewModelScope
import app.checklist2.MappedFlow
import app.repository.UserSettingsDataStore
import app.sync.ErrorState
import app.sync.IdleState
import app.sync.LoadingState
import app.sync.SuccessState
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.RegisterRequest
import kotlinx.coroutines.launch

/**
 * The register screen's confirmed request (RegisterScreen's "Yes"): the form as a pending public
 * user of the chosen branch, with this device's id and the login's NIC-only password, posted to
 * users/create-public. The screen state shows the wait, then success or the server's message.
 * The view model's flows keep the compiled form's names: contactNoMutable holds the NIC,
 * nicMutable the contact number, passwordMutable the date of birth, emailMutable the gender.
 */
fun RegisterViewModel.requestNewRegistration(deviceId: String) {
    screenStateMutable.value = LoadingState.INSTANCE
    viewModelScope.launch {
        val request = RegisterRequest(
            nic = contactNoMutable.value as String,
            firstName = firstNameMutable.value as String,
            lastName = lastNameMutable.value as String,
            contactNo = nicMutable.value as String,
            dob = passwordMutable.value as String,
            gender = emailMutable.value as String,
            password = "PASSWORD_PLACEHOLDER",
            groups = emptyList(),
            branches = listOfNotNull((selectedMutable.value as BranchDto?)?.branchId),
            deviceIds = listOf(deviceId),
        )
        val result = repository.register(request)
        screenStateMutable.value = if (result is TaggedValueThird) SuccessState.INSTANCE else ErrorState(result.message ?: "Registration failed.")
    }
}

/** The error dialog's dismissal: the screen goes back to the form. */
fun RegisterViewModel.resetScreenState() {
    screenStateMutable.value = IdleState.INSTANCE
}

/**
 * The view model's start (CoroutineContinuation kind 0): the branches that the login screen's
 * branch load stored feed the branch dropdown, sorted by name as SyncStateCollector kind 0 sorts
 * them, and the form replaces the loading state.
 */
suspend fun RegisterViewModel.loadBranchOptions() {
    screenStateMutable.value = IdleState.INSTANCE
    MappedFlow(UserSettingsDataStore.getDataStore(navigation.context).data, 11).collect { branches ->
        optionsMutable.value = (branches as List<BranchDto>?)?.sortedWith(RowSortComparator(0)) ?: emptyList<BranchDto>()
    }
}
