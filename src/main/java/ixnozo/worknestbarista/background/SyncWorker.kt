/*
 * Runs a full master-data sync as WorkManager work, with its constructor arguments supplied by
 * Hilt through the application's worker factory. doWork syncs for the date
 * AppUtils.todayOrDate(null) returns. Any exception makes it ask for a retry, so WorkManager
 * reschedules the work with its backoff instead of failing it. getForegroundInfo supplies a silent
 * ongoing notification for when the work runs in the foreground.
 */
package ixnozo.worknestbarista.background

import android.content.Context
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import app.sync.AppUtils
import app.sync.MasterDataSyncer

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import ixnozo.worknestbarista.R

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncRepository: MasterDataSyncer
) : CoroutineWorker(appContext, workerParams) {

    private val tag: String = "SyncWorker"

    override suspend fun doWork(): Result {
        Log.d(tag, "SyncWorker starting background work...")

        return try {


            syncRepository.runFullSync(AppUtils.todayOrDate(null))
            Log.d(tag, "SyncWorker completed successfully")
            Result.success()

        } catch (e: Exception) {
            Log.e(tag, "Error during background sync", e)
            // Every exception leads to a retry.
            Result.retry()
        }

    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(appContext, "ChecklistSyncChannel")
            .setContentTitle("WorkNest Sync")
            .setContentText("Syncing checklist data in background...")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setOngoing(true)
            .setSilent(true)
            .build()
        // Uses id 102, the same number AlarmSoundService uses for its notification.
        return ForegroundInfo(102, notification)
    }

    companion object
}
