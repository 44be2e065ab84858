package app.activityresult

/**
 * The user list's status tabs, in the order they show. Each tab keeps the users whose status is
 * its name, compared without regard to case.
 */
enum class FranCredViewModel { PENDING, ACTIVE, INACTIVE }
