/*
 * Builds the home screen. A modal navigation drawer wraps a scaffold whose body is a lazy list of
 * home items and whose bottom bar is a rounded five-entry navigation bar, and several dialogs are
 * shown on conditions. HomeScreen collects flows from SessionViewModel, HomeViewModel, the network
 * holder and MasterDataSyncer, and keeps local flags for the selected tab, exit, logout and token
 * expiry. It passes callbacks down to HomeBottomNavigationBar and HomeListItem. Launched effects
 * refresh user and token data and start master data sync once on entry, then react to changes in
 * logout, token expiry and sync state.
 */
package app.home

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import ui.components.CommonAlertDialog
import ui.components.FullScreenLoadingIndicator as LoadingIndicator
import app.sync.MasterDataSyncer
import app.sync.NetworkStateHolder as NetworkMonitor
import app.sync.PermissionService
import app.analytics.MessageType as AlertType
import kotlinx.coroutines.launch
import session.SessionViewModel
import register.ScreenActionLambda
import ui.components.HomeDrawerContent
import ixnozo.worknestbarista.data.dto.CompanyTheme
import app.camera2.SyncProgressDialog
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.SyncState
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Draws one NavigationBarItem per entry, and only the entry whose position equals selectedIndex is
 * selected. Clicks go to HomeItemClick, which gets flags built by comparing the item's label with
 * the exact strings "Home", "Sync", "Internet" and "Approval". Renaming a label in the caller's
 * list therefore changes which flags are set for that item.
 */
