/*
 * Gathers the submission records for every id in taskIds into one list, publishes it to
 * submissionsState, and then launches a separate progress refresh in the view model's scope. The
 * loading flag is raised for the whole lookup and cleared in finally, so it drops even when a
 * lookup throws.
 */
package app.userselect

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.userselect.UserSelectViewModel
import kotlinx.coroutines.launch

/**
 * 加载已提交的任务数据
 */
internal class LoadSubmissionsAction (
    private val viewModel: UserSelectViewModel,
    private val taskIds: ArrayList<String>
) {
    suspend operator fun invoke() {
        val state = viewModel
        try {
            state.isLoadingState.value = true
            val allSubmissions = mutableListOf<TaskStatusData>()
            for (taskId in taskIds) {
                // Each id can yield several records, and they are appended in the order of
                // taskIds.
                val submission = state.taskStatusRepository.findByInstanceId(taskId)
                allSubmissions.addAll(submission)
            }
            Log.d("UserSelectViewModel", "Loaded ${allSubmissions.size} submissions for tasks: $taskIds")
            state.submissionsState.value = allSubmissions

            // 更新时间段完成状态（根据已提交的任务）
            viewModel.viewModelScope.launch {
                RefreshProgressAction(viewModel).invoke()
            }
        } catch (e: Exception) {
            Log.e("UserSelectViewModel", "Error loading submissions: ${e.message}", e)
            // A failure throws away any partial results, so the list ends up empty rather than
            // half filled.
            state.submissionsState.value = emptyList()
        } finally {
            state.isLoadingState.value = false
        }
    }

}
