/*
 * Builds two pieces of view-model state from stored data: a per-employee attendance map taken from
 * locally saved task submissions, and the category list for a menu layer. Attendance is read from
 * the submissions of the task instances currently in the user-select state, and the result is
 * written to its pending state. Categories come from the manager flow's per-layer cache, the local
 * database, or a server call whose result is written back into that cache. A caller-owned boolean
 * reference records whether cached categories were already shown, which decides whether the
 * loading indicator appears.
 */
package app.userselect

import android.util.Log
import app.model.LogEntrySubmissionEntity
import app.sync.ApiSuccess
import app.sync.AppUtils
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto
import ixnozo.worknestbarista.data.dto.UserDto
import app.analytics.FlowType
import app.menu.MenuViewModel

open class MenuLoadCoroutine {
    /**
     * Each task instance is queried separately and all submissions are pooled before parsing, so
     * an employee's attendance can come from any of the instances.
     */
    suspend fun loadPersistentAttendance(vm: UserSelectViewModel) {
        try {
            val instanceIds = vm.tasksState.value.map { it.taskInstanceId }
            // With no task instances, pendingIdsState keeps whatever it held before.
            if (instanceIds.isEmpty()) return

            // Query all submissions for these task instances locally
            val allSubmissions = mutableListOf<LogEntrySubmissionEntity>()
            for (id in instanceIds) {
                val subs = vm.taskStatusRepository.findByInstanceId(id)
                allSubmissions.addAll(subs)
            }

            val attendanceMap = mutableMapOf<String, String>()
            for (sub in allSubmissions) {
                val dataStr = sub.submissionData ?: continue
                // The regex needs the exact text "target_employee":" with no whitespace; a
                // submission without it is skipped before any JSON parsing.
                val employeeIdMatch = Regex(""""target_employee":"([^"]+)"""").find(dataStr)
                val empId = employeeIdMatch?.groupValues?.get(1) ?: continue

                try {
                    @Suppress("UNCHECKED_CAST")
                    val data = vm.gson.fromJson(dataStr, Map::class.java) as? Map<String, Any>
                    val dynamicFields = data?.get("dynamicFields") as? Map<String, Any>
                    // The value under dynamicFields wins over a top-level attendance_id, and
                    // uppercasing lets "yes" or "No" match.
                    val attValue = dynamicFields?.get("attendance_id")?.toString()?.uppercase() 
                        ?: data?.get("attendance_id")?.toString()?.uppercase()
                    
                    // YES takes precedence over NO
                    if (attValue == "YES") {
                        attendanceMap[empId] = "YES"
                    } else if (attValue == "NO" && !attendanceMap.containsKey(empId)) {
                        attendanceMap[empId] = "NO"
                    }
                } catch (e: Exception) {
                    Log.e("UserSelectViewModel", "Error parsing attendance from submission: ${e.message}")
                }
            }
            // The whole map is replaced, so employees without a readable submission drop out of
            // the pending state.
            vm.pendingIdsState.value = attendanceMap
            Log.d("UserSelectViewModel", "Loaded persistent attendance state: $attendanceMap")
        } catch (e: Exception) {
            Log.e("UserSelectViewModel", "Error loading persistent attendance state: ${e.message}", e)
        }
    }

    /**
     * Loads the categories of [layerId]: cached categories first for the manager flow, then either the
     * local database (user flow and layer 14) or the server, whose result is cached per layer.
     */
    protected suspend fun MenuViewModel.loadMenuCategories(authData: UserDto?, layerId: Int, shown: Ref.BooleanRef) {
        val appFlow = authData?.appFlow
        val state = menuItemsState
        val loading = loadingState

        // Cached categories are only shown for the manager flow
        if (appFlow == FlowType.MANAGER_FLOW) {
            // Only the first value of the flow is taken, as a one-off snapshot of the cached layer
            // map.
            val cachedStructure = preferences.roleFlow.first()
            if (cachedStructure != null) {
                val cachedCats = cachedStructure[layerId]
                if (cachedCats != null) {
                    Log.d("MenuViewModel", "Found cached categories for layer $layerId. Showing immediately.")
                    loadCategories(cachedCats)
                    // This is written into the caller's reference, so the caller can tell that
                    // something was already on screen.
                    shown.element = true
                }
            }
        }

        // The loading indicator is shown only when no cached categories are on screen.
        if (!shown.element) {
            loading.value = true
        }

        // Background refresh of the definitions, for every flow but the manager flow
        if (appFlow != FlowType.MANAGER_FLOW) {
            val context = this.context
            ChecklistSyncForegroundService.startDefinitionSync(context)
        }

        // Layer 14 is Marshall's Audit
        val isCyleRix = layerId == 14

        try {
            if (appFlow == FlowType.USER_FLOW || isCyleRix) {
                Log.d("MenuViewModel", "Loading categories from LOCAL DB for layerId: $layerId (CyleRix: $isCyleRix)")
                val localCategories = checklistDao.getCategoriesForLayer(layerId)
                if (localCategories.isNotEmpty()) {
                    // Categories named "none" are dropped regardless of case or surrounding
                    // spaces.
                    applyLocalCategories(localCategories.filter { it.trim().lowercase() != "none" })
                } else {
                    state.value = emptyList()
                }
                // Returning here still runs the finally block, which clears the loading flag.
                return
            }

            // Branches with a null id are dropped, and a missing branch list sends an empty list.
            val activeIds = authData?.branches?.mapNotNull { it.branchId } ?: emptyList()
            val analyticsMonth = AppUtils.monthString(null)

            val result = repository.fetchCombinedCompletion(GetInstancesForBranchesDto(activeIds, analyticsMonth))
            val response = if (result is ApiSuccess) result.data else null
            if (response == null || !response.success) {
                // The error is set only when nothing is on screen, so cached categories stay
                // visible after a failed refresh.
                if (state.value.isEmpty()) {
                    errorMessageState.value = result.message ?: "Failed to load categories from server."
                }
                return
            }

            val data = response.data
            val layerStat = data?.layerStats?.firstOrNull { it.layerId == layerId }
            val categories = layerStat?.categoryStats
                ?.map { CategoryDto(it.category, it.combinedAverage) }
                ?.filter { !it.category.isBlank() && !it.category.equals("NONE", ignoreCase = true) }
                ?: emptyList()

            // Store the categories of this layer in the per-layer cache
            val cachedStructure = preferences.roleFlow.first()
            // The cached map is copied so that the other layers' entries survive when this layer
            // is overwritten.
            val updatedStructure = if (cachedStructure != null) LinkedHashMap(cachedStructure) else LinkedHashMap()
            updatedStructure[layerId] = categories
            preferences.saveRoleFlow(updatedStructure)

            loadCategories(categories)
        } catch (e: Exception) {
            val errorMsg = "Failed to load categories: ${e.message}"
            errorMessageState.value = errorMsg
            Log.e("MenuViewModel", "Error loading categories: ${e.message}", e)
            // An exception also clears categories that were shown from the cache.
            state.value = emptyList()
        } finally {
            loading.value = false
        }
    }
}
