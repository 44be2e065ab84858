package actions

import app.dispatch.SwitchThunk

/**
 * A button's action over a view model: the first commit's calls name it, and its body is
 * app/dispatch/SwitchThunk's kind of the same number (20, the login screen's Settings: the login
 * view model's branch reload; 11, the sales dashboard's refresh).
 */
class ViewModelAction(viewModel: Any?, kind: Int) : () -> Unit {
    private val thunk = SwitchThunk(viewModel, kind)

    override fun invoke() {
        thunk()
    }
}
