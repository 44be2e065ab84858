package lantalio

/**
 * Dismisses the submission result dialog (kind 0 after a saved task, 1 after an error): the view
 * model's submission state is cleared, so the dialog goes away.
 */
class ChecklistDoneAction(private val viewModel: ChecklistViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.pendingRetryState.value = null
    }
}
