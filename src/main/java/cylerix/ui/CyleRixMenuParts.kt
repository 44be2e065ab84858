package cylerix.ui

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder
import app.sync.PermissionService
import app.ui.audit.TordaRaTopBar
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.MenuItemData
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// The marshall audit menu's view-model states as CyleRixMenuScreen reads them. ThemeViewModel's
// pairs by their starting values: dateSource (an empty list) holds the menu, flagSource (false) the
// loading flag, selectedSource (null) the error.
@Suppress("UNCHECKED_CAST")
val ThemeViewModel.showOutlets: StateFlow<List<MenuItemData>> get() = dateOutput as StateFlow<List<MenuItemData>>
@Suppress("UNCHECKED_CAST")
val ThemeViewModel.outletOnAuditBranches: StateFlow<Boolean> get() = flagOutput as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val ThemeViewModel.doneSyncErrorMessage: StateFlow<String?> get() = selectedOutput as StateFlow<String?>
@Suppress("UNCHECKED_CAST")
val ThemeViewModel.currentTheme: StateFlow<CompanyTheme> get() = themeOutput as StateFlow<CompanyTheme>

/**
 * The marshall menu's load (the compiled form is androidx/lifecycle SuspendBranchRunner kinds 20
 * and 21): nothing for null roles; else the loading flag goes up, the error clears and the menu is
 * built in the view model's scope from the user's group names (as the sign-in stores them, joined
 * by ", "): Start with START_MARSHALL_AUDIT, Outlet Review always, Marshalls with
 * MARSHALL_AUDIT_MANAGERS_MENU_VIEW. The flag comes down whether the list is built or the error
 * path runs.
 */
@Suppress("UNCHECKED_CAST")
fun ThemeViewModel.getOutletOnAuditBranches(roles: String?) {
    if (roles == null) return
    (flagSource as MutableStateFlow<Any?>).value = true
    (selectedSource as MutableStateFlow<Any?>).value = null
    val permissions = PermissionService(roles.split(", "))
    viewModelScope.launch {
        val items = dateSource as MutableStateFlow<Any?>
        try {
            val start = if (permissions.hasPermission("START_MARSHALL_AUDIT")) listOf(MenuItemData("1", R.drawable.start, "Start", null, null)) else emptyList()
            val review = start + MenuItemData("2", R.drawable.review, "Outlet Review", null, null)
            items.value = if (permissions.hasPermission("MARSHALL_AUDIT_MANAGERS_MENU_VIEW")) {
                review + MenuItemData("3", R.drawable.manager, "Marshalls", null, null)
            } else {
                review
            }
        } catch (e: Exception) {
            (selectedSource as MutableStateFlow<Any?>).value = "Failed to load menu items: ${e.message}"
            Log.e("MenuViewModel", "Error loading categories from local DB: ${e.message}", e)
            items.value = emptyList<MenuItemData>()
        } finally {
            (flagSource as MutableStateFlow<Any?>).value = false
        }
    }
}

private val roleStates = WeakHashMap<ListViewModel, StateFlow<String?>>()

/** The signed-in user's group names (UserPreferencesRepository.roleFlow); the marshall menu loads from them. */
val ListViewModel.searchText: StateFlow<String?>
    get() = roleStates.getOrPut(this) {
        analyticsTracker.roleFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }

/** Whether a sign-out is running (ListViewModel's loading state). */
val ListViewModel.isLoading: StateFlow<Boolean> get() = isLogoutInProgress as StateFlow<Boolean>

/** Whether the device is online, as NetworkStateHolder shares it. */
@Suppress("UNCHECKED_CAST")
val NetworkStateHolder.isNetworkAvailable: StateFlow<Boolean> get() = stateFlow as StateFlow<Boolean>

@Composable
fun AppBarWithBackButton(navController: NavController) = TordaRaTopBar(navController)

/**
 * The marshall audit menu's body: the title, the offline notice, the loading flag, the error and
 * one row an item (the compiled MenuItemComposable: MenuItemRow, whose tap TordaRaActionLambda's
 * menu-item kind routes under the title, the layer and the date).
 */
@Composable
fun ScreenContent(showOutlets: List<MenuItemData>, branchLabel: String, navigator: NavController, outletId: Int, outletName: String,
                  searchQuery: String?, doneSyncStatusMessage: String?, outletOnAuditBranches: Boolean, isNetworkAvailable: Boolean) {
    Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 72.dp, end = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(branchLabel)
        if (!isNetworkAvailable) Text("Offline", color = Color.Red)
        if (outletOnAuditBranches) CircularProgressIndicator()
        if (doneSyncStatusMessage != null) Text(doneSyncStatusMessage, color = Color.Red)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(showOutlets.size) { index ->
                MenuItemComposable(showOutlets, branchLabel, navigator, outletId, outletName, searchQuery).invoke(this, index, currentComposer, 0)
            }
        }
    }
}
