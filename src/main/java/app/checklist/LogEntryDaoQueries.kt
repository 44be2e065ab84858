package app.checklist

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.performSuspending
import app.model.LocalOutgoingLogEntrySubmission
import app.model.LogEntrySubmissionEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskWithDetails

/*
 * The DAO methods the per-employee checklist calls; their bodies are the compiled Room lambdas
 * (LambdaDispatch kinds 3 and 5, TaskStatusAction's match,).
 */

/** Queues one log entry for the sync engine (local_outgoing_log_entry_submissions). */
suspend fun LogEntrySyncStatusConverter.insert(entry: LocalOutgoingLogEntrySubmission): Any? =
    performSuspending(database, false, true, LambdaDispatch(3, this, entry))

/** Stores one log entry in log_entry_submissions. */
suspend fun TaskDefinitionQueries.insert(entry: LogEntrySubmissionEntity): Any? =
    performSuspending(database, false, true, LambdaDispatch(5, this, entry))

/** Whether a stored log entry of the task has submission data matching the LIKE pattern. */
suspend fun TaskDefinitionQueries.hasEntryMatching(taskInstanceId: String, pattern: String): Boolean =
    performSuspending(database, true, false, TaskStatusAction(taskInstanceId, pattern, 1)) as Boolean

/** The layer's tasks of the category in the branches, each with its definition and stored submissions. */
suspend fun ChecklistDao.queryBranchTaskDetails(ownerLayerId: Int, category: String?, branchIds: List<Int>): List<TaskWithDetails> {
    val tasks = queryBranchTasks(ownerLayerId, category, branchIds)
    return performSuspending(database, true, false) { connection ->
        val definitions = LongSparseArray<TaskDefinitionEntity?>().apply { tasks.forEach { put(it.taskDefinitionId.toLong(), null) } }
        val submissions = ArrayMap<String, MutableList<SubmissionEntity>>().apply { tasks.forEach { put(it.taskInstanceId, mutableListOf()) } }
        loadTaskDefinitions(connection, definitions)
        loadSubmissionsByOwner(connection, submissions)
        tasks.map { TaskWithDetails(it, definitions[it.taskDefinitionId.toLong()], submissions[it.taskInstanceId].orEmpty()) }
    }
}
