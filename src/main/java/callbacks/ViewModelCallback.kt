package callbacks

import app.login.viewmodel.ThemeViewModel

/**
 * A text field's change handler over a view model; kind 19 (the login screen's NIC field) keeps the
 * typed text in the view model's searchQuery, which the login reads as the NIC.
 */
class ViewModelCallback(private val viewModel: ThemeViewModel, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.searchQuery.value = text
    }
}
