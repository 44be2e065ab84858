package inspection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import actionplan.ChecklistItemSubmitter
import actionplan.ChecklistItemUpdater
import actionplan.StartActionPlanViewModel
import app.analytics.AuditType
import app.checklist2.ListViewModel
import app.checklist3.ActionPlanListContent
import app.sync.AppUtils
import app.sync.NetworkStateHolder
import app.ui.audit.TordaRaTopBar
import app.ui.audit.isOnline
import app.ui.sales2.userFlow
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import app.analytics.AppType
import kotlinx.coroutines.launch

/**
 * An audit's action plan to approve (action_plan_approve_screen for the store audit,
 * marshall_audit_action_plan_approve_screen for the marshall audit; missing everywhere, written
 * over the approver's view model and the action plan list): the branch's items of the layer on the
 * route's date; approve submits an item as completed and reject sends it back as a pending action
 * (PATCH checklists/submissions/{submissionId}); a failed call shows the server's message. A null
 * view model (the graph's store call) is the Hilt one.
 */
@Composable
fun ActionPlanApproveScreen(
    navController: NavController,
    layerId: Int,
    layerName: String,
    breadcrumb: String,
    actionPlanViewModel: StartActionPlanViewModel? = null,
    listViewModel: ListViewModel,
    branchId: Long,
    date: String,
    actions: NetworkStateHolder,
) {
    val viewModel = actionPlanViewModel ?: hiltViewModel<StartActionPlanViewModel>()
    val items by viewModel.displayedItemsState.collectAsState()
    val isLoading by viewModel.loadingState.collectAsState()
    val errorMessage by viewModel.errorMessageState.collectAsState()
    val percent by viewModel.progress.collectAsState()
    val user by listViewModel.userFlow.collectAsState()
    val online by actions.isOnline.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val branchName = user?.branches?.firstOrNull { it.branchId == branchId.toInt() }?.branchName ?: ""

    LaunchedEffect(layerId, branchId, date) {
        // The approver's load: the branch's items of the layer on the route's date (today for none) from the server.
        viewModel.loadTodayTasks(layerId, AppUtils.todayOrDate(date), branchId)
    }

    val approve: (ixnozo.worknestbarista.data.dto.ChecklistItemDetailData) -> Unit = { ChecklistItemUpdater(viewModel).submitItem(it, AuditType.ACTION_PLAN) }
    val reject: (ixnozo.worknestbarista.data.dto.ChecklistItemDetailData) -> Unit = { item ->
        viewModel.viewModelScope.launch { ChecklistItemSubmitter(viewModel, item, false).submit() }
    }
    Box(Modifier.fillMaxSize()) {
        Image(painterResource(getThemeForCompany(AppType.BARISTA).innerPageBackgroundDrawableRes), contentDescription = null,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Scaffold(modifier = Modifier.fillMaxSize(), containerColor = Color.Transparent, topBar = { TordaRaTopBar(navController) }) { padding ->
            ActionPlanListContent(
                1, padding, online, isLoading, errorMessage, items, listState, user,
                approve, approve, reject, {}, {}, { _, _ -> }, {}, {}, context, true, { _, _ -> }, emptyMap(), true, {},
                "${breadcrumb.replace('+', ' ')} | ${layerName.replace('+', ' ')}", branchName, date, percent,
            )
        }
    }
}
