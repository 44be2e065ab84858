/*
 * Bundles a comment, responsible group ids and a deadline string; completed defaults to false.
 */
package ixnozo.worknestbarista.data.dto

data class DelegationRequest(
    val completed: Boolean = false,
    val comment: String,
    val responsibleGroupIds: List<Int>,
    val actionDeadlineDate: String
)
