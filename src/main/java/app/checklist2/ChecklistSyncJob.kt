package app.checklist2

import app.di.RouteBase
import app.repository.UserPreferencesRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * ListViewModel's coroutines: cases 0 and 1 start with the view model, 2 reloads the logout time, 3 logs
 * out and then sends the app to the login screen (the navigation event GlobalErrorHandler follows).
 */
class ChecklistSyncJob(
    private val viewModel: ListViewModel,
    continuation: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the view model's repository is a
        // UserPreferencesRepository.
        val repo = viewModel.analyticsTracker as UserPreferencesRepository
        // Cases 0 and 1 keep collecting until the flow completes; other indexes read once.
        when (caseIndex) {
            0 -> {
                repo.localeFlow.collect { viewModel.searchQueryState.value = it }
            }
            1 -> {
                repo.branchesFlow.collect(UserLoginCollector.INSTANCE)
            }
            3 -> {
                repo.clearSession()
                viewModel.errorState.value = RouteBase.Push("login_screen")
                viewModel.loadingState.value = false
            }
            else -> {
                // Takes the first emitted value and pushes it into the view model state
                val value = repo.localeFlow.first()
                viewModel.searchQueryState.value = value
            }
        }
    }
}