@Composable
fun HomeBottomNavigationBar(
    user: UserDto?,
    context: Context,
    navigator: NavHostController,
    items: List<BottomNavItem>,
    selectedIndex: Int,
    onItemClick: (BottomNavItem) -> Unit,
    onSyncClick: () -> Unit,
    visible: Boolean,
    containerColor: Color,
    permissions: PermissionService,
    onMenuClick: () -> Unit,
) {
    // Insets padding keeps the bar above the system navigation area, and the 12dp vertical padding
    // is added on top of that.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Clipping with 36dp corners after fixing the height at 69dp gives an almost pill-shaped
        // bar sized to its final bounds.
        NavigationBar(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(69.dp)
                    .clip(RoundedCornerShape(36.dp)),
            containerColor = containerColor,
        ) {
            // Selection is matched by position, so a selectedIndex of -1 or one past the end
            // leaves no item selected.
            items.forEachIndexed { index, item ->
                val selected = index == selectedIndex
                // onItemClick is wrapped in an untyped lambda that casts its argument to Int and
                // indexes items, so a non-Int or out-of-range value would throw. HomeItemClick
                // builds a fresh handler on every click, and that handler is invoked at once.
                NavigationBarItem(
                    selected = selected,
                    onClick = { HomeItemClick(item.label == "Home", selectedIndex, index, { i: Any? -> onItemClick(items[i as Int]) }, item.label == "Sync", onSyncClick, item.label == "Internet", onMenuClick, item.label == "Approval", permissions, navigator, context, item).invoke() },
                    icon = {
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.label,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Shows one home entry as a full-width white card with rounded corners, and the whole card is
 * clickable and passes the same data back to onClick.
 */
@Composable
fun HomeListItem(
    data: HomeItemData,
    onClick: (HomeItemData) -> Unit,
) {
    // The width is read from the current configuration, so the card content recomposes with the
    // new width after a rotation or resize.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick(data) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        itemCardContent(data, screenWidth)
    }
}

/**
 * Hosts the whole home screen. Collected state comes first, then one-time and keyed effects, then
 * the drawer and scaffold, and finally the dialogs that depend on local flags or view model state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navigator: NavHostController,
    viewModel: SessionViewModel,
    homeViewModel: HomeViewModel = hiltViewModel(),
    networkState: NetworkMonitor,
    masterDataSyncer: MasterDataSyncer,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val uiState = homeViewModel.uiState.collectAsState()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Index 2 is the "Home" entry of the bottom bar
    var selectedIndex by remember { mutableStateOf(2) }
    val userName = viewModel.userName.collectAsState()
    val user = viewModel.userState.collectAsState()
    // Only the first branch is used. Both values are null when there is no user or the user has no
    // branches, and they are recomputed only when the user object changes.
    val branchName = remember(user.value) { user.value?.branches?.firstOrNull()?.branchName }
    val branchId = remember(user.value) { user.value?.branches?.firstOrNull()?.branchId }
    val logoutState = viewModel.logoutState.collectAsState()
    var showDialogExit by remember { mutableStateOf(false) }
    // The flag is kept as a State object because HomeDrawerContent receives it and can set it.
    // showLogout reads the same state, so a request from the drawer opens the logout dialog below.
    val showLogoutState = remember { mutableStateOf(false) }
    var showLogout by showLogoutState
    var tokenExpired by remember { mutableStateOf(false) }
    val syncState = homeViewModel.syncState.collectAsState()
    val tokenExpiry = viewModel.tokenExpiry.collectAsStateWithLifecycle()
    val currentUser = viewModel.userState.collectAsStateWithLifecycle()
    val isOnline = networkState.stateFlow.collectAsState()
    val contentState = homeViewModel.contentState.collectAsState()
    val syncProgress = masterDataSyncer.syncProgress.collectAsState()
    val internetStatus = homeViewModel.internetStatus.collectAsState()
    val isLoading = homeViewModel.isLoading.collectAsState()
    // The cast is unchecked, so a value of another type would only fail where theme.value is read,
    // for example for the drawer color.
    @Suppress("UNCHECKED_CAST") val theme = homeViewModel.themeFlow.collectAsState() as State<CompanyTheme>
    // Rebuilt on every recomposition from the user's group names. With no user it gets an empty
    // list.
    val permissions = PermissionService(user.value?.groups?.map { it.groupName } ?: emptyList())

    // Runs again for each new logout state, and the navigator is passed so the session view model
    // can navigate.
    LaunchedEffect(logoutState.value) {
        viewModel.handleLogoutState(logoutState.value, navigator)
    }

    // Expiry is compared in epoch milliseconds, so an expiry of 1000 with a current time of 2000
    // marks the token expired. The check runs only when the expiry or the user changes, not on a
    // timer, and it never resets the flag to false.
    LaunchedEffect(tokenExpiry.value, currentUser.value) {
        val expiry = tokenExpiry.value
        if (currentUser.value != null && expiry != null && expiry <= System.currentTimeMillis()) {
            tokenExpired = true
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. It has its own
    // coroutine, separate from the sync effect below.
    LaunchedEffect(Unit) {
        homeViewModel.updateUserNotLoggedAndToken()
    }

    LaunchedEffect(Unit) {
        homeViewModel.syncMasterData()
    }

    // A missing user name becomes an empty string for the drawer.
    val displayName = userName.value ?: ""
    val homeItems = homeViewModel.homeItems.collectAsState()
    // The list order matters. The initial selectedIndex of 2 points at "Home", and tab selection
    // is stored as a position in this list.
    val navItems =
        listOf(
            BottomNavItem("Internet", R.drawable.check_internet, "check_internet"),
            BottomNavItem("Approval", R.mipmap.users_menu_icon, "home_search"),
            BottomNavItem("Home", R.mipmap.nav_menu_home, "home_cart"),
            BottomNavItem("Sync", R.drawable.sync_pending, "sync_data"),
            BottomNavItem("Notifications", R.mipmap.notification_menu_icon, "home_settings"),
        )

    // Back presses always open the exit confirmation instead of leaving the screen.
    BackHandler(enabled = true) {
        showDialogExit = true
    }

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerContainerColor = theme.value.primaryColor,
                modifier = Modifier.width(236.dp),
            ) {
                HomeDrawerContent(context, drawerState, showLogoutState, user, theme, permissions, scope, navigator, displayName)
            }
        },
        drawerState = drawerState,
    ) {
        // Sync clicks build a ScreenActionLambda from the permissions, navigator, context and the
        // value 10, then invoke it.
        Scaffold(
            containerColor = Color(0xFFF3EEF3),
            bottomBar = {
                HomeBottomNavigationBar(
                    user = user.value,
                    context = context,
                    navigator = navigator,
                    items = navItems,
                    selectedIndex = selectedIndex,
                    onItemClick = { selectedIndex = navItems.indexOf(it) },
                    onSyncClick = { ScreenActionLambda(permissions, navigator, context, 10)() },
                    visible = true,
                    containerColor = Color.White,
                    permissions = permissions,
                    // The bar's action item (Internet) runs the connectivity check, as the compiled shell wires it
                    // (ComposeLambda2's HomeActionLambda, kind 3); the drawer opens by its swipe.
                    onMenuClick = { HomeCallback(homeViewModel, 3).invoke() },
                )
            },
        ) { paddingValues ->
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                // Each item's click handler is remembered per navigator and branchId, so a new
                // branch id creates a new dispatcher. The cast to the click type is unchecked.
                items(homeItems.value) { item ->
                    @Suppress("UNCHECKED_CAST") HomeListItem(data = item, onClick = remember(navigator, branchId) { app.ui.screens.CallbackDispatcher(16, navigator, branchId) } as (HomeItemData) -> Unit)
                }
            }
        }
    }

    // Confirming hides the dialog first and then runs logout in the screen's coroutine scope.
    if (showLogout) {
        CommonAlertDialog(
            onDismiss = { showLogout = false },
            type = AlertType.CONFIRMATION,
            title = "Are you sure you want to logout?",
            confirm = "Yes",
            dismiss = "No",
            onConfirm = {
                showLogout = false
                scope.launch { viewModel.logout() }
            },
            onCancel = { showLogout = false },
        )
    }
    // The dialog has no buttons, so dismissing it is the only way out, and that clears the flag
    // and logs the user out.
    if (tokenExpired) {
        CommonAlertDialog(
            onDismiss = {
                tokenExpired = false
                viewModel.logout()
            },
            type = AlertType.ATTENTION,
            title = "Token expired. Please login again",
            confirm = null,
            dismiss = null,
            onConfirm = null,
            onCancel = null,
            true,
            false,
        )
    }
    if (tokenExpired) {
        CommonAlertDialog(
            onDismiss = {
                tokenExpired = false
                viewModel.logout()
            },
            type = AlertType.ATTENTION,
            title = "Token expired. Please login again",
            confirm = null,
            dismiss = null,
            onConfirm = null,
            onCancel = null,
            true,
            false,
        )
    }

    // Confirming finishes the host activity. If there is no activity, the dialog just closes.
    if (showDialogExit) {
        CommonAlertDialog(
            onDismiss = { showDialogExit = false },
            type = AlertType.CONFIRMATION,
            title = "Are you sure you want to exit the app?",
            confirm = "Exit",
            dismiss = "Cancel",
            onConfirm = {
                showDialogExit = false
                activity?.finish()
            },
            onCancel = { showDialogExit = false },
        )
    }

    // While sync is Loading, the progress dialog is shown if the syncer reports progress.
    // Otherwise updateProgress is started in the view model's scope, so it keeps running even if
    // this branch leaves composition. The plain loading indicator shows only when sync is not
    // Loading.
    if (syncState.value is SyncState.Loading) {
        if (syncProgress.value.isSyncProgress) {
            SyncProgressDialog(syncProgress.value)
        } else {
            // Keyed on Unit, so it starts again each time this else branch enters composition.
            LaunchedEffect(Unit) {
                homeViewModel.viewModelScope.launch {
                    homeViewModel.updateProgress()
                }
            }
        }
    } else if (isLoading.value) {
        LoadingIndicator()
    }

    // A null status shows nothing. True shows a success dialog and false an attention dialog, and
    // every way of closing it clears the status, which hides the dialog.
    internetStatus.value?.let { isConnected ->
        CommonAlertDialog(
            onDismiss = { homeViewModel.clearInternetStatus() },
            type = if (isConnected) AlertType.SUCCESS else AlertType.ATTENTION,
            title = if (isConnected) "Internet connection is active!" else "No live internet connection found.",
            confirm = "OK",
            dismiss = null,
            onConfirm = { homeViewModel.clearInternetStatus() },
            onCancel = { homeViewModel.clearInternetStatus() },
        )
    }

    // Called for each distinct sync state, including the first one collected, with the context
    // passed through to the view model.
    LaunchedEffect(syncState.value) {
        homeViewModel.onSyncStateChanged(context, syncState.value)
    }
}
