/*
 * Builds an item's next state by copying the passed item with the comment taken from the
 * constructor's item and a status of pendingAction when items is non-null, even if empty, or
 * completed when it is null, then logs the old and new status.
 */
package app.audit2

import android.util.Log
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

class ChecklistStatusUpdater constructor(
    private val items: List<*>?,
    private val item: ChecklistItemDetailData,
    val variant: Int
) : (ChecklistItemDetailData) -> ChecklistItemDetailData {

        override fun invoke(p1: ChecklistItemDetailData): ChecklistItemDetailData {
            val newStatus = if (items != null) ChecklistItemStatus.pendingAction
            else ChecklistItemStatus.completed

            val updatedItem = p1.copy(
                comment = item.comment,
                status = newStatus
            )

            // Log status change for debugging
            Log.d("StartTordaRaViewModel", "Item state updated: ${p1.taskInstanceId} status changed from ${p1.status} to ${updatedItem.status}")

            return updatedItem
        }
    }
