package userdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GroupRepository
import app.repository.UserPreferencesRepository
import app.sync.LoadingState
import app.sync.SealedState
import dagger.hilt.android.lifecycle.HiltViewModel
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the user update screen (route user_update_screen): the form for the user picked
 * in the user list, and its save. UpdateUserCoroutine does the work: kind 0 fills the form from
 * the stored user, kind 1 keeps the group options, kind 2 saves. The form lambdas write the
 * holders directly, so they are public and mutable.
 */
@HiltViewModel
class UserManagementViewModel @Inject constructor(
    val userRepository: GroupRepository,
    val preferences: UserPreferencesRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val companyTheme: StateFlow<CompanyTheme> = MutableStateFlow(getThemeForCompany()).asStateFlow()

    // Form fields; text starts empty and the selections start unset.
    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    val contactNo = MutableStateFlow("")
    val nic = MutableStateFlow("")
    val email = MutableStateFlow("")
    // yyyy-MM-dd, as the date picker writes it.
    val dob = MutableStateFlow("")
    val gender = MutableStateFlow("")
    val status = MutableStateFlow("")
    val devices = MutableStateFlow<List<String>>(emptyList())
    val branch = MutableStateFlow<BranchDto?>(null)
    val group = MutableStateFlow<UserGroupDto?>(null)

    // Dropdown options: outlets and user groups.
    val branches = MutableStateFlow<List<BranchDto>>(emptyList())
    val groups = MutableStateFlow<List<UserGroupDto>>(emptyList())

    val userData = MutableStateFlow<UserDto?>(null)

    // Field errors keyed by field name; editing a field removes its own entry.
    val validateErrors = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * Save result: LoadingState until a save, ErrorState2 while it runs, IdleState once it
     * succeeded (the screen then leaves) and ErrorState with the message when it failed.
     */
    val saveState = MutableStateFlow<SealedState>(LoadingState.INSTANCE)

    // The same holders, under the names other callers read.
    val updateDevices get() = devices
    val selectedGender get() = gender
    val displayDob get() = dob
    val selectedDistrict get() = branch
    val selectedStatus get() = status
    val validationErrors get() = validateErrors
    val registerResponse get() = saveState
    val updateResponse get() = saveState
    val _firstName get() = firstName
    val _lastName get() = lastName
    val _nic get() = nic
    val _contactNo get() = contactNo
    val _updateDevices get() = devices
    val selectedBranch get() = branch
    val selectedUserGroup get() = group
    val fieldErrors get() = validateErrors
    @JvmField val genderFlow = gender
    @JvmField val errorsFlow = validateErrors
    @JvmField val dobMutable = dob
    @JvmField val errorsMutable = validateErrors

    init {
        viewModelScope.launch { UpdateUserCoroutine(0, this@UserManagementViewModel)(this) }
        viewModelScope.launch { UpdateUserCoroutine(1, this@UserManagementViewModel)(this) }
    }

    fun onEmailChange(value: String) {
        email.value = value
        validateErrors.value = validateErrors.value - "email"
    }

    fun onStatusChanged(value: String) {
        status.value = value
        validateErrors.value = validateErrors.value - "status"
    }

    fun onGenderSelected(value: String) {
        gender.value = value
        validateErrors.value = validateErrors.value - "gender"
    }

    fun updateUser() {
        viewModelScope.launch { UpdateUserCoroutine(2, this@UserManagementViewModel)(this) }
    }

    // Back to the state before any save, so the same result does not show again.
    fun resetState() {
        saveState.value = LoadingState.INSTANCE
    }
}
