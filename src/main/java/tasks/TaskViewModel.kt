package tasks

/** The checklist view model (the checklist item detail screen's), as the graph's merged class names it. */
typealias TaskViewModel = lantalio.ChecklistViewModel
