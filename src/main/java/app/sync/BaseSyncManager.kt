package app.sync

import android.content.Context
import com.google.gson.Gson
import datasource.ImageUploadDataSource
import datasource.TaskLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.repository.LogRepository
import repository.AnalyticsTracker
import app.repository.BranchDataRepository
import app.repository.DataStoreHolder
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.SyncProgress

open class BaseSyncManager(
    val taskRepository: TaskRepository,
    val dataStoreHolder: DataStoreHolder,
    val apiClient: UserPreferencesHolder,
    val s3Uploader: S3UploadService,
    val database: BranchDataRepository,
    val analyticsTracker: AnalyticsTracker,
    val appPreferences: LogRepository,
    val branchRepository: ImageUploadDataSource,
    val checklistRepository: TaskLocalDataSource,
    val gson: Gson,
    val context: Context,
) {
    val completedSteps = MutableStateFlow(0)
    /**
     * Serves as the total in combinedProgress, with completedSteps as the count done: 3 of 4
     * yields 0.75, and while this stays 0 the fraction reads 0 instead of dividing by zero.
     */
    val attemptCounter = MutableStateFlow(0)
    val progressState = MutableStateFlow(SyncProgress(0, 0, false))
    /**
     * Read-only view of progressState; only the mutable flow can change the value.
     */
    val config = progressState.asStateFlow()

    // Progress fraction derived from the two counters, shared while collected.
    val combinedProgress: StateFlow<Float> = combine(
        attemptCounter,
        completedSteps,
    ) { total, completed ->
        if (total > 0) completed.toFloat() / total else 0f
    }.stateIn(
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        SharingStarted.WhileSubscribed(5000),
        0f,
    )

    /**
     * Each mutable flow below is paired with an asStateFlow view, so collectors can observe the
     * value but not set it.
     */
    val isSyncing = MutableStateFlow(false)
    val isSyncingFlow = isSyncing.asStateFlow()
    val statusMessage = MutableStateFlow("")
    val statusMessageFlow = statusMessage.asStateFlow()
    val branchCount = MutableStateFlow(0)
    val branchCountFlow = branchCount.asStateFlow()
    val failedCount = MutableStateFlow(0)
    val failedCountFlow = failedCount.asStateFlow()

    val branchSyncRunning = MutableStateFlow(false)
    val isBranchSyncingFlow = branchSyncRunning.asStateFlow()
    /**
     * Starts with zero counts, an empty label and the FETCHING_DATA step.
     */
    val branchSyncProgress = MutableStateFlow(BranchSyncProgress(0, 0, 0, "", BranchSyncStep.FETCHING_DATA))
    val branchSyncProgressFlow = branchSyncProgress.asStateFlow()

}
