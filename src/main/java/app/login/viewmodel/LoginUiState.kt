package app.login.viewmodel

/**
 * The login screen's state. The idle (EmptyState) and loading (LoadingState) singletons are the
 * Java classes beside this one; a finished login is Success, a failed one Error with its message.
 */
abstract class LoginUiState {
    object Success : LoginUiState()

    class Error(val message: String) : LoginUiState()
}
