package app.checklist

import app.database.DbRunner
import app.model.ChecklistLayerEntity
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.repository.TaskRepository

internal suspend fun syncLayersCoroutine(
    dao: ChecklistDao,
    branchId: Int,
    firstList: ArrayList<TaskTemplateEntity>,
    secondList: List<ChecklistLayerEntity>,
    thirdList: ArrayList<TaskEntity>,
    fourthList: List<TaskEntity>,
) {
    // Forwards branchId with the four lists unchanged.
    ChecklistDao.replaceBranchData(dao, branchId, firstList, secondList, thirdList, fourthList)
}

internal suspend fun syncSubmissionsCoroutine(
    submissions: ArrayList<LocalOutgoingSubmission>,
    entities: ArrayList<SubmissionEntity>,
    repository: TaskRepository,
) {
    // Every submission is written before any entity, one perform call per row.
    for (submission in submissions) {
        val submissionDao = repository.submissionDao
        DbRunner.perform(submissionDao.db, false, true, DaoCall(4, submissionDao, submission))
    }
    for (entity in entities) {
        val entityDao = repository.entityDao
        DbRunner.perform(entityDao.db, false, true, DaoCall(7, entityDao, entity))
    }
}
