@file:JvmMultifileClass
@file:JvmName("TordaRaMenuScreenKt")

package app.ui.audit

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.MenuItemData

/**
 * The audit menus' row is the layer menu's (app/menu MenuScreenKt's MenuItemRow): the whole row
 * handles the click, so tapping either card reports the same item.
 */
@Composable
fun MenuItemRow(data: MenuItemData, onClick: (MenuItemData) -> Unit) = app.menu.MenuItemRow(data, null, false, onClick)
