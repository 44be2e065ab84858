package app.model

/** The checklist item whose requiresApproval LambdaDispatcher kind 12 reads: a task definition. */
typealias ChecklistItem = TaskDefinitionEntity
