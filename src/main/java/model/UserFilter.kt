package model

/** The user list's status tabs (PENDING, ACTIVE, INACTIVE) under the name the list's body uses. */
typealias UserFilter = app.activityresult.FranCredViewModel
