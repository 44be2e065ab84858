package app.ui.screens

import app.flow.MainMenuViewModel
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import kotlinx.coroutines.flow.first

/** The main menu item click CallbackDispatcher kind 18 makes: the item with the signed-in user. */
suspend fun MainMenuViewModel.onMenuItemClick(item: MainMenuUiItem) = onItemClick(item, dataSource.userFlow.first())
