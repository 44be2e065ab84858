package ixnozo.worknestbarista.data.local

import androidx.room.RoomDatabase
import app.checklist.ChecklistDao
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.checklist.TaskDefinitionQueries
import app.checklist.TaskLogEntryQueries

/**
 * The DAO accessors below are supplied by AppDatabase_Impl. The clear method reaches tables only
 * through these DAOs.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun checklistLayerDao(): ChecklistDao
    abstract fun taskDao(): TaskLogEntryQueries
    abstract fun taskDefinitionDao(): TaskDefinitionQueries
    abstract fun submissionDao(): LogEntrySyncStatusConverter
    abstract fun imageUploadDao(): SubmissionSyncStatusConverter
    abstract fun localOutgoingSubmissionDao(): SyncStatusConverter2
    abstract fun logEntrySubmissionDao(): SyncStatusConverter

    // Clears every table one DAO call at a time, each in its own write transaction.
    suspend fun clearAllTablesSuspend() {
        // The calls run in sequence. If one throws, the later tables are not cleared and the
        // earlier deletions are not undone.
        checklistLayerDao().clearAll()
        checklistLayerDao().clearAllTasks()
        checklistLayerDao().clearAllTaskDefinitions()
        taskDao().clearAll()
        imageUploadDao().clearAll()
        taskDefinitionDao().clearAll()
        submissionDao().clearAll()
        localOutgoingSubmissionDao().clearAll()
        logEntrySubmissionDao().clearAll()
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
    }
}
