package app.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.audit.currentUser
import app.sync.TaggedValueThird
import app.ui.audit.MenuItemRowContent
import app.ui.audit.TordaRaTopBar
import branchstatus.ItemNavigator
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.CombinedCompletionResponse
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The signed-in user as the layer menu reads it (ListViewModel shares it as currentUser). */
val ListViewModel.userState: StateFlow<UserDto?> get() = currentUser

/** The menu rows, as SwitchLambda's saved-state branch reads and sets them. */
@Suppress("UNCHECKED_CAST")
val MenuViewModel.menuItems: MutableStateFlow<List<MenuItemData>> get() = menuItemsState as MutableStateFlow<List<MenuItemData>>

/**
 * The layer menu's load (its compiled pieces: MenuViewModel.loadCategories): the combined completion
 * of the user's branches for the selected date, whose stats for this layer become the rows. A
 * failure shows the server's message while nothing is listed; the loading flag comes down on every
 * path.
 */
@Suppress("UNCHECKED_CAST")
fun MenuViewModel.load_places_daily_report(layerId: Int, user: UserDto?, refresh: Boolean, searchQuery: String?) {
    val loading = loadingState as MutableStateFlow<Any?>
    val error = errorMessageState as MutableStateFlow<Any?>
    loading.value = true
    viewModelScope.launch {
        try {
            val branchIds = user?.branches?.mapNotNull { it.branchId } ?: emptyList()
            val result = repository.fetchCombinedCompletion(GetInstancesForBranchesDto(branchIds, selectedCategory.value as String))
            val response = if (result is TaggedValueThird) result.data as CombinedCompletionResponse? else null
            if (response == null || !response.success) {
                if (menuItems.value.isEmpty()) error.value = result.message ?: "Failed to load categories from server."
                return@launch
            }
            val categories = response.data?.layerStats?.firstOrNull { it.layerId == layerId }?.categoryStats
                ?.map { CategoryDto(it.category, it.combinedAverage) }
                ?.filter { !it.category.isBlank() && !it.category.equals("NONE", ignoreCase = true) }
                ?: emptyList()
            loadCategories(categories)
        } catch (e: Exception) {
            error.value = "Failed to load categories: ${e.message}"
            menuItems.value = emptyList()
        } finally {
            loading.value = false
        }
    }
}

/**
 * A status coming back from an item's screen (its compiled form is SwitchLambda's last kind):
 * "newStatus" on this entry's saved state is applied to every row titled "menuItemTitle", then both
 * keys are removed.
 */
suspend fun MenuViewModel.observeSavedState(savedStateHandle: SavedStateHandle?, backStackEntry: NavBackStackEntry?) {
    savedStateHandle?.getStateFlow<String?>("newStatus", null)?.collect { newStatus ->
        val title = savedStateHandle.get<String>("menuItemTitle")
        if (newStatus != null && title != null) {
            menuItems.value = menuItems.value.map { if (it.description == title) it.copy(status = newStatus) else it }
            savedStateHandle.remove<Any>("newStatus")
            savedStateHandle.remove<Any>("menuItemTitle")
        }
    }
}

/** The layer menu's bar (ComposeScreenLambda kind 22): back, and the about screen. */
@Composable
fun ComposeScreenLambda(navigator: NavController) = TordaRaTopBar(navigator)

/** A row's right card: the item's text with a divider and arrow (MenuItemRowContent's design 1). */
@Composable
fun ColumnScope.MenuItemContent(user: UserDto?, unused: Boolean, data: MenuItemData) =
    MenuItemRowContent(data, 1)

/** A row's category, which MenuViewModel builds its rows under as their description. */
val MenuItemData.category: String get() = description

/**
 * The layer menu's body (its compiled forms: MenuListContent and MenuItemContent): the title and
 * branch, the loading flag, the error, and one MenuItemRow an item; "Store Audit" and "Marshall
 * Audit" rows are audits, and a tap routes through ItemNavigator's menu-item form.
 */
@Composable
fun ItemListCallback(title: String, branchName: String?, heading: String?, navigator: NavController, paddingValues: PaddingValues,
                     menuItems: List<MenuItemData>, selectedCategory: Any?, isLoading: Any?, errorMessage: Any?, user: UserDto?,
                     isConnected: Any?, branchId: Int, branchIds: List<Int>, branchIdFromUser: Int?) {
    val userState = rememberUpdatedState(user)
    val selectionState = rememberUpdatedState(selectedCategory)
    val auditType = heading ?: ""
    val isAudit = auditType == "Store Audit" || auditType == "Marshall Audit"
    Column(Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title)
        if (branchName != null) Text(branchName)
        if (isConnected == false) Text("Offline", color = Color.Red)
        if (isLoading == true) CircularProgressIndicator()
        if (errorMessage != null) Text(errorMessage.toString(), color = Color.Red)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(menuItems, key = { it.id }) { item ->
                MenuItemRow(item, user, isAudit,
                    ItemNavigator(title, auditType, navigator, branchId, branchIds, branchIdFromUser, userState, selectionState))
            }
        }
    }
}
