@file:JvmName("ChecklistStatusLabel")

package cylerix.ui

import androidx.compose.runtime.Composable
import app.ui.audit.MenuItemRow
import ixnozo.worknestbarista.data.dto.MenuItemData

/** A marshall category's menu card (CategoryItemContent's row): the audit menus' item row, the whole row handing the item on. */
@Composable
fun MenuItemCard(item: MenuItemData, onClick: (MenuItemData) -> Unit) = MenuItemRow(item, onClick)
