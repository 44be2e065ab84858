package branchstatus

/** The branch status screen's tabs, in the order they show. */
enum class CategoryStatus { PENDING, ONGOING, COMPLETED }
