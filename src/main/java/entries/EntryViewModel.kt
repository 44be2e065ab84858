package entries

/** The user-select checklist view model, whose per-user comments the comment editor opens with. */
typealias EntryViewModel = app.userselect.UserSelectViewModel
