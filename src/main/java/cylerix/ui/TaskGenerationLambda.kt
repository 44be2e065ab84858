package cylerix.ui

import app.checklist.ChecklistDao
import app.repository.TaskRepository
import app.sync.BaseSyncManager
import kotlinx.coroutines.CoroutineScope
import app.sync.TaggedValueThird as GenerationSuccess
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Looks up today's tasks; opens the generation dialog when none exist.
internal suspend fun CategoryMenuViewModel.checkTasks(companyId: Int, name: String, branchId: Int) {
    // Cleared in finally, so a failed lookup never leaves the refresh indicator on.
    _refreshingState.value = true
    try {
        val tasks = taskRepository.getTasks(companyId, name, listOf(branchId))
        // No tasks asks the user to generate them; any tasks enable saving instead.
        if (tasks.isEmpty()) {
            _dialogVisibleState.value = true
        } else {
            _saveEnabledState.value = true
        }
    } catch (e: Exception) {
        _errorState.value = "Task check failed: " + e.message
    } finally {
        _refreshingState.value = false
    }
}

/**
 * A category tapped on the marshall category menu (CyleRixCategoryItemAction): its tasks of today
 * are looked up and the generation dialog opens when there are none. As the action passes them,
 * branchId is the layer (checkTasks' companyId) and outletId the branch.
 */
fun TaskGenerationLambda(viewModel: CategoryMenuViewModel, branchId: Int, name: String, outletId: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.checkTasks(branchId, name, outletId) }

// Generates tasks, records today's generation date and reloads the tasks.
internal suspend fun CategoryMenuViewModel.runTaskGeneration(branchId: Int, companyId: Int, name: String) {
    try {
        _loadingState.value = true
        // Closes the dialog before the load starts, so it is not left open behind the indicator.
        _dialogVisibleState.value = false
        val result = taskGenerationRepository.generateTasks(branchId, companyId)
        if (result is GenerationSuccess) {
            // Stored as a year-month-day string, formatted with the device's default locale.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            taskLogRepository.saveGeneratedDate(branchId, today)
            val tasks = taskRepository.getTasks(companyId, name, listOf(branchId))
            if (tasks.isNotEmpty()) {
                _saveEnabledState.value = true
            } else {
                _errorState.value = "Tasks still not found after generation and sync."
            }
        } else {
            // Falls back to a fixed message when the result has no message.
            _errorState.value = result.message ?: "Failed to generate tasks"
        }
    } catch (e: Exception) {
        _errorState.value = "Task generation failed: " + e.message
    } finally {
        _loadingState.value = false
    }
}

// The marshall audit's category menu view model is MainViewModel (Hilt key tc.t); the generation
// reaches its states, the stored tasks, the generate-adhoc call and the branch sync by these names.
typealias CategoryMenuViewModel = MainViewModel

internal val MainViewModel._refreshingState get() = refreshingState
internal val MainViewModel._dialogVisibleState get() = dialogVisibleState
internal val MainViewModel._saveEnabledState get() = saveEnabledState
internal val MainViewModel._errorState get() = errorState
internal val MainViewModel._loadingState get() = loadingState
internal val MainViewModel.taskRepository: ChecklistDao get() = categoryRepository
internal val MainViewModel.taskGenerationRepository: TaskRepository get() = menuRepository
internal val MainViewModel.taskLogRepository: BaseSyncManager get() = sessionRepository

// The stored tasks of a layer (companyId) and category (name) for these branches.
internal suspend fun ChecklistDao.getTasks(companyId: Int, name: String, branchIds: List<Int>) = queryBranchTasks(companyId, name, branchIds)

// GET checklists/branches/{branchId}/layers/{layerId}/generate-adhoc
internal suspend fun TaskRepository.generateTasks(branchId: Int, companyId: Int) = generateAdhocTasks(branchId.toLong(), companyId)

// Today's generation is brought down by a sync of the branch's checklists of that date.
internal suspend fun BaseSyncManager.saveGeneratedDate(branchId: Int, date: String) = runBranchSync(branchId, date)
