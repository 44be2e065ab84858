/*
 * Wraps database writes in suspend functions. Two of them forward four entity lists unchanged to a
 * ChecklistDao replace method. The repository variant stores a submission and its entity through
 * two DAOs, then the optional layer and entry lists, each through its own performSuspending call
 * marked as a write inside a transaction.
 */
package app.checklist

import androidx.room.util.performSuspending
import app.model.ChecklistLayerEntity
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.repository.TaskRepository

internal suspend fun loadLayerChildrenCoroutine(
    dao: ChecklistDao,
    firstList: ArrayList<ChecklistLayerEntity>,
    secondList: List<TaskEntity>,
    thirdList: ArrayList<TaskDefinitionEntity>,
    fourthList: List<SubmissionEntity>,
) {
    // Passes the lists in the order received with no filtering, so empty lists reach the dao as
    // they are.
    dao.replaceLayerChildren(firstList, secondList, thirdList, fourthList)
}

internal suspend fun loadLayersCoroutine(
    dao: ChecklistDao,
    layers: List<ChecklistLayerEntity>,
    tasks: List<TaskEntity>,
    definitions: List<TaskDefinitionEntity>,
    submissions: List<SubmissionEntity>,
) {
    // Forwards the layer, task, definition and submission lists to the dao in this order.
    dao.replaceChecklistData(layers, tasks, definitions, submissions)
}

/** Stores the submission and its entity, then the optional layer and entry lists. */
internal suspend fun loadLayersRepositoryCoroutine(
    repository: TaskRepository,
    submission: LocalOutgoingSubmission,
    entity: SubmissionEntity,
    layers: List<*>?,
    entries: List<*>?,
): List<*>? {
    // The submission is written before the entity, and each call awaits its own transaction, so a
    // failure in a later step leaves earlier writes in place.
    val submissionDao = repository.syncHelper
    performSuspending(submissionDao.database, false, true, LambdaDispatch(4, submissionDao, submission))
    val entityDao = repository.branchCache
    performSuspending(entityDao.database, false, true, LambdaDispatch(7, entityDao, entity))
    if (layers != null) {
        val layerDao = repository.offlineQueue
        performSuspending(layerDao.database, false, true, LambdaDispatch(1, layerDao, layers)) as List<*>
    }
    // When entries is null the result is null even if layers were stored, and otherwise the result
    // is the list returned by the entry write.
    if (entries == null) {
        return null
    }
    val entryDao = repository.database.logEntrySubmissionDao()
    return performSuspending(entryDao.database, false, true, LambdaDispatch(8, entryDao, entries)) as List<*>
}
