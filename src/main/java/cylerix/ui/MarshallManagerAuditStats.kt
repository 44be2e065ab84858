/*
 * Holds a manager's UserDto together with that manager's checklist total.
 */
package cylerix.ui

import ixnozo.worknestbarista.data.dto.UserDto

data class MarshallManagerAuditStats(
    val manager: UserDto,
    val totalChecklists: Int
)
