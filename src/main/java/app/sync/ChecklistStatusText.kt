package app.sync

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/** A status name ("Completed", "pending_action"...) as its status, by MoneyFormatter.toChecklistStatus's rule. */
fun String?.toChecklistStatus(): ChecklistItemStatus = MoneyFormatter.toChecklistStatus(this)
