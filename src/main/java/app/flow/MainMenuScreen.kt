@file:JvmName("MainMenuScreenKt")

package app.flow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.FlowType
import app.analytics.MessageType
import app.checklist2.ListViewModel
import app.di.AppRoute
import java.net.URLEncoder
import app.camera2.ScreenLoadCoroutine
import app.menu.userState
import app.sync.NetworkStateHolder
import app.ui.audit.TordaRaTopBar
import app.ui.screens.ComposeScreenLambda
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.CommonAlertDialog

/**
 * The module menu (main_menu/{menuTitle}; the compiled restart lambda
 * androidx/compose/animation/core/p_2 calls it with these five values): the menu's items load from
 * the stored layers for [menu] and the user (ScreenLoadCoroutine, as BackgroundTaskLambda kind 3
 * launches it), the bar is back and about (sales/dashboard/ComposeScreenLambda kind 14's), and the
 * body ComposeScreenLambda kind 4 draws the title, the spinner or error, the item grid and the
 * offline banner. Its source form MainMenuScreenKt.kt (another design) stays out.
 */
@Composable
fun MainMenuScreen(
    navigator: NavController,
    menu: String,
    vm: ListViewModel = hiltViewModel(),
    mm: MainMenuViewModel = hiltViewModel(),
    actions: NetworkStateHolder
) {
    val user = vm.userState.collectAsState()
    val items = mm.menuItems.collectAsState()
    val isLoading = mm.isLoading.collectAsState()
    val error = mm.error.collectAsState()
    val hasInternet = actions.stateFlow.collectAsState()
    val theme = mm.theme.collectAsState()
    val showMaintenance = remember { mutableStateOf(false) }
    // Screens at least 600 dp wide get three columns, narrower ones two.
    val columns = if (LocalConfiguration.current.screenWidthDp >= 600) GridCells.Fixed(3) else GridCells.Fixed(2)
    val location = (user.value as UserDto?)?.branches?.lastOrNull()?.branchName

    LaunchedEffect(user.value, menu) {
        ScreenLoadCoroutine(mm, user.value as UserDto?, menu, null).invoke(this)
    }

    // Each request navigates once and is cleared (MenuNavigationFlow's routes for the category
    // menu, the marshall audit menu and the branch status; TordaRaDelegationFlow's for the store
    // audit and the checklist; ActionCoroutine kind 10's loyalty search).
    val menuNavigation = mm.menuNavigation.collectAsState()
    val auditMenuNavigation = mm.auditMenuNavigation.collectAsState()
    val branchStatusNavigation = mm.branchStatusNavigation.collectAsState()
    val storeAuditNavigation = mm.storeAuditNavigation.collectAsState()
    val detailNavigation = mm.detailNavigation.collectAsState()
    val searchEvents = mm.searchEvents.collectAsState()
    LaunchedEffect(menuNavigation.value) {
        menuNavigation.value?.let {
            navigator.navigate("menu/${it.layerId}/${it.layerName}?breadcrumb=" + URLEncoder.encode(menu, "UTF-8"))
            mm.menuNavigation.value = null
        }
    }
    LaunchedEffect(auditMenuNavigation.value) {
        auditMenuNavigation.value?.let {
            navigator.navigate(AppRoute.cyleRixMenu.buildMenuRoute(it.layerId, it.layerName, menu, 0L, null))
            mm.auditMenuNavigation.value = null
        }
    }
    LaunchedEffect(branchStatusNavigation.value) {
        branchStatusNavigation.value?.let {
            val breadcrumb = menu + " | " + it.layerName.replace('+', ' ')
            navigator.navigate("branch_status_screen/${it.layerId}/${android.net.Uri.encode(it.layerName)}/${android.net.Uri.encode(breadcrumb)}?category=" + URLEncoder.encode("", "UTF-8"))
            mm.branchStatusNavigation.value = null
        }
    }
    LaunchedEffect(storeAuditNavigation.value) {
        storeAuditNavigation.value?.let {
            // TordaRaDelegationFlow's switch on the user's app flow: a manager opens the store audit
            // menu, an outlet user with an outlet that outlet's audit list, anyone else the outlets.
            val current = user.value as UserDto?
            val branchId = current?.branches?.firstOrNull()?.branchId
            navigator.navigate(when {
                current?.appFlow == FlowType.MANAGER_FLOW -> AppRoute.tordaRaMenu.buildMenuRoute(it.layerId, it.layerName, menu, null, null)
                current?.appFlow == FlowType.USER_FLOW && branchId != null ->
                    AppRoute.tordaRaListScreen.buildTordaRaListRoute(it.layerId.toLong(), it.layerName, menu, branchId.toLong(), null)
                else -> AppRoute.buildDefaultTordaRaScreenRoute(it.layerId, 24, it.layerName, menu, null)
            })
            mm.storeAuditNavigation.value = null
        }
    }
    LaunchedEffect(detailNavigation.value) {
        detailNavigation.value?.let {
            val branchIds = (user.value as UserDto?)?.branches?.mapNotNull { branch -> branch.branchId } ?: emptyList()
            navigator.navigate(AppRoute.checklistItemDetail.buildChecklistRoute(it.layerId, it.layerName, menu, "", branchIds, null))
            mm.detailNavigation.value = null
        }
    }
    LaunchedEffect(searchEvents.value) {
        if (searchEvents.value) {
            navigator.navigate("loyalty_search_screen")
            mm.searchEvents.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource((theme.value as CompanyTheme).innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { TordaRaTopBar(navigator) }
        ) { innerPadding ->
            remember(menu, location, columns, mm) {
                ComposeScreenLambda(menu, location, user, columns, items, mm, isLoading, error, showMaintenance, hasInternet)
            }(innerPadding)
        }
    }

    if (showMaintenance.value) {
        CommonAlertDialog(onDismiss = { showMaintenance.value = false }, type = MessageType.ATTENTION, title = "Coming Soon")
    }
}
