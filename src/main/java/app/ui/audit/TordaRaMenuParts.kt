package app.ui.audit

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.analytics.FlowType
import app.sync.NetworkStateHolder
import app.sync.PermissionService
import cylerix.ui.searchText
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The store audit menu's view-model states as the screen reads them. SettingsViewModel's flows pair
// with its states by order: itemsFlow holds the menu, flagFlow the loading flag, messageFlow the error.
@Suppress("UNCHECKED_CAST")
val SettingsViewModel.itemsState: StateFlow<List<MenuItemData>> get() = itemsFlow as StateFlow<List<MenuItemData>>
@Suppress("UNCHECKED_CAST")
val SettingsViewModel.flagState: StateFlow<Boolean> get() = flagFlow as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val SettingsViewModel.messageState: StateFlow<String?> get() = messageFlow as StateFlow<String?>
@Suppress("UNCHECKED_CAST")
val SettingsViewModel.themeState: StateFlow<CompanyTheme> get() = themeFlow as StateFlow<CompanyTheme>

/** Whether the device is online, as NetworkStateHolder shares it. */
@Suppress("UNCHECKED_CAST")
val NetworkStateHolder.isOnline: StateFlow<Boolean> get() = stateFlow as StateFlow<Boolean>

/**
 * The menu's load (the compiled form is app/camera2 ActionCoroutine kinds 6 and 7): nothing for a
 * null title; else the loading flag goes up, the message clears and the menu is built in the view
 * model's scope from the user's flow type, with a PermissionService over that single string. A
 * manager gets Outlet Review, plus Managers with STORE_AUDIT_MANAGERS_MENU_VIEW; anyone else Start
 * and Outlet Review. The flag comes down whether the list is built or the error path runs.
 */
@Suppress("UNCHECKED_CAST")
fun ActionCoroutine(screenTitle: String?, viewModel: SettingsViewModel, user: UserDto?) {
    if (screenTitle == null) return
    val appFlow = user?.appFlow
    (viewModel.itemsMutable as MutableStateFlow<Any?>).value = true
    (viewModel.flagMutable as MutableStateFlow<Any?>).value = null
    val permissionService = PermissionService(listOf(screenTitle))
    viewModel.viewModelScope.launch {
        val items = viewModel.themeMutable as MutableStateFlow<Any?>
        try {
            val list = ArrayList<MenuItemData>()
            val start = MenuItemData("1", R.drawable.start, "Start", null, null)
            val review = MenuItemData("2", R.drawable.review, "Outlet Review", null, null)
            if (appFlow == FlowType.MANAGER_FLOW) {
                list.add(review)
                if (permissionService.hasPermission("STORE_AUDIT_MANAGERS_MENU_VIEW")) {
                    list.add(MenuItemData("3", R.drawable.manager, "Managers", null, null))
                }
            } else {
                list.add(start)
                list.add(review)
            }
            items.value = list
        } catch (e: Exception) {
            (viewModel.flagMutable as MutableStateFlow<Any?>).value = "Failed to load menu items: " + e.message
            Log.e("MenuViewModel", "Error loading categories from local DB: " + e.message, e)
            items.value = emptyList<MenuItemData>()
        } finally {
            (viewModel.itemsMutable as MutableStateFlow<Any?>).value = false
        }
    }
}

/**
 * The store audit menu's body (around the compiled MenuItemListContent): the title and store, the
 * loading flag, the error, and one MenuItemRow an item, whose tap MenuItemNavigation routes under
 * the breadcrumb title, the layer, the store, the branch and the date.
 */
@Composable
fun TordaRaMenuScreenContent(branchId: Long, finalTitle: String, branchName: String?, user: UserDto?,
                             items: List<MenuItemData>, navigator: NavController, mode: Int, rawTitle: String, subtitle: String,
                             flags: Boolean, message: String?, online: Boolean) {
    Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 72.dp, end = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(finalTitle)
        if (branchName != null) Text(branchName)
        if (!online) Text("Offline", color = Color.Red)
        if (flags) CircularProgressIndicator()
        if (message != null) Text(message, color = Color.Red)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(items, key = { it.id }) { item ->
                MenuItemRow(item) { MenuItemNavigation(finalTitle, navigator, mode, branchName ?: "", branchId, subtitle).invoke(it) }
            }
        }
    }
}

/**
 * The signed-in user's group names (as the marshall menu reads them, cylerix.ui.searchText): the
 * menu's PermissionService is built over them, so Managers shows for a role that may view them.
 */
val app.checklist2.ListViewModel.screenTitle: StateFlow<String?> get() = searchText
