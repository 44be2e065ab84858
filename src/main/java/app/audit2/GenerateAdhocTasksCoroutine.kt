/*
 * Asks the task repository to generate ad hoc tasks for a branch over a number of days, and once
 * the server confirms, reloads the generated tasks through the owning view model. invoke uses mode
 * to choose which view model type owner must be. It hands that view model's _lastError,
 * _isRefreshing and layerRepository to generate, along with a lambda that calls its
 * fetchGeneratedTasks. generate keeps _isRefreshing raised for the whole call, including that
 * follow-up fetch.
 */
package app.audit2

import android.util.Log
import androidx.lifecycle.ViewModel
import app.repository.TaskRepository
import app.sync.TaggedValueFirst as ApiError
import app.sync.TaggedValueThird as ApiSuccess
import app.tordara.StartTordaRaViewModel as TasksViewModel
import ixnozo.worknestbarista.data.dto.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * owner is typed as a plain ViewModel so either view model type can be passed; branchId and
 * durationDays feed both the generate request and the later fetch.
 */
class GenerateAdhocTasksCoroutine(private val mode: Int, private val owner: ViewModel, private val branchId: Long,private val  durationDays: Int) {

    // Mode 0 works on StartTordaRaViewModel, any other mode on TasksViewModel
    suspend fun invoke() {

        // Mode 0 needs owner to be a StartTordaRaViewModel, and any other mode needs a
        // TasksViewModel. A mismatch throws ClassCastException before any flag is changed.
        if (mode == 0) {
            // After the cast, owner is smart-cast for the rest of this branch, so the flag,
            // repository and fetch calls need no second cast.
            generate((owner as StartTordaRaViewModel)._lastError, owner._isRefreshing, owner.layerRepository) {
                owner.fetchGeneratedTasks(branchId, durationDays)
            }
        } else {
            generate((owner as TasksViewModel)._lastError, (owner as TasksViewModel)._isRefreshing, owner.layerRepository) {
                owner.fetchGeneratedTasks(branchId, durationDays)
            }

        }

    }

    private suspend fun generate(
        _lastError: MutableStateFlow<String?>,
        _isRefreshing: MutableStateFlow<Boolean>,
        taskRepo: TaskRepository,
        fetch: suspend () -> Unit
    ) {
        // The flag is raised and the old error cleared before the request; the finally block
        // lowers the flag only after both generation and any fetch have finished.
        _isRefreshing.value = true
        _lastError.value = null

        try {
            Log.d("StartTordaRaViewModel", "Calling generateAdhocTasks API...")
            val result = taskRepo.generateAdhocTasks(branchId, durationDays)
            Log.d("StartTordaRaViewModel", "generateAdhocTasks API call completed with result: ${result::class.java.simpleName}")

            when (result) {
                is ApiSuccess -> {
                    // Generation counts only when success is true and data is non-null; data is
                    // read just for its size and logging, and the tasks themselves come back
                    // through the fetch.
                    val response = result.value as ApiResponse<List<*>>?
                    if (response?.success == true && response.data != null) {
                        Log.d("StartTordaRaViewModel", "Successfully generated ${response.data!!.size} adhoc tasks. Tasks: ${response.data}")

                        // The fetch runs inside this try, so its exceptions are reported as
                        // generation errors and _isRefreshing stays true until it returns.
                        fetch.invoke()
                    } else {
                        Log.e("StartTordaRaViewModel", "Generate adhoc tasks API response indicates failure. Success: ${response?.success}, Message: ${response?.message}")
                        _lastError.value = response?.message ?: "Failed to generate adhoc tasks"
                    }
                }
                is ApiError -> {
                    Log.e("StartTordaRaViewModel", "Error generating adhoc tasks: ${result.tag}")
                    _lastError.value = result.tag



                }

                else -> {
                    // Other result variants only log a warning and leave _lastError at the null
                    // set above.
                    Log.w("StartTordaRaViewModel", "Unexpected resource type: ${result::class.java.simpleName}")

                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so it propagates instead of being
            // shown as an error; finally still lowers the flag.
            throw e
        } catch (e: Exception) {
            Log.e("StartTordaRaViewModel", "Exception generating adhoc tasks: ${e.message}", e)
            _lastError.value = "An error occurred while generating tasks: ${e.message}"
        } finally {
            _isRefreshing.value = false

        }
    }


}
