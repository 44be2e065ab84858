/*
 * Pairs a UserDto with a count of checklists attributed to it.
 */
package app.ui.audit

import ixnozo.worknestbarista.data.dto.UserDto

data class ManagerAuditStats(
    val manager: UserDto,
    val totalChecklists: Int
)
