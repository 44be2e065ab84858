/*
 * Shows a category's menu over a themed background image and recomposes whenever any of the
 * collected view-model or network states changes. On entry it loads data for the branch. When the
 * save-enabled state becomes true, it fetches instance orders for the title and navigates to the
 * audit route, passing the value the callback receives. A confirmation dialog whose Yes generates
 * tasks is layered above the content, and a full-screen loading indicator is layered above
 * everything.
 */
package cylerix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ui.components.CommonAlertDialog
import ui.components.FullScreenLoadingIndicator
import app.sync.NetworkStateHolder
import menu.MenuListViewModel
import app.analytics.MessageType
import app.di.AppRoute
import androidx.navigation.NavController as AppNavigator

@Composable
fun CyleRixCategoryMenuScreen(
    navigator: AppNavigator,
    branchId: Int,
    categoryId: String,
    title: String,
    companyId: Long,
    categoryName: String,
    listViewModel: MenuListViewModel = hiltViewModel(),
    categoryMenuViewModel: CategoryMenuViewModel = hiltViewModel(),
    networkStateHolder: NetworkStateHolder
) {
    // Each collectAsState turns a flow into state read here, so any emission recomposes this
    // screen with the latest values.
    val menuList by listViewModel.menuList.collectAsState()
    val isLoading by categoryMenuViewModel.loadingState.collectAsState()
    val screenState by categoryMenuViewModel.screenState.collectAsState()
    val theme by categoryMenuViewModel.themeState.collectAsState()
    val error by categoryMenuViewModel.errorState.collectAsState()
    val networkState by networkStateHolder.stateFlow.collectAsState()
    val isSyncing by categoryMenuViewModel.refreshingState.collectAsState()
    val isDialogVisible by categoryMenuViewModel.dialogVisibleState.collectAsState()
    val isSaveEnabled by categoryMenuViewModel.saveEnabledState.collectAsState()
    val selectedMenuItem by categoryMenuViewModel.selectedItemState.collectAsState()

    // Every '+' becomes a space, so "Daily+Check" becomes "Daily Check"; this cleaned title feeds
    // the fetch, the route and the content, while rawTitle keeps the original.
    val cleanTitle = title.replace('+', ' ')

    // Keyed on branchId, so initData runs when the screen enters composition and again only if
    // branchId changes, not on ordinary recomposition.
    LaunchedEffect(branchId) {
        categoryMenuViewModel.initData(branchId)
    }

    // Reruns whenever isSaveEnabled changes but fetches only when it is true; the value handed to
    // onNavigate becomes the start marshall audit's category.
    LaunchedEffect(isSaveEnabled) {
        if (isSaveEnabled) {
            // The navigate callback captures this composition's branchId, categoryId, cleaned
            // title, companyId and categoryName alongside the value it receives.
            categoryMenuViewModel.fetchFromCyleRixInstanceOrders(
                formName = cleanTitle,
                onNavigate = {
                    navigator.navigate(AppRoute.startCyleRixScreen.buildAuditRoute(branchId, categoryId, cleanTitle, companyId, categoryName, it))
                }
            )
        }
    }

    // Children are drawn in order, so the background sits at the bottom, then the scaffold, then
    // the dialog, with the loading indicator on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background Image Layer
        Image(
            painter = painterResource(id = theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // A transparent container color keeps the background image visible behind the top bar and
        // content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                composeCyleRixMenu(
                    navigator = navigator
                )
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            CyleRixCategoryMenuContent(
                companyId = companyId,
                menuList = menuList,
                title = cleanTitle,
                networkState = networkState,
                screenState = screenState,
                navigator = navigator,
                branchId = branchId,
                categoryId = categoryId,
                categoryMenuViewModel = categoryMenuViewModel,
                categoryName = categoryName,
                isSyncing = isSyncing,
                error = error,
                rawTitle = title,
            )
        }

        // Both conditions are needed: a visible flag with no selected item shows nothing, and the
        // message interpolates the selected item.
        if (isDialogVisible && selectedMenuItem != null) {
            // Dismiss and No only clear the dialog flag; Yes passes companyId narrowed with toInt
            // and the selected item as the category.
            CommonAlertDialog(
                onDismiss = {
                    categoryMenuViewModel.dialog(false)
                },
                messageType = MessageType.CONFIRMATION,
                retryMessage = "No tasks generated today for $selectedMenuItem. Please generate tasks.",
                retryButtonMessage = "Yes",
                cancelButtonMessage = "No",
                onRetryClick = {
                    selectedMenuItem?.let { itemId ->
                        categoryMenuViewModel.generateTasks(
                            companyId = companyId.toInt(),
                            branchId = branchId,
                            categoryId = itemId
                        )
                    }
                },
                onCancelClick = {
                    categoryMenuViewModel.dialog(false)
                }
            )
        }

        // Syncing alone covers the screen only when screenState is not empty; for example,
        // isLoading false, isSyncing true and an empty screenState show no indicator.
        if (isLoading || (isSyncing && screenState.isNotEmpty())) {
            FullScreenLoadingIndicator()
        }
    }
}
