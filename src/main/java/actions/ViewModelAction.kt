package actions

import androidx.lifecycle.viewModelScope
import app.login.viewmodel.LoginSyncCoroutine
import app.login.viewmodel.ThemeViewModel
import kotlinx.coroutines.launch

/**
 * A button's action over a view model; kind 20 (the login screen's Settings) launches the login
 * view model's branch reload, LoginSyncCoroutine mode 2 (app/dispatch/SwitchThunk kind 20 is the
 * same action).
 */
class ViewModelAction(private val viewModel: ThemeViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = LoginSyncCoroutine(viewModel, null, 2))
    }
}
