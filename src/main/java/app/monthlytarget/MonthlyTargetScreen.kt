/*
 * Draws the monthly target screen and the card used for each month. MonthlyTargetScreen collects
 * state flows from MonthlyTargetViewModel and UserViewModel, and passes them to a list with a
 * themed full-screen background behind it. Three LaunchedEffect blocks reload targets, rebuild
 * them for the branch, and scroll to the top when the list changes. The local flag createExpanded
 * is shared: ListContent receives it, and when it is true a year picker dialog is shown. A
 * non-null view model error opens ModifyTargetDialog.
 */
package app.monthlytarget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.sync.PermissionService as GroupList
import common.compareAmounts
import androidx.navigation.NavHostController
import java.time.LocalDate
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.MonthlyTargetData
import user.UserViewModel

@Composable
fun MonthlyTargetCard(
    data: MonthlyTargetData,
    onModifyTargetClick: (String) -> Unit,
    bankCallbacks: GroupList
) {
    // The icon is chosen in order. A current month that has a target always gets the think icon.
    // Otherwise the icon follows compareAmounts(targetAmount, totalSales): true gives happy_face,
    // false gives sad_face, and null gives no icon at all.
    val faceIcon = when {
        data.isCurrentMonth && data.targetAmount != null -> R.mipmap.think
        else -> when (compareAmounts(
            data.targetAmount,
            data.totalSales
        )) {
            true -> R.mipmap.happy_face
            false -> R.mipmap.sad_face
            null -> null
        }
    }

    // The icon may be null here, so MonthlyTargetCardContent must handle a card with no face icon.
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        MonthlyTargetCardContent(data, bankCallbacks, onModifyTargetClick, faceIcon)
    }
}

@Composable
fun MonthlyTargetScreen(
    navigator: NavHostController,
    monthlyTargetViewModel: MonthlyTargetViewModel = hiltViewModel(),
    listViewModel: UserViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onBranchSelected: (String) -> Unit = monthlyTargetViewModel::onModifyTargetClick,
    branchId: Long
) {

    val themeState = monthlyTargetViewModel.themeState.collectAsState()
    val pageState = monthlyTargetViewModel.targets.collectAsState()
    val userState = listViewModel.userState.collectAsState()
    val userState0 = userState.value
    // The name is recomputed only when the user state or branchId changes. Each branch's branchId
    // is converted to Long before comparing. The result is null when there is no user, no
    // branches, or no match.
    val branchName = remember(userState0, branchId) {
        userState0?.branches
            ?.firstOrNull { it.branchId?.toLong() == branchId }
            ?.branchName
    }
    val error = monthlyTargetViewModel.error.collectAsState()
    val uiStateFlow = monthlyTargetViewModel.uiStateFlow.collectAsState()
    val loading = monthlyTargetViewModel.loading.collectAsState()
    val saving = monthlyTargetViewModel.saving.collectAsState()

    // With no user loaded this is an empty list, so GroupList is still built, just with no group
    // names.
    val groups = userState0?.groups?.map { it.groupName } ?: emptyList()

    // This is not wrapped in remember, so a new GroupList is built on every recomposition of this
    // screen.
    val bankCallback = GroupList(groups)
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val showDialog = remember { mutableStateOf<String?>(null) }
    val showDatePicker0 = remember { mutableStateOf(false) }
    val createExpanded = remember { mutableStateOf(false) }

    val yearsState = monthlyTargetViewModel.yearState.collectAsState()
    val currentYear = LocalDate.now().year
    // Eleven years, from five before to five after the current year. Because of remember, the
    // range is fixed when the screen first composes.
    val years = remember { (currentYear - 5..currentYear + 5).toList() }

    // Each new uiStateFlow value closes the local dialog flags and reloads targets. This also runs
    // once when the screen first composes.
    LaunchedEffect(uiStateFlow.value) {
        showDatePicker0.value = false
        showDialog.value = null
        monthlyTargetViewModel.loadTargets()
    }

    val monthlyTargets = pageState.value
    // It scrolls only when the new list is non-empty, which avoids animating an empty list.
    LaunchedEffect(monthlyTargets) {
        if (pageState.value.isNotEmpty()) listState.animateScrollToItem(0)
    }

    // Targets are rebuilt for the branch whenever the user state or branchId changes, so loaded
    // branch data is picked up.
    LaunchedEffect(userState.value, branchId) {
        monthlyTargetViewModel.buildMonthlyTargets(branchId)
    }

    val themeState0 = themeState.value
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background
        Image(
            painter = painterResource(themeState0.innerPageBackground2DrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Foreground UI
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                ScreenContent(
                    navigator,
                    onBack
                )
            }
        ) { padding ->
            ListContent(
                padding,
                branchName,
                yearsState.value,
                createExpanded,
                listState,
                pageState.value,
                onBranchSelected,
                bankCallback
            )
        }
    }

    val error0 = error.value
    // While an error is set, this dialog stays open. Dismissing clears the error. Confirming
    // passes the error value, read at click time, with the entered amount to updateTarget.
    if (error0 != null) {
        ModifyTargetDialog(
            true,
            { monthlyTargetViewModel.clearError() },
            { amount -> monthlyTargetViewModel.updateTarget(error.value, amount) },
            error0
        )
    }

    val showYear = createExpanded.value
    // Picking a year stores it in the view model and closes the dialog. The confirm button has no
    // label and only closes the dialog.
    if (showYear) {
        AlertDialog(
            onDismissRequest = { createExpanded.value = false },
            confirmButton = { androidx.compose.material3.TextButton(onClick = { createExpanded.value = false }) {} },
            title = { Text("Select year") },
            text = {
                DatePanelContent(
                    years = years,
                    onSelectYear = { year ->
                        monthlyTargetViewModel.setSelectedYear(year)
                        createExpanded.value = false
                    },
                    selectedYear = yearsState.value
                )
            }
        )
    }
}
