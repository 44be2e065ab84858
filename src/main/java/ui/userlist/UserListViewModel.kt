package ui.userlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BranchRepository
import app.repository.GroupRepository
import app.repository.SaveSelectedUserAction
import app.repository.UserSettingsDataStore
import app.repository.UserPreferencesRepository
import app.sync.TaggedValueThird
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.UserDto
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the user list screen (route user_list_screen): every user the server returns,
 * with the loading flag and the error message the screen shows. The users are fetched once, when
 * the view model is created; search, district, branch and status filters are applied by the
 * screen.
 */
@HiltViewModel
class UserListViewModel @Inject constructor(
    private val userRepository: GroupRepository,
    private val preferences: UserPreferencesRepository,
    private val branchRepository: BranchRepository
) : ViewModel() {

    private val _users = MutableStateFlow<List<UserDto>>(emptyList())
    val users: StateFlow<List<UserDto>> = _users.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    // Null while there is nothing to report.
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        viewModelScope.launch {
            _loading.value = true
            // A failure keeps the list empty and shows the repository's message.
            val result = userRepository.fetchUsers()
            if (result is TaggedValueThird) {
                @Suppress("UNCHECKED_CAST")
                _users.value = (result.data as ApiResponse<List<UserDto>>?)?.data ?: emptyList()
            } else {
                _error.value = result.error
            }
            _loading.value = false
        }
    }

    /**
     * A row's click: the chosen user is stored as JSON under the selected-user key, where the
     * user update screen's view model reads it when it opens.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveSelectedUser(user: UserDto) {
        UserSettingsDataStore.getDataStore(preferences.context)
            .edit(SaveSelectedUserAction(Gson().toJson(user), null) as suspend (MutablePreferences) -> Unit)
    }
}
