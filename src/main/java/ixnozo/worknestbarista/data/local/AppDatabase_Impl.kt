/*
 * Implements AppDatabase for Room: each DAO accessor is backed by a Kotlin lazy that builds its
 * object with this database on first call and returns that same object afterwards. Opening the
 * database goes through AppDatabaseOpenDelegate, which is given this instance. Both clearing and
 * change tracking name the same nine tables, so a table added to the entity list must be added to
 * both lists or it is neither cleared nor observed. No auto-migrations or migration specs are
 * declared, and none of the seven DAO classes needs a converter instance supplied at build time.
 */
package ixnozo.worknestbarista.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.checklist.ChecklistDao
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.checklist.TaskDefinitionQueries
import app.checklist.TaskLogEntryQueries
import app.database.AppDatabaseOpenDelegate
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
    /**
     * lazy uses synchronized mode by default, so two threads calling the accessor at once still
     * construct only one ChecklistDao.
     */
    private val checklistLayerDaoLazy: Lazy<ChecklistDao> = lazy {
        ChecklistDao(this@AppDatabase_Impl)
    }

    private val taskDaoLazy: Lazy<TaskLogEntryQueries> = lazy {
        TaskLogEntryQueries(this@AppDatabase_Impl)
    }

    private val taskDefinitionDaoLazy: Lazy<TaskDefinitionQueries> = lazy {
        TaskDefinitionQueries(this@AppDatabase_Impl)
    }

    private val submissionDaoLazy: Lazy<LogEntrySyncStatusConverter> = lazy {
        LogEntrySyncStatusConverter(this@AppDatabase_Impl)
    }

    private val imageUploadDaoLazy: Lazy<SubmissionSyncStatusConverter> = lazy {
        SubmissionSyncStatusConverter(this@AppDatabase_Impl)
    }

    private val localOutgoingSubmissionDaoLazy: Lazy<SyncStatusConverter2> = lazy {
        SyncStatusConverter2(this@AppDatabase_Impl)
    }

    private val logEntrySubmissionDaoLazy: Lazy<SyncStatusConverter> = lazy {
        SyncStatusConverter(this@AppDatabase_Impl)
    }

    /**
     * Room requests this delegate when the database opens; the delegate receives this instance, so
     * it can reach the public initInvalidationTracker below.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return AppDatabaseOpenDelegate(this)
    }

    // AppDatabaseOpenDelegate sits in another package, so it reaches the protected initializer here.
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * The true flag tells Room the schema has foreign keys while it deletes; only the nine named
     * tables are emptied, in one call.
     */
    override fun clearAllTables() {
        super.performClear(
            true,
            "checklist_layers",
            "tasks",
            "task_definitions",
            "submissions",
            "local_outgoing_submissions",
            "image_uploads",
            "video_uploads",
            "local_outgoing_log_entry_submissions",
            "log_entry_submissions",
        )
    }

    /**
     * The two empty maps mean no shadow tables and no views are tracked; observers are notified
     * only for writes to the nine listed tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            mutableMapOf(),
            mutableMapOf(),
            "checklist_layers",
            "tasks",
            "task_definitions",
            "submissions",
            "local_outgoing_submissions",
            "image_uploads",
            "video_uploads",
            "local_outgoing_log_entry_submissions",
            "log_entry_submissions",
        )
    }

    /**
     * An empty list means Room applies no auto-migrations, and the spec map passed in goes unused.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    /**
     * An empty set means Room requires no AutoMigrationSpec instances to be supplied when building
     * the database.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    /**
     * Each DAO class maps to an empty list, so none needs a converter instance provided at build
     * time; for example ChecklistDao maps to []. LinkedHashMap keeps the entries in insertion
     * order.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap[ChecklistDao::class] = emptyList()
        _typeConvertersMap[TaskLogEntryQueries::class] = emptyList()
        _typeConvertersMap[TaskDefinitionQueries::class] = emptyList()
        _typeConvertersMap[LogEntrySyncStatusConverter::class] = emptyList()
        _typeConvertersMap[SubmissionSyncStatusConverter::class] = emptyList()
        _typeConvertersMap[SyncStatusConverter2::class] = emptyList()
        _typeConvertersMap[SyncStatusConverter::class] = emptyList()
        return _typeConvertersMap
    }

    /**
     * The first call creates the DAO; later calls return that same object, and the six accessors
     * below follow the same pattern.
     */
    override fun checklistLayerDao(): ChecklistDao {
        return checklistLayerDaoLazy.value
    }

    override fun taskDao(): TaskLogEntryQueries {
        return taskDaoLazy.value
    }

    override fun taskDefinitionDao(): TaskDefinitionQueries {
        return taskDefinitionDaoLazy.value
    }

    override fun submissionDao(): LogEntrySyncStatusConverter {
        return submissionDaoLazy.value
    }

    override fun imageUploadDao(): SubmissionSyncStatusConverter {
        return imageUploadDaoLazy.value
    }

    override fun localOutgoingSubmissionDao(): SyncStatusConverter2 {
        return localOutgoingSubmissionDaoLazy.value
    }

    override fun logEntrySubmissionDao(): SyncStatusConverter {
        return logEntrySubmissionDaoLazy.value
    }
}
