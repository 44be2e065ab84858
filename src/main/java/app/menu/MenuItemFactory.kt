@file:JvmName("MenuItemFactory")

package app.menu

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.MenuItemData

/**
 * Builds a menu row coloured by a checklist status. MenuViewModel is Java, and Java can neither
 * read ChecklistItemStatus.color nor pass a Color to MenuItemData's constructor (Color is an
 * inline value class), so the row is built here.
 */
fun menuItemWithStatus(
    id: String,
    iconRes: Int,
    description: String,
    status: String?,
    itemStatus: ChecklistItemStatus,
    percentageCompleted: Double?
): MenuItemData = MenuItemData(id, iconRes, description, status, itemStatus.color, percentageCompleted)
