/*
 * Ad hoc checklist totals for one branch, with nullable completion and per-user fields.
 */
package ixnozo.worknestbarista.data.dto

data class AdhocStatItem
    (
    val branchId: Int,
    val branchName: String,
    val checklistsCount: Int,
    val pendingTasksCount: Int,
    val completedCount: Int? = 0,
    val userCompletion: List<AdhocUserCompletion>? = emptyList()
)
