package user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import ixnozo.worknestbarista.data.dto.UserDto
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The signed-in user from the preferences store, for screens that only read who is signed in (the
 * monthly target screen reads its branches and groups). Null until the store first emits.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    preferences: UserPreferencesRepository
) : ViewModel() {

    val userState: StateFlow<UserDto?> =
        preferences.branchesFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
