/*
 * Runs a manual master-data sync and reports it through state flows shared with BaseSyncManager.
 * syncMasterData resets the counters, sums the sizes of four pending local query results into
 * completedSteps and then runs the full sync for today's date, ending in Success or Error.
 * syncBranches fetches groups, branches and users from the remote repositories and saves each list
 * through analyticsTracker. syncAll adds the completed branch entries to both counters, uploads
 * pending images and publishes a SyncProgress built from those counters.
 */
package app.sync

import android.content.Context
import android.util.Log
import androidx.room.util.performSuspending
import app.dispatch.DaoActionFunction
import app.repository.UserPreferencesRepository
import app.checklist.ChecklistDao
import app.checklist.TaskDefinitionQueries
import app.repository.BranchDataRepository
import app.repository.BranchRepository
import app.repository.DataStoreHolder
import app.repository.LogRepository
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import app.repository.GroupRepository
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetBranchesWithUsersRequest
import ixnozo.worknestbarista.data.dto.SyncProgress
import ixnozo.worknestbarista.data.dto.SyncState

/**
 * Most dependencies pass straight to BaseSyncManager; only branchApi and userApi are kept as
 * fields of this class.
 */
class MasterDataSyncer(
    taskRepository: TaskRepository,
    appPreferences: DataStoreHolder,
    apiClient: UserPreferencesHolder,
    s3Uploader: S3UploadService,
    branchStore: BranchDataRepository,
    analytics: UserPreferencesRepository,
    logApi: LogRepository,
    taskDb: TaskDefinitionQueries,
    checklistDb: ChecklistDao,
    gson: Gson,
    context: Context,
    private val branchApi: BranchRepository,
    private val userApi: GroupRepository
) : BaseSyncManager(
    taskRepository, appPreferences, apiClient, s3Uploader, branchStore, analytics, logApi, taskDb, checklistDb, gson, context
) {
    private val TAG = "SyncUtils"
    /**
     * Overriding getLogTag makes logging through getLogTag use the same "SyncUtils" tag as the
     * direct Log calls that use TAG.
     */
    override fun getLogTag() = TAG

    /**
     * Starts as Idle, and only syncMasterData writes it; callers observe it through the read-only
     * syncStateReadOnly.
     */
    private val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)
    val syncStateReadOnly = _syncState.asStateFlow()
    suspend fun syncMasterData() {
        _syncState.value = SyncState.Loading
        progressState.value = SyncProgress(0, 0, true)
        completedSteps.value = 0
        attemptCounter.value = 0
        try {
            // Each query runs through performSuspending, its result is cast to List and only the
            // size is kept; a non-list result throws and lands in the catch below. With sizes 2,
            // 1, 0 and 3, totalPending is 6.
            val completedChecklists = (performSuspending(taskRepository.syncHelper.database, true, false, DaoActionFunction(taskRepository.syncHelper, 10)) as List<*>).size
            val completedTaskResults = (performSuspending(taskRepository.database, true, false, DaoActionFunction(null, 7)) as List<*>).size
            val completedBranchVisits = (performSuspending(dataStoreHolder.dataStore.database, true, false, DaoActionFunction(dataStoreHolder.dataStore, 5)) as List<*>).size
            val completedCloseDates = (performSuspending(apiClient.dataStore.database, true, false, DaoActionFunction(apiClient.dataStore, 14)) as List<*>).size

            val totalPending = completedChecklists + completedTaskResults + completedBranchVisits + completedCloseDates
            completedSteps.value = totalPending
            // attemptCounter is cleared again after the counts, so the sync starts from zero
            // attempts against totalPending steps.
            attemptCounter.value = 0
            // Today's date goes to AppUtils.todayOrDate as a yyyy-MM-dd string, and its result
            // picks the date for runFullSync.
            val todayDate = AppUtils.todayOrDate(
                LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            )
            runFullSync(todayDate)
            // Success is set only when runFullSync returns without throwing.
            _syncState.value = SyncState.Success
        } catch (e: Exception) {
            // A null exception message falls back to "Sync failed.", so the Error state always
            // carries text.
            _syncState.value = SyncState.Error(e.message ?: "Sync failed.")
            Log.e(TAG, "Manual sync failed", e)
        } finally {
            // Runs after both success and failure: it clears isSyncing and isSyncProgress while
            // keeping the step counts already published.
            isSyncing.value = false
            progressState.value = progressState.value.copy(isSyncProgress = false)
        }
    }
    /**
     * Reports steps 1 to 3 through branchCount against a total of 3. Results are saved in the
     * order users, groups, branches, so an ApiError stops any later saves while keeping the
     * earlier ones. ApiFailure is only logged and the sync continues.
     */
    suspend fun syncBranches(outlets: List<Int>){
        try {
            isSyncing.value = true
            failedCount.value = 3
            branchCount.value = 1
            statusMessage.value = "Fetching user groups..."
            Log.d(TAG, "Starting master data sync...")
            // All three responses are fetched first and processed afterwards
            val groupsResponse = userApi.fetchGroups()
            branchCount.value = 2
            statusMessage.value = "Fetching outlet details..."
            val branchesResponse = branchApi.fetchBranchesWithUsers(GetBranchesWithUsersRequest(outlets) )
            branchCount.value = 3
            statusMessage.value = "Syncing users..."
            // Users are fetched last but handled first, so a users error stops the sync before
            // groups or branches are saved.
            when (val response = userApi.fetchUsers()) {
                is TaggedValueThird -> {
                    // The unchecked cast reads data; a null response or null data is only logged,
                    // and nothing is saved for that list.
                    val tasks = (response.value as ApiResponse<List<*>>?)?.data
                    if (tasks != null) {
                        analyticsTracker.saveTasks(tasks)
                        Log.d(TAG, "Master data (users) synced successfully. ${tasks.size} users saved.")
                    } else {
                        Log.w(getLogTag(), "Master data sync successful but data is null")
                    }
                }
                is TaggedValueFirst -> {
                    Log.e(getLogTag(), "Failed to sync master data: ${response.tag}")
                    // The thrown message is the response tag when present; the outer catch then
                    // wraps it again.
                    throw RuntimeException(response.tag ?: "Failed to fetch master users.")
                }
                is TaggedValueSecond -> {
                    // This branch saves nothing and moves on to the next response.
                    Log.d(getLogTag(), "Master data sync in progress...")
                }
            }
            when (val response = groupsResponse) {
                is TaggedValueThird -> {
                    val tasks = (response.value as ApiResponse<List<*>>?)?.data
                    if (tasks != null) {
                        // Under the groups list key, where the groups are read; the master layers' key is the login's.
                        analyticsTracker.saveIds(tasks)
                        Log.d(getLogTag(), "Master data (groups) synced successfully. ${tasks.size} groups saved.")
                    } else {
                        Log.w(getLogTag(), "Master data sync successful but data is null")
                    }
                }
                is TaggedValueFirst -> {
                    Log.e(getLogTag(), "Failed to sync master data: ${response.tag}")
                    throw RuntimeException(response.tag ?: "Failed to fetch master groups.")
                }
                is TaggedValueSecond -> {
                    Log.d(getLogTag(), "Master data sync in progress...")
                }
            }
            when (val response = branchesResponse) {
                is TaggedValueThird -> {
                    val tasks = (response.value as ApiResponse<List<*>>?)?.data
                    if (tasks != null) {
                        analyticsTracker.saveBranches(tasks)
                        Log.d(getLogTag(), "Master data (branches) synced successfully. ${tasks.size} branches saved.")
                    } else {
                        Log.w(getLogTag(), "Master data sync successful but data is null")
                    }
                }
                is TaggedValueFirst -> {
                    Log.e(getLogTag(), "Failed to sync master data: ${response.tag}")
                    throw RuntimeException(response.tag ?: "Failed to fetch master branches.")
                }
                is TaggedValueSecond -> {
                    Log.d(getLogTag(), "Master data sync in progress...")
                }
            }
        } catch (e: Exception) {
            // Every exception, including those thrown by the branches above, sets statusMessage
            // and is rethrown as a new RuntimeException that carries only the message text.
            Log.e(getLogTag(), "Exception during master data sync ${e.message}", e)
            statusMessage.value = "Master sync failed: ${e.message}"
            throw RuntimeException("Exception during master data sync ${e.message}")
        }finally {
            // Only isSyncing is cleared here; failedCount and branchCount keep their last values.
            isSyncing.value = false
        }
    }

    override suspend fun syncAll() {
        // Fetch and sync all completed branch entries
        val completeBranches = performSuspending(dataStoreHolder.dataStore.database, true, false, DaoActionFunction(dataStoreHolder.dataStore, 5)) as List<*>
        // An empty list leaves completedSteps unchanged, which adding zero would also do.
        if(completeBranches.isNotEmpty()) {
            completedSteps.value = completeBranches.size + completedSteps.value
        }
        // Images are uploaded before attemptCounter grows, so the progress below reflects the
        // counters only after the upload returns.
        syncPendingImages()


        attemptCounter.value = completeBranches.size + attemptCounter.value
        // For example, with completedSteps at 6, attemptCounter at 0 and 2 entries, completedSteps
        // becomes 8 and attemptCounter 2, and isSyncProgress is true because 2 < 8.
        progressState.value = SyncProgress(attemptCounter.value, completedSteps.value, attemptCounter.value < completedSteps.value)
    }

}
