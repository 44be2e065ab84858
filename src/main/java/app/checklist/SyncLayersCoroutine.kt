/*
 * Suspend helpers for syncing: one forwards a branch id and four lists to the dao's branch
 * replace, and the other writes every submission and then every entity, each in a separate
 * performSuspending call.
 */
package app.checklist

import androidx.room.util.performSuspending
import app.model.ChecklistLayerEntity
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.repository.TaskRepository

internal suspend fun syncLayersCoroutine(
    dao: ChecklistDao,
    branchId: Int,
    firstList: ArrayList<ChecklistLayerEntity>,
    secondList: List<TaskEntity>,
    thirdList: ArrayList<TaskDefinitionEntity>,
    fourthList: List<SubmissionEntity>,
) {
    // Forwards the branch id together with the four lists unchanged.
    dao.replaceBranchData(branchId, firstList, secondList, thirdList, fourthList)
}

internal suspend fun syncSubmissionsCoroutine(
    submissions: ArrayList<LocalOutgoingSubmission>,
    entities: ArrayList<SubmissionEntity>,
    repository: TaskRepository,
) {
    // Makes one call per submission, so three submissions mean three separate transactions, and an
    // empty list writes nothing.
    for (submission in submissions) {
        val submissionDao = repository.syncHelper
        performSuspending(submissionDao.database, false, true, LambdaDispatch(4, submissionDao, submission))
    }
    // Entities are written in list order, only after all submissions have finished.
    for (entity in entities) {
        val entityDao = repository.branchCache
        performSuspending(entityDao.database, false, true, LambdaDispatch(7, entityDao, entity))
    }
}
