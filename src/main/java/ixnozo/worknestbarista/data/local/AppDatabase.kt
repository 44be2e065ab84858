/*
 * Declares the Room database over nine entity tables at schema version 17, with one converter
 * class applied throughout. Callers reach data through seven DAO accessors, empty tables with
 * clearAllTablesSuspend, and get the database from getInstance, which hands construction to one
 * shared AppDatabaseProvider.
 */
package ixnozo.worknestbarista.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.checklist.clearAll
import app.database.AppDatabaseProvider
import app.model.ChecklistLayerEntity
import app.model.ImageUpload
import app.model.LocalOutgoingLogEntrySubmission
import app.model.LocalOutgoingSubmission
import app.model.LogEntrySubmissionEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.model.VideoUpload
import app.checklist.ChecklistDao
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.checklist.TaskDefinitionQueries
import app.checklist.TaskLogEntryQueries
import ixnozo.worknestbarista.utils.Converters

/**
 * Raise version whenever an entity's columns or tables change, since Room refuses to open an
 * on-disk schema that no longer matches the declared one.
 */
@Database(
    entities = [
        ChecklistLayerEntity::class,
        TaskEntity::class,
        TaskDefinitionEntity::class,
        SubmissionEntity::class,
        LocalOutgoingSubmission::class,
        ImageUpload::class,
        VideoUpload::class,
        LocalOutgoingLogEntrySubmission::class,
        LogEntrySubmissionEntity::class,
    ],
    version = 17,
)
/**
 * Declared on the database, these converters apply to every entity and DAO listed here.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * AppDatabase_Impl implements each accessor, building one object on first use and reusing it.
     */
    abstract fun checklistLayerDao(): ChecklistDao
    abstract fun taskDao(): TaskLogEntryQueries
    abstract fun taskDefinitionDao(): TaskDefinitionQueries
    abstract fun submissionDao(): LogEntrySyncStatusConverter
    abstract fun imageUploadDao(): SubmissionSyncStatusConverter
    abstract fun localOutgoingSubmissionDao(): SyncStatusConverter2
    abstract fun logEntrySubmissionDao(): SyncStatusConverter

    // Clears every table one DAO call at a time, each in its own write transaction.
    suspend fun clearAllTablesSuspend() {
        // Three of the nine calls go to checklistLayerDao; nothing here wraps them together, so an
        // exception stops the sequence with earlier tables already emptied.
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
        @JvmField var instance: AppDatabase? = null

        // AppDatabaseProvider builds the single instance; one provider, so its lock is shared.
        private val provider = AppDatabaseProvider()

        /**
         * Returns whatever the shared provider yields for this context; nothing is cached in this
         * method.
         */
        fun getInstance(context: Context): AppDatabase = provider.getDatabase(context)
    }
}
