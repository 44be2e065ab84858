package app.checklist2

import app.repository.UserPreferencesRepository
import app.state.StateFactory
import kotlinx.coroutines.CoroutineScope
import register.SyncStateCollector

class ChecklistSyncJob(
    private val caseIndex: Int,
    private val viewModel: ListViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the view model's repository is a
        // UserPreferencesRepository.
        val repo = viewModel.repository as UserPreferencesRepository
        // Cases 0 and 1 keep collecting until the flow completes; other indexes read once.
        when (caseIndex) {
            0 -> {
                repo.localeFlow.collect(SyncStateCollector(viewModel, 2))
            }
            1 -> {
                repo.branchesFlow.collect(UserLoginCollector.INSTANCE)
            }
            else -> {
                // Takes the first emitted value and pushes it into the view model state
                val value = StateFactory.firstValue(repo.localeFlow) as Long?
                viewModel.searchQueryState.update(value)
            }
        }
    }
}
