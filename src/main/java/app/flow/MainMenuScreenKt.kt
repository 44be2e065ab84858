/*
 * Renders the main menu: a themed background, a toolbar, a status row and a grid built from the
 * fixed menuItems list, all driven by state collected from ListViewModel, MainMenuViewModel and
 * NetworkStateHolder. Grid clicks go to MainMenuViewModel.onItemClick, and navigation requests
 * come back through several nullable flows. A LaunchedEffect keyed on each of those flows calls
 * the matching NavigationProvider method and then the matching clear call. Other effects reload
 * layers and status when the branch, user or NIC changes, watch for inactivity, and open the login
 * screen when the logout flow turns true. GridCell draws one tile and BeaconIcon draws a pulsing
 * status dot.
 */
package app.flow

import android.util.Log

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import components.AppToolBar
import ui.components.CommonAlertDialog
import app.analytics.MessageType
import kotlinx.coroutines.delay
import navigation.NavigationProvider
import app.sync.NetworkStateHolder
import route.ListRoute
import app.checklist2.ListViewModel
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Static entries shared by every MainMenuScreen. Their order is the grid order, and each id feeds
 * the grid item key, so ids must stay unique. Titles are compared literally in MainMenuScreen and
 * GridCell, so renaming an entry changes which branch those checks take.
 */
val menuItems = listOf(
    MainMenuUiItem(1, 1, "Daily Shift", R.mipmap.genaral_tasks, "PENDING", false, Color(0xFFE57373)),
    MainMenuUiItem(2, 2, "Closing Checklist", R.mipmap.daily_task_menu, "COMPLETED", false, Color(0xFF81C784)),
    MainMenuUiItem(7, 3, "Store Audit", R.mipmap.store_audit_menu, "PARTIAL", true, Color(0xFFFFB74D)),
    MainMenuUiItem(4, 4, "Cash Management", R.mipmap.outlet_menu, "LOCKED", false, Color.Gray)
)

/**
 * Both view models default to hiltViewModel() instances from the current ViewModelStoreOwner. The
 * NIC is handed to view-model and navigation calls through toString().
 */
