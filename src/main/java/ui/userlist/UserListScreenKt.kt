/*
 * Composables for a user list screen. UserListScreen collects the view model's users and error
 * flows, narrows the users first by a free-text query and district and branch choices, then by the
 * selected status tab, and shows each remaining user as a clickable card. Clicking a card saves
 * that user through the view model inside a coroutine and then navigates to the update route.
 * Errors are copied into local dialog state. The filter dialog builds its option lists from the
 * unfiltered users and writes its choices back into the screen's remembered state.
 */
package ui.userlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.activityresult.FranCredViewModel
import app.analytics.MessageType
import androidx.navigation.NavController
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.CommonAlertDialog
import ui.components.UserFilterDialog
import branchstatus.SearchField
import branchstatus.capitalizeWords
import kotlinx.coroutines.launch

/**
 * Query, tab, filter and dialog flags are all local remembered state, so each change recomposes
 * the screen and re-runs the two remembered filter stages.
 */
@Composable
fun UserListScreen(
    navigator: NavController,
    vm: UserListViewModel = hiltViewModel(),
    onBackClick: () -> Unit
) {
    val users by vm.users.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Dismissing the dialog clears only this copy and never vm.error. Because the effect is keyed
    // on error, the dialog reopens only when the error value changes, and a later null error
    // leaves any open message in place.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(error) {
        if (error != null) errorMessage = error.toString()
    }
    // The screen opens on the PENDING tab.
    var selectedTab by remember { mutableStateOf(FranCredViewModel.PENDING) }

    val scope = rememberCoroutineScope()

    var query by remember { mutableStateOf("") }
    var showFilterPopup by remember { mutableStateOf(false) }

    var selectedDistrict by remember { mutableStateOf<String?>(null) }
    var selectedBranch by remember { mutableStateOf<String?>(null) }

    // A user passes the query if any of the four fields contains it, ignoring case, and null
    // fields never match. With an empty query every user with at least one non-null field passes,
    // because contains("") is true, but a user whose four fields are all null is dropped.
    val filteredUsers = remember(users, query, selectedDistrict, selectedBranch) {
        users.filter { user ->
            val matchesQuery = listOf(
                user.firstName,
                user.lastName,
                user.nic,
                user.contactNo
            ).any { it?.contains(query, ignoreCase = true) == true }

            // An empty selection or "All" disables the district / branch filter
            val matchesDistrict = selectedDistrict.isNullOrEmpty() || selectedDistrict == "All" ||
                    user.branches?.any { it.district == selectedDistrict } == true

            // Each filter checks every branch of the user, so a user with branches in districts X
            // and Y matches a selection of either. A user with null branches fails any filter
            // other than empty or "All".
            val matchesBranch = selectedBranch.isNullOrEmpty() || selectedBranch == "All" ||
                    user.branches?.any { it.branchName == selectedBranch } == true

            matchesQuery && matchesDistrict && matchesBranch
        }
    }
    // The when is the lambda's value, so it must cover every FranCredViewModel constant, and
    // adding a constant means adding a branch here. Status is compared case-insensitively, so
    // "Active" and "ACTIVE" both fall under ACTIVE.
    val filteredByStatus = remember(filteredUsers, selectedTab) {
        filteredUsers.filter { user ->
            when (selectedTab) {
                FranCredViewModel.PENDING -> user.status.equals("pending", ignoreCase = true)
                FranCredViewModel.ACTIVE -> user.status.equals("active", ignoreCase = true)
                FranCredViewModel.INACTIVE -> user.status.equals("inactive", ignoreCase = true)
            }
        }
    }
    Scaffold(
        topBar = {
            UserListTopBar(
                navigator = navigator,
                onBack = onBackClick
            )
        },
        content = { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {

                SearchField(
                    query = query,
                    onQueryChange = { query = it },
                    onFilterClick = { showFilterPopup = true }
                )

                UserStatusTabButtons(
                    selected = selectedTab,
                    onSelect = { selectedTab = it }
                )

                // Every filtered user is composed at once inside a scrolling Column, in list order.
                filteredByStatus.forEach { user ->
                    UserListItem(dto = user) { dto ->
                        scope.launch { vm.saveSelectedUser(dto); navigator.navigate("user_update_screen") }
                    }
                }
            }
        }
    )
    // The alert appears whenever errorMessage is non-null, and closing it sets the message back to
    // null.
    errorMessage?.let {
        CommonAlertDialog(
            onDismiss = { errorMessage = null },
            type = MessageType.ERROR,
            title = it,
        )
    }
    if (showFilterPopup) {

        // The lists use only each user's first branch, while the filter above checks all branches.
        // A district or branch that appears only in a later branch is therefore not offered.
        // Example: first branches in districts X, Y and X give ["All", "X", "Y"].
        val districts = remember(users) {
            listOf("All") + users.mapNotNull { it.branches?.firstOrNull()?.district }.distinct().sorted()
        }
        val branches = remember(users) {
            listOf("All") + users.mapNotNull { it.branches?.firstOrNull()?.branchName }.distinct().sorted()
        }

        // Districts are passed as options and branches as filters. The pair returned through
        // onClose replaces both selections at once, and returning "All" or null clears that
        // filter.
        UserFilterDialog(
            onDismissRequest = { showFilterPopup = false },
            options = districts,
            filters = branches,
            onClose = { d, b ->
                selectedDistrict = d
                selectedBranch = b
            },
            initialSelection = selectedDistrict,
            initialQuery = selectedBranch,
        )
    }
}
@Composable
fun UserStatusTabButtons(
    selected: FranCredViewModel,
    onSelect: (FranCredViewModel) -> Unit
) {

    // Pill-shaped container that holds the status tabs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFFE0E0E0))
            .padding(2.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Tabs follow the enum's declaration order, and each label is the constant's name passed
        // through capitalizeWords. Only the selected tab gets the background color and white text.
        FranCredViewModel.entries.forEach { tab ->

            val isSelected = tab == selected

            val bg =
                if (isSelected) AppColors.background
                else Color.Transparent

            val contentColor =
                if (isSelected) Color.White
                else Color.Black           // ⭐ unselected = black

            Text(
                text = capitalizeWords(tab.name),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(22.dp))
                    .background(bg)
                    .clickable { onSelect(tab) }
                    .padding(
                        horizontal = 8.dp,
                        vertical = 10.dp
                    ),
                color = contentColor,           // ⭐ black for unselected
                textAlign = TextAlign.Center,
                style = AppTypography.typography.labelLarge.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
/**
 * Each card shows only the first name, or an empty string when it is null. The whole card is
 * clickable and hands its own dto back to the caller.
 */
@Composable
fun UserListItem(
    dto: UserDto,
    onClick: (UserDto) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable{ onClick(dto) },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Text(
            text = dto.firstName.orEmpty()
        )

    }

}
