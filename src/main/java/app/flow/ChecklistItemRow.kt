package app.flow

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.MainMenuUiItem

/**
 * The grid card's selection mark in selection mode (ChecklistGridCardItem passes no item, so the
 * box shows unticked; a given item shows it ticked).
 */
@Composable
fun ChecklistItemRow(item: MainMenuUiItem?) {
    Checkbox(checked = item != null, onCheckedChange = null)
}