@Composable
fun MainMenuScreen(
    navigationProvider: NavigationProvider,
    userNic: String?,
    vm: ListViewModel = hiltViewModel(),
    mm: MainMenuViewModel = hiltViewModel(),
    networkStateHolder: NetworkStateHolder
) {
    // Each collectAsState turns a flow into Compose state. A new emission recomposes the screen
    // and restarts any LaunchedEffect keyed on that value.
    val selectedBranch by vm.selectedBranch.collectAsState()
    val layers by mm.layersFlow.collectAsState()
    val loadingState by mm.loadingFlow.collectAsState()
    val statusState by mm.menuFlow.collectAsState()
    val detailState by mm.detailsState.collectAsState()
    val navData by mm.menuNavigation.collectAsState()
    val branchNavData by mm.branchNavigation.collectAsState()
    val screenNavData by mm.screenNavigation.collectAsState()
    val tordaRaBranchNavData by mm.branchNavigationData.collectAsState()
    val tokenExpired by mm.logoutFlow.collectAsState()
    val left_user by vm.userState.collectAsState()
    // Comes from LiveData through observeAsState, so it is null until the LiveData holds a value.
    // The inactivity check treats null as the current time.
    val lastInteractionTime by vm.lastInteractionTime.observeAsState()
    // The dialog flags live in remember. They survive recomposition but start again as false if
    // the screen leaves composition.
    var showTokenExpiredDialog by remember { mutableStateOf(false) }

    val currentRoute by vm.currentRoute.collectAsState()
    val themeState by mm.themeFlow.collectAsState()
    var showToast by remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    // Screens at least 600 dp wide get three columns and narrower ones get two. For example, a 411
    // dp phone shows the four items as two rows of two, while an 800 dp tablet shows a row of
    // three and then one.
    val columns = if (configuration.screenWidthDp >= 600) GridCells.Fixed(3) else GridCells.Fixed(2)

    // The status row shows the name of the last branch in the user's list. It is recomputed only
    // when the user object changes and is null when there is no user or no branches.
    val location = remember(left_user) { left_user?.branches?.lastOrNull()?.branchName }

    val networkStatus by networkStateHolder.stateFlow.collectAsState()
    // Recomputed only when left_user changes. mapNotNull drops branches whose branchId is null, so
    // branches with ids 5, null and 9 give [5, 9]. With no user or no branch list the result is an
    // empty list. The result is passed to the TordaRa detail navigation.
    val branchIds = remember(left_user) {

        Log.d("BranchStatusScreen", "Recalculating branchIds. User: ${left_user?.nic}")
        val ids = left_user?.branches?.mapNotNull { br ->
            val bid = br.branchId
            Log.d("BranchStatusScreen", "Mapping branch: ${br.branchName}, ID: $bid")
            bid
        } ?: emptyList()
        Log.d("BranchStatusScreen", "Calculated branchIds: $ids")
        ids
    }

    // Flags the session as expired once the user has been inactive for too long
    LaunchedEffect(lastInteractionTime, left_user) {
        // A new interaction time or user restarts this effect, which cancels the running loop and
        // starts the one-minute wait again. Without a user the loop never starts.
        if (left_user == null) return@LaunchedEffect
        while (true) {
            delay(60_000L) // Check every minute
            // If the last interaction was 31 minutes ago, the difference is 1,860,000 ms, which is
            // above the 1,800,000 ms limit, so the flag is set and the loop stops. Because checks
            // run once a minute, the dialog can appear up to about a minute after the limit
            // passes. A null time gives a difference of about zero.
            val inactivityDuration = System.currentTimeMillis() - (lastInteractionTime ?: System.currentTimeMillis())
            if (inactivityDuration > 1_800_000L) { // 30 minutes in milliseconds
                showTokenExpiredDialog = true
                break
            }
        }
    }

    // Runs again whenever the selected branch, the user or the NIC changes. It requests layers
    // first and then the status for the selected branch. It is skipped while no user is loaded.
    LaunchedEffect(selectedBranch, left_user, userNic) {
        if (left_user == null) return@LaunchedEffect
        mm.getLayersNoMemo(userNic.toString())
        mm.getStatus(selectedBranch, userNic.toString())
    }

    // For every non-null menu target, the code waits 200 ms, calls the matching navigation method,
    // and only then calls clearMenuNavigation. A null value does nothing.
    LaunchedEffect(navData) {
        navData?.let { data ->
            when (data) {
                is MenuScreenNavigationData.DailyTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyTask()
                    mm.clearMenuNavigation()
                }
                is MenuScreenNavigationData.TordaRa -> {
                    delay(200)
                    navigationProvider.navigateToTordaRa()
                    mm.clearMenuNavigation()
                }
                is MenuScreenNavigationData.Maintenance -> {
                    delay(200)
                    navigationProvider.navigateToMaintenance()
                    mm.clearMenuNavigation()
                }
                is MenuScreenNavigationData.DailyClosingTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyClosingTask()
                    mm.clearMenuNavigation()
                }
            }
        }
    }

    // Same navigate-then-clear pattern as menu navigation, but TordaRa here passes session
    // values taken from the user.
    LaunchedEffect(branchNavData) {
        branchNavData?.let { data ->
            when (data) {
                is MenuScreenNavigationData.DailyTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyTask()
                    mm.clearBranchNavigation()
                }
                is MenuScreenNavigationData.TordaRa -> {
                    delay(200)
                    // With at least three non-null entries in working_session, each argument is the
                    // first two characters of entries 0, 1 and 2. Otherwise no session values are passed.
                    val sessions = left_user?.assigned?.working_session
                    // With working_session ["Morning", "Evening", "Night"], the values become
                    // "Mo", "Ev" and "Ni". A shorter entry such as "A" stays "A", because take(2)
                    // returns the whole string. With only two entries, s2 is null and the call
                    // without arguments is used.
                    val s0 = sessions?.getOrNull(0)?.take(2)
                    val s1 = sessions?.getOrNull(1)?.take(2)
                    val s2 = sessions?.getOrNull(2)?.take(2)
                    if (s0 != null && s1 != null && s2 != null) {
                        navigationProvider.navigateToTordaRa(s0, s1, s2)
                    } else {
                        navigationProvider.navigateToTordaRa()
                    }
                    mm.clearBranchNavigation()
                }
                is MenuScreenNavigationData.Maintenance -> {
                    delay(200)
                    navigationProvider.navigateToMaintenance()
                    mm.clearBranchNavigation()
                }
                is MenuScreenNavigationData.DailyClosingTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyClosingTask()
                    mm.clearBranchNavigation()
                }
            }
        }
    }

    // Follows the same wait, navigate and clear sequence as menu navigation, but clears through
    // clearScreenNavigation.
    LaunchedEffect(screenNavData) {
        screenNavData?.let { data ->
            when (data) {
                is MenuScreenNavigationData.DailyTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyTask()
                    mm.clearScreenNavigation()
                }
                is MenuScreenNavigationData.TordaRa -> {
                    delay(200)
                    navigationProvider.navigateToTordaRa()
                    mm.clearScreenNavigation()
                }
                is MenuScreenNavigationData.Maintenance -> {
                    delay(200)
                    navigationProvider.navigateToMaintenance()
                    mm.clearScreenNavigation()
                }
                is MenuScreenNavigationData.DailyClosingTask -> {
                    delay(200)
                    navigationProvider.navigateToDailyClosingTask()
                    mm.clearScreenNavigation()
                }
            }
        }
    }

    // Only BranchSelectionRoute is acted on: the code navigates and then calls clearRoute on the
    // list view model. Any other route, including null, falls into the empty else branch.
    LaunchedEffect(currentRoute) {

        when (currentRoute) {
            is ListRoute.BranchSelectionRoute -> {
                navigationProvider.navigateToBranchSelection()
                vm.clearRoute()
            }
            else -> {}
        }
    }

    // Unlike the other detail targets, only TordaRa waits 200 ms before navigating.
    LaunchedEffect(detailState) {
        // DailyTask, Maintenance, DailyClosingTask and WifiSelection take the NIC and date from
        // the navigation data. TordaRa instead uses this screen's userNic parameter and the
        // branchIds computed above. Every case clears the detail state after navigating.
        detailState?.let { data ->
            when (data) {
                is DetailsScreenNavigationData.DailyTask -> {
                    navigationProvider.navigateToBranchSelectionScreen(data.userNic.toString(),data.date.toString(),sessionSelected = false, branchId = data.branch,)
                    mm.clearDetailState()
                }
                is DetailsScreenNavigationData.TordaRa -> {
                    delay(200)
                    navigationProvider.navigateToTordaRa(userNic.toString(), branchIds)
                    mm.clearDetailState()
                }
                is DetailsScreenNavigationData.Maintenance -> {
                    navigationProvider.navigateToBranchSelectionM(data.userNic, data.date)
                    mm.clearDetailState()
                }
                is DetailsScreenNavigationData.DailyClosingTask -> {
                    navigationProvider.navigateToBranchSelectionCL(userNic = data.userNic.toString(), date = data.date.toString(),)
                    mm.clearDetailState()
                }
                is DetailsScreenNavigationData.WifiSelection -> {
                    navigationProvider.navigateToBranchSelectionWiFi(data.userNic,data.date,data.branch)
                    mm.clearDetailState()
                }
            }
        }
    }

    // Both branch-level TordaRa targets wait 200 ms, pass the NIC, date and branch carried in the
    // data, and then call clearTordaRaBranchNavigation.
    LaunchedEffect(tordaRaBranchNavData) {
        tordaRaBranchNavData?.let { data ->
            when (data) {
                is MenuScreenNavigationBranchData.TordaRaSelection -> {
                    delay(200)
                    navigationProvider.navigateToBranchSelectionTordaRaSelection(data.userNic,data.date,data.branch)
                    mm.clearTordaRaBranchNavigation()
                }
                is MenuScreenNavigationBranchData.TordaRaAssignee -> {
                    delay(200)
                    navigationProvider.navigateToBranchAssignee(data.userNic,data.date,data.branch)
                    mm.clearTordaRaBranchNavigation()
                }
            }
        }
    }

    // The effect restarts only when the value changes. A flow that stays true therefore triggers
    // one navigation to login, and false does nothing.
    LaunchedEffect(tokenExpired) {
        if (tokenExpired) {
            navigationProvider.navigateToLogin()
        }
    }

        // The background image fills the Box behind a Scaffold with a transparent container, so
        // the themed drawable shows under both the toolbar and the content. A new theme value
        // swaps the drawable.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(themeState.innerPageBackgroundDrawableRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                containerColor = Color.Transparent,
                topBar = {
                    AppToolBar(navigationProvider)
                }
            ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
            ) {

                // branchId and location both come from the user's last branch. The beacon callback
                // calls getLayers, while the startup effect calls getLayersNoMemo.
                MainMenuRow(
                    branchId = left_user?.branches?.lastOrNull()?.branchId,
                    location = location,
                    layerDto = layers,
                    loadingState = loadingState,
                    statusState = statusState,
                    onBeacon = {
                        mm.getLayers(userNic.toString())
                    },
                    vm = mm,
                    netState = networkStatus
                )

                Spacer(modifier = Modifier.height(8.dp))
                LazyVerticalGrid(
                    columns = columns,
                    contentPadding = PaddingValues(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Keys built from the item id let Compose keep each cell's state, including
                    // its running blink transition, attached to the same item if the list order
                    // changes.
                    items(
                        items = menuItems,
                        key = { item -> "main_menu_list_${item.id}" }
                    ) { item: MainMenuUiItem ->
                        GridCell(
                            item = item,
                            user = left_user,
                            onItemClick = { clickedItem ->
                                if (clickedItem.title == "Cash Management") {
                                    // Show Coming Soon alert
                                    showToast = true
                                } else {
                                    // Only the "Cash Management" title opens the Coming Soon
                                    // dialog. Every other item goes to onItemClick with the NIC,
                                    // and the resulting navigation arrives through the flows
                                    // handled above.
                                    mm.onItemClick(clickedItem, userNic.toString())
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // Appears after the inactivity limit. Dismissing it hides the dialog and calls
    // dismissLogoutDialog on the list view model.
    if (showTokenExpiredDialog) {
        CommonAlertDialog(
            onDismissRequest = {
                showTokenExpiredDialog = false
                vm.dismissLogoutDialog()
            },
            icon = MessageType.ATTENTION,
            dialogText = "Token expired. Please login again",
            showOverall = true,
            inThemeColor = false
        )
    }

    // Shows a plain "Coming Soon" alert, which only its dismiss callback closes.
    if (showToast) {
        CommonAlertDialog(
            onDismissRequest = { showToast = false },
            icon = MessageType.ATTENTION,
            dialogText = "Coming Soon"
        )
    }
}

/**
 * Draws one menu tile and passes the item back unchanged through onItemClick. The user only
 * affects the icon's colour saturation.
 */
@Composable
fun GridCell(
    item: MainMenuUiItem,
    user: UserDto?,
    onItemClick: (MainMenuUiItem) -> Unit
) {
    // A tile is highlighted only when its item has pending overdue tasks and its title is neither
    // "Store Audit" nor "Maintenance". For example, "Store Audit" has the flag set to true in
    // menuItems but stays unhighlighted.
    val isHighPriority = item.title == "Store Audit" || item.title == "Maintenance"
    val isHighlighted = item.hasPendingOverdueTasks && !isHighPriority

    // Highlighted tiles fade from white to a light tint over 1000 ms and back, repeating forever.
    // For other tiles both ends are white, so the colour never changes even though the transition
    // still runs.
    val infinite = rememberInfiniteTransition(label = "blinkingBackground")
    val bgColor by infinite.animateColor(
        initialValue = Color.White,
        targetValue = if (isHighlighted) Color(0xFFFFEBEE) else Color.White,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "bgColor"
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.983871f)
            .clickable { onItemClick(item) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = {
            Box(modifier = Modifier
                .fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        // A null user counts the same as an empty branch list. Saturation 0
                        // renders the icon in greyscale, and 1 leaves its colours unchanged.
                        Image(
                            painter = painterResource(id = item.iconRes),
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.colorMatrix(
                                ColorMatrix().apply {
                                    // Grey out the icon while the user has no branch assigned
                                    setToSaturation(
                                        if (user?.branches.isNullOrEmpty()) 0f else 1f
                                    )
                                }
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // The title turns red only on highlighted tiles and wraps to at most two
                    // lines.
                    Text(
                        text = item.title,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        color = if (isHighlighted) Color.Red else Color.Black,
                        maxLines = 2,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    )
}

/**
 * Beacon icon for status indicator
 */
@Composable
fun BeaconIcon(modifier: Modifier = Modifier) {
    // Scale and alpha share one transition with the same 800 ms easing, so the halo grows as it
    // fades. At scale 1.3 the alpha reaches 0.3, and at scale 0.7 it is back to 1.
    val infiniteTransition = rememberInfiniteTransition(label = "beaconPulse")

    val scale by infiniteTransition.animateFloat(
        initialValue = 0.7f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    Canvas(modifier = modifier.size(20.dp)) {

        // The halo uses 40% of the current alpha, and its radius is half the smaller side times
        // scale. In the 20 dp canvas the radius therefore swings between 7 dp and 13 dp, and at
        // the top of the swing it draws past the 10 dp half-width.
        drawCircle(
            color = Color(0xFF0CAB24).copy(alpha = alpha * 0.4f),
            radius = (size.minDimension / 2) * scale,
            center = Offset(size.width / 2, size.height / 2)
        )


        // The inner dot keeps a fixed 5 dp radius in the 20 dp canvas, and only its alpha pulses.
        drawCircle(
            color = Color(0xFF0CAB24).copy(alpha = alpha),
            radius = (size.minDimension / 2) * 0.5f,
            center = Offset(size.width / 2, size.height / 2)
        )
    }
}
