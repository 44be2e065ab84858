/*
 * Shows a menu screen for a branch. It reads the menu items, loading state, error, theme, selected
 * category, signed-in user and connectivity from state flows. It works out the branch name, branch
 * id and branch id list from the user and an optional comma-separated id string. It sorts the
 * items by a fixed category order and asks the menu view model to load data whenever the branch,
 * search query or user changes. A themed background image is drawn behind a transparent Scaffold,
 * and each menu entry can be drawn by MenuItemRow as a clickable pair of cards.
 */
package app.menu

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder
import androidx.navigation.NavController as Navigator
import app.ui.audit.MenuItemRowContent
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto

@Composable
fun MenuScreen(
    navigator: Navigator,
    branchId: Int,
    heading: String?,
    subHeading: String,
    searchQuery: String?,
    viewModel: ListViewModel = viewModel(),
    menuViewModel: MenuViewModel = viewModel(),
    connectionMonitor: NetworkStateHolder,
    assignedBranchIds: String?
) {
    // Each collectAsState subscribes for the life of this composition, so an emission on any of
    // these flows recomposes the screen with the latest value.
    val menuItems by menuViewModel.menuItemsFlow.collectAsState()
    val isLoading by menuViewModel.loadingFlow.collectAsState()
    val errorMessage by menuViewModel.errorMessageFlow.collectAsState()
    val user by viewModel.userState.collectAsState()
    val isConnected by connectionMonitor.stateFlow.collectAsState()
    val companyTheme by menuViewModel.themeFlow.collectAsState()
    val selectedCategory by menuViewModel.selectedCategory.collectAsState()

    // Assigned branch ids (comma separated) take precedence over the user's first branch
    val branchName = remember(user, assignedBranchIds) {
        // Example: "3,x,7" splits into ids [3, 7]. Parts that are not plain integers are dropped,
        // including " 7" with a leading space. The result is the name of the first user branch
        // whose id is in that list, or null if none matches or the user is null.
        if (assignedBranchIds != null) {
            val ids = assignedBranchIds.split(",").mapNotNull { it.toIntOrNull() }
            user?.branches?.firstOrNull { it.branchId in ids }?.branchName
        } else {
            user?.branches?.firstOrNull()?.branchName
        }
    }
    // Uses the same matching and the same remember keys as branchName, so the id and name always
    // come from the same branch.
    val branchIdFromUser = remember(user, assignedBranchIds) {
        if (assignedBranchIds != null) {
            val ids = assignedBranchIds.split(",").mapNotNull { it.toIntOrNull() }
            user?.branches?.firstOrNull { it.branchId in ids }?.branchId
        } else {
            user?.branches?.firstOrNull()?.branchId
        }
    }

    // Has no remember keys, so the list is built once and kept for as long as this composable
    // stays in the composition.
    val categories = remember {
        listOf("Opening", "Mid", "Handover", "Closing", "Signage Status")
    }

    // Category name -> position, used to order the menu items
    val categoryOrder = remember(categories) {
        // Maps "Opening" to 0, "Mid" to 1, "Handover" to 2, "Closing" to 3 and "Signage Status" to
        // 4.
        categories.withIndex().associate { it.value to it.index }
    }

    // Parsed assigned ids are used as given. Otherwise every non-null branchId of the user's
    // branches is collected in order, and a null user or a null branch list gives an empty list.
    val branchIds: List<Int> = remember(user, assignedBranchIds) {
        if (assignedBranchIds != null) {
            assignedBranchIds.split(",").mapNotNull { it.toIntOrNull() }
        } else {
            Log.d("BranchStatusScreen", "Recalculating branchIds. User: ${user?.nic}")
            val branchList = user?.branches
            val result = if (branchList != null) {
                val ids = mutableListOf<Int>()
                for (b in branchList) {
                    Log.d("BranchStatusScreen", "Mapping branch: ${b.branchName}, ID: ${b.branchId}")
                    val id = b.branchId
                    if (id != null) ids.add(id)
                }
                ids
            } else {
                emptyList<Int>()
            }
            Log.d("BranchStatusScreen", "Calculated branchIds: $result")
            result
        }
    }

    val sortedMenuItems = remember(menuItems, categoryOrder) {
        // Any category not in the map, including null, sorts as Int.MAX_VALUE, so it goes after
        // all known ones. The sort is stable: for Closing, Foo, Opening the result is Opening,
        // Closing, Foo, and ties keep their incoming order.
        menuItems.sortedWith(compareBy { categoryOrder[it.category] ?: Int.MAX_VALUE })
    }

    // A change to any key cancels the running effect and starts a new one. No load starts when
    // branchId is -1 and there is no search text.
    LaunchedEffect(branchId, searchQuery, user) {
        if (branchId != -1 || !searchQuery.isNullOrEmpty()) {
            menuViewModel.load_places_daily_report(branchId, user, true, searchQuery)
        }
    }

    // For subHeading "Daily+Checks" and heading "Main" this builds "Daily Checks | Main". A null
    // heading is concatenated as the text "null".
    val title = subHeading.replace('+', ' ') + " | " + heading

    // Read during composition. The effect below is keyed only on the handle, so observation
    // restarts only when a different handle appears.
    val backStackEntry = navigator.currentBackStackEntry
    val savedStateHandle = backStackEntry?.savedStateHandle

    LaunchedEffect(savedStateHandle) {
        menuViewModel.observeSavedState(savedStateHandle, backStackEntry)
    }

    // The Box layers the cropped background under the Scaffold, and the Scaffold's transparent
    // container lets that background show through.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(companyTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { ComposeScreenLambda(navigator = navigator) }
        ) { paddingValues ->
            ItemListCallback(
                title = title,
                branchName = branchName,
                heading = heading,
                navigator = navigator,
                paddingValues = paddingValues,
                menuItems = sortedMenuItems,
                selectedCategory = selectedCategory,
                isLoading = isLoading,
                errorMessage = errorMessage,
                user = user,
                isConnected = isConnected,
                branchId = branchId,
                branchIds = branchIds,
                branchIdFromUser = branchIdFromUser
            )
        }
    }
}

/**
 * Lays out a full-width row that reports its data to onClick when tapped anywhere. The row holds a
 * fixed 88dp square card and a card that takes the remaining width at the same height.
 */
@Composable
fun MenuItemRow(data: MenuItemData, user: UserDto?, unused: Boolean, onClick: (MenuItemData) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(data) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon Card (left)
        Card(
            modifier = Modifier.size(88.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // Draws the left card's content from the item data, with 0 as the second argument.
            MenuItemRowContent(data, 0)
        }
        // Content Card (right)
        Card(
            modifier = Modifier
                .weight(1f)
                .height(88.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // Passes the user, the flag and the item data on, in that order, to draw the right
            // card's content.
            MenuItemContent(user, unused, data)
        }
    }
}
