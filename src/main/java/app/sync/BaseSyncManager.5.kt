package app.sync

import android.content.Context
import android.util.Log
import app.analytics.FlowType
import app.checklist.BranchRepository
import app.checklist.ChecklistDao
import app.preferences.AppPreferences
import app.repository.BranchDataRepository
import app.repository.DataStoreHolder
import app.repository.LogRepository
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import app.repository.UserPreferencesRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import ixnozo.worknestbarista.data.dto.UserDto

open class BaseSyncManager(
    private val taskRepository: TaskRepository,
    private val logRepository: LogRepository,
    private val branchDataRepository: BranchDataRepository,
    private val s3UploadService: S3UploadService,
    private val dataStoreHolder: DataStoreHolder,
    private val appPreferences: AppPreferences,
    private val userPreferencesHolder: UserPreferencesHolder,
    val branchRepository: BranchRepository,
    private val checklistDao: ChecklistDao,
    private val context: Context
) {

    val gson = Gson()

    // Sync state
    protected val isSyncing = MutableStateFlow(false)
    protected val syncProgress = MutableStateFlow(0f)
    protected val statusMessage = MutableStateFlow("Ready")
    protected val branchSyncRunning = MutableStateFlow(false)
    /**
     * branchCount holds the current full-sync step, from 1 to 4, and failedCount holds the total
     * number of steps.
     */
    val branchCount = MutableStateFlow(1)
    val failedCount = MutableStateFlow(4)

    /**
     * Subclasses override this so their log lines carry their own tag.
     */
    open fun getLogTag(): String = "BaseSyncManager"

    /**
     * Main sync operation
     */
    suspend fun runFullSync( token: String) {
        // Read before the sync state is touched; a failure here leaves the state unchanged
        val user: UserDto? = (appPreferences as UserPreferencesRepository).branchesFlow.firstOrNull()

        try {
            // When no user is stored, the flow falls back to USER_FLOW, so the checklist download
            // still runs.
            val currentFlow = user?.appFlow ?: FlowType.USER_FLOW
            isSyncing.value = true
            failedCount.value = 4 // Initialize with 4 steps for full sync

            // STEP 1: Process Pending Completions2
            branchCount.value = 1
            statusMessage.value = "Processing pending completions..."
            // Steps run one after another. An exception skips the remaining steps and leaves
            // branchCount at the last step reached.
            processPendingCompletions2()
            branchCount.value = 2

            // STEP 2: Process Pending Completions
            statusMessage.value = "Syncing log entries..."
            processPendingCompletions()
            branchCount.value = 3

            // STEP 3: Sync checklist images
            statusMessage.value = "Uploading images..."
            // syncAll is open, so a subclass override changes what this step uploads.
            syncAll()

            // STEP 3.5: Sync pending video uploads
            statusMessage.value = "Uploading videos..."
            syncPendingVideoUploads(syncManager = this)

            // STEP 4: Sync Checklist Data (Only for USER_FLOW)
            if (currentFlow == FlowType.USER_FLOW) {
                // Both paths set step 4, so branchCount reaches the step total whether or not
                // checklists are downloaded.
                branchCount.value = 4
                statusMessage.value = "Downloading checklist data..."
                syncChecklists( token)
            } else {
                // For non-USER_FLOW, count step 4 as completed
                branchCount.value = 4
                statusMessage.value = "Sync completed"
            }
            // This replaces the else-branch message, so both flows end with the same status.
            statusMessage.value = "Sync completed successfully"

        } catch (e: Exception) {
            Log.e(getLogTag(), "Exception during sync", e)
            statusMessage.value = "Sync failed: ${e.message}"
            // The failure status is recorded before rethrowing, and the caller still receives the
            // exception.
            throw e
        } finally {
            // This runs on success and on failure, so isSyncing never stays true after a return or
            // throw.
            isSyncing.value = false
        }
    }

    /**
     * Branch-specific sync operation
     */
    suspend fun runBranchSync(branchId: Int, token: String) {
        // Branch sync leaves branchCount and failedCount untouched.
        isSyncing.value = true
        branchSyncRunning.value = true

        try {
            statusMessage.value = "Starting targeted branch sync..."
            Log.i(getLogTag(), "Starting targeted branch sync for branch ID: $branchId")

            // Sync Checklist Data for specific branch
            syncBranchChecklists(branchId, token)
            statusMessage.value = "Branch sync completed successfully"
        } catch (e: Exception) {
            Log.e(getLogTag(), "Exception during targeted branch sync", e)
            statusMessage.value = "Branch sync failed: ${e.message}"
            throw e
        } finally {
            isSyncing.value = false
            branchSyncRunning.value = false
        }
    }

    open suspend fun syncAll(
    ) {
        syncPendingImages(syncManager = this)

    }
}
