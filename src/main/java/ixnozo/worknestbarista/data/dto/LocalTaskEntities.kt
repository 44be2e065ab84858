/*
 * Bundles four lists of task data, namely checklist layers, tasks, task definitions and
 * submissions, so they travel together as one value.
 */
package ixnozo.worknestbarista.data.dto

import app.model.ChecklistLayerEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity

data class LocalTaskEntities(
    val layers: List<ChecklistLayerEntity>,
    val taskEntities: List<TaskEntity>,
    val taskDefinitions: List<TaskDefinitionEntity>,
    val submissions: List<SubmissionEntity>
)
