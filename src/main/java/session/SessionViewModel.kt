package session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.repository.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The signed-in session (Hilt key ld.b): the stored user, its first name and the token expiry
 * (LOGOUT_TIME_KEY, epoch milliseconds). logout clears the stored session; local data stays, the
 * next login clears it when nothing is pending sync. logoutState is true from then until
 * handleLogoutState has sent the app back to the login screen.
 */
@HiltViewModel
class SessionViewModel @Inject constructor(private val userPreferences: UserPreferencesRepository) : ViewModel() {
    val userState = userPreferences.userFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val userName = userPreferences.userFlow.map { it?.firstName }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val tokenExpiry = userPreferences.localeFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    private val loggingOut = MutableStateFlow(false)
    val isLoggingOut = loggingOut.asStateFlow()
    private val loggedOut = MutableStateFlow(false)
    val logoutState = loggedOut.asStateFlow()

    fun logout() {
        loggingOut.value = true
        viewModelScope.launch {
            userPreferences.clearSession()
            loggedOut.value = true
            loggingOut.value = false
        }
    }

    /**
     * The splash screen's choice: a stored token whose logout time (the next 03:00, set at login)
     * has not passed yet.
     */
    suspend fun isSignedIn(): Boolean =
        !userPreferences.loginFlow.first().isNullOrBlank() && (userPreferences.localeFlow.first() ?: Long.MAX_VALUE) > System.currentTimeMillis()

    fun handleLogoutState(loggedOut: Boolean, navigator: NavController) {
        if (!loggedOut) return
        navigator.navigate("login_screen") { popUpTo(navigator.graph.id) { inclusive = true } }
        this.loggedOut.value = false
    }
}
