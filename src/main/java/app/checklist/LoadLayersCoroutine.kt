package app.checklist

import app.database.DbRunner
import app.model.ChecklistLayerEntity
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.repository.TaskRepository

internal suspend fun loadLayerChildrenCoroutine(
    dao: ChecklistDao,
    firstList: List<*>,
    secondList: List<*>,
    thirdList: List<*>,
    fourthList: List<*>,
) {
    // Forwards the four lists to the dao unchanged.
    ChecklistDao.replaceLayerData(dao, firstList, secondList, thirdList, fourthList)
}

internal suspend fun loadLayersCoroutine(
    dao: ChecklistDao,
    firstArg: ArrayList<TaskTemplateEntity>,
    layers: List<ChecklistLayerEntity>,
    secondArg: ArrayList<TaskEntity>,
    entries: List<TaskEntity>,
) {
    // Forwards the template, layer and task lists to the dao in this order.
    ChecklistDao.replaceChecklistData(dao, firstArg, layers, secondArg, entries)
}

/** Stores the submission and its entity, then the optional layer and entry lists. */
internal suspend fun loadLayersRepositoryCoroutine(
    repository: TaskRepository,
    submission: LocalOutgoingSubmission,
    entity: SubmissionEntity,
    layers: List<*>?,
    entries: List<*>?,
): List<*>? {
    val submissionDao = repository.submissionDao
    // The submission is written first, then its entity. Each write is a separate perform call.
    DbRunner.perform(submissionDao.db, false, true, DaoCall(4, submissionDao, submission))
    val entityDao = repository.entityDao
    DbRunner.perform(entityDao.db, false, true, DaoCall(7, entityDao, entity))
    // A null layers list skips the layer write but still lets entries be stored.
    if (layers != null) {
        val layerDao = repository.layerDao
        DbRunner.perform(layerDao.db, false, true, DaoCall(1, layerDao, layers)) as List<*>
    }
    // Null entries yields null, even when layers were written.
    if (entries == null) {
        return null
    }
    val entryDao = repository.database.entryDao()
    return DbRunner.perform(entryDao.db, false, true, DaoCall(8, entryDao, entries)) as List<*>
}
