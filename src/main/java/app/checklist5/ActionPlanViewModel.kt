package app.checklist5

/**
 * The action plan item actions (SubmitItemAction.kt, ChecklistActionHandler.kt) extend the view
 * model under this name.
 */
typealias ActionPlanViewModel = StartActionPlanViewModel
