/*
 * Builds the sales dashboard: a full-screen Compose screen that collects many flows from
 * SalesDashboardViewModel and the saved user from ListViewModel, then hands them to
 * SalesDashboardContent inside a transparent Scaffold drawn over a background image. A
 * PermissionService is built from the user's group names on each recomposition and passed down
 * with the data. Dialogs for the date, the outlet scope, the branch list and a full-screen chart
 * show only while their view model flags say so, and every choice made in them goes back as a view
 * model call. Effects keyed on screenKey, timestamp and the user start reloads. The file-level
 * opt-in allows experimental Material 3 APIs such as the date picker.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sales.dashboard

import app.checklist2.ListViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController as Navigator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState as rememberRefreshState
import app.sync.PermissionService
import util.displayDateFormatter
import ui.components.FullScreenLoadingIndicator as LoadingOverlay

/**
 * Stateless two-option chooser that only reports taps through its three callbacks; it never hides
 * itself, so the caller must drop it from composition, here by way of the view model flag.
 */
@Composable
fun BranchSelectionDialog(
    onDismiss: () -> Unit,
    onSelectAll: () -> Unit,
    onSelectIndividual: () -> Unit
) {
    // Turning off the platform default width lets the column's 80% width be measured against the
    // full window rather than the narrower standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Background is applied before padding, so the white rounded shape covers the 24dp inset
        // and the content sits inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .background(
                    Color.White,
                    RoundedCornerShape(16.dp)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Select Outlets",
                style = androidx.compose.material3.MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = Color.Black,
                modifier = Modifier.padding(bottom = 24.dp)
            )
            
            // Two option cards
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // All Outlets Option
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFE3F2FD) // Light blue
                    ),
                    onClick = onSelectAll,
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    // Each surrounding card has weight(1f), so the two options split the row into
                    // equal halves whatever their text length.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A 32dp corner radius on a 64dp box is half the side, which makes the
                        // badge a circle.
                        Box(
                            modifier = Modifier
                                .size(64.dp)
                                .background(
                                    app.theme.AppColors.PrimaryBlue,
                                    RoundedCornerShape(32.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // An emoji drawn as text stands in for an icon, so no drawable
                            // resource is needed.
                            Text(
                                "🏢",
                                fontSize = 32.sp
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "All Outlets",
                            style = androidx.compose.material3.MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            color = app.theme.AppColors.PrimaryBlue
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "See combined sales",
                            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                            color = Color(0xFF666666),
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center
                        )
                    }
                }
                
                // Individual Outlet Option
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFF3E5F5) // Light purple
                    ),
                    onClick = onSelectIndividual,
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same circular badge as the first card, but the 0.8 alpha makes it a
                        // lighter shade so the two options look distinct.
                        Box(
                            modifier = Modifier
                                .size(64.dp)
                                .background(
                                    app.theme.AppColors.PrimaryBlue.copy(alpha = 0.8f),
                                    RoundedCornerShape(32.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "🏪",
                                fontSize = 32.sp
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "Individual",
                            style = androidx.compose.material3.MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            color = app.theme.AppColors.PrimaryBlue
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "Pick one outlet",
                            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                            color = Color(0xFF666666),
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Image tile with a fixed 130dp height whose width comes from the caller's modifier; the label is
 * not drawn and serves only as the image's content description.
 */
@Composable
fun BranchSelectionItem(
    label: String,
    imageRes: Int,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val cardCorners = RoundedCornerShape(12.dp) // Change corner radius here: 0.dp = sharp corners, 8-12dp = slightly rounded, 16dp = more rounded
    
    // The caller's modifier is extended rather than replaced, and clickable comes after height, so
    // the touch area matches the 130dp card; zero elevation keeps the tile flat.
    Card(
        modifier = modifier
            .height(130.dp)
            .clickable(onClick = onClick),
        shape = cardCorners,
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF5F5F5), // Set your desired background color here (or use Color.Transparent for image only)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to cover the whole card and cuts off what overflows, while the
            // card's shape rounds the corners.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = label,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * screenKey and timestamp act only as effect keys, so changing either is how a caller forces the
 * reloads below; both view models default to Hilt instances scoped to the navigation entry.
 */
@Composable
fun SalesDashboardScreen(
    navigator: Navigator,
    viewModel: SalesDashboardViewModel = hiltViewModel(),
    listViewModel: ListViewModel = hiltViewModel(),
    onBack: () -> Unit,
    screenKey: String,
    timestamp: Long
) {
    // Each collectAsState subscribes to a view model flow, and any emission recomposes this
    // function and rebuilds everything that reads it.
    val state by viewModel.uiState.collectAsState()
    val dashboardState by viewModel.dashboardState.collectAsState()
    val salesSummary by viewModel.salesSummary.collectAsState()
    val fullScreenChartState by viewModel.fullScreenChartState.collectAsState()
    val selectedDate by viewModel.selectedDate.collectAsState()
    val showDatePicker by viewModel.showDatePicker.collectAsState()
    
    // Get current user for permission service
    val currentUser by listViewModel.savedState.collectAsState()
    val selectedBranch by viewModel.selectedBranch.collectAsState()
    val showBranchSelectionDialog by viewModel.showBranchSelectionDialog.collectAsState()
    val showBranchPicker by viewModel.showBranchPicker.collectAsState()
    val outletSales by viewModel.outletSales.collectAsState()
    val branches by viewModel.branches.collectAsState()
    val branchPickerPeriod by viewModel.branchPickerPeriod.collectAsState()
    val isBranchesLoading by viewModel.isBranchesLoading.collectAsState()
    val chartData by viewModel.chartData.collectAsState()
    val branchSortOption by viewModel.branchSortOption.collectAsState()
    val lastUpdated by viewModel.lastUpdated.collectAsState()
    // A null user or null group list gives an empty list. For groups named A and B the service
    // gets ["A", "B"]; the service is created anew on each recomposition, not remembered.
    val userGroups = currentUser?.groups?.map { it.groupName } ?: emptyList()
    val permissionService = PermissionService(userGroups)

    val isLoading by viewModel.isLoading.collectAsState()
    // The pull-to-refresh indicator follows isLoading, so its spinner shows exactly while the view
    // model reports loading.
    val refreshState = rememberRefreshState(isLoading)

    // Runs once for each distinct screenKey; a new key cancels the running effect and reloads with
    // the new key.
    LaunchedEffect(screenKey) {
        viewModel.reload(screenKey)
    }
    
    // Always trigger loadSalesSummary when screen is accessed
    LaunchedEffect(timestamp, currentUser) {
        // Because currentUser is a key, the load runs again when the saved user first arrives
        // after an initial null, and again for any new timestamp.
        viewModel.loadSalesSummary(currentUser, timestamp)
    }

    // Remembered so the message survives recomposition; null means no error dialog is shown.
    val errorMessage = remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    // Routes view model events to the navigator and surfaces errors in the dialog below
    LaunchedEffect(Unit) {
        // Keyed on Unit, this starts once and its coroutine is cancelled when the screen leaves
        // composition, which ends the event handling started here.
        viewModel.observeEvents(navigator) { message ->
            errorMessage.value = message
        }
    }
    // Both outside taps and OK set the message back to null, which removes the dialog; a new
    // message arriving later shows it again.
    errorMessage.value?.let { msg ->
        AlertDialog(
            onDismissRequest = { errorMessage.value = null },
            confirmButton = {
                androidx.compose.material3.TextButton(
                    onClick = { errorMessage.value = null }
                ) {
                    Text("OK")
                }
            },
            title = { Text("Error") },
            text = { Text(msg) }
        )
    }

    // Children of the Box stack in order, so the background image is drawn first and sits under
    // the Scaffold, whose transparent container lets it show through.
    Box(modifier = Modifier.fillMaxSize()) {
        // Background
        Image(
            painter = painterResource(id = state.innerPageBackground2DrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The inner padding from the Scaffold is passed to the content so it is laid out below the
        // top bar.
        Scaffold(
            topBar = {
                SalesDashboardTopBar(navigator, onBack)
            },
            containerColor = Color.Transparent,
            content = { inner ->
                SalesDashboardContent(
                    inner,
                    refreshState,
                    viewModel,
                    selectedBranch,
                    currentUser,
                    salesSummary,
                    dashboardState,
                    chartData,
                    permissionService,
                    outletSales,
                    timestamp,
                    lastUpdated
                )
            }
        )
    }
    
    // Date Picker Dialog  
    if (showDatePicker) {
        // The date picker works in UTC milliseconds, so the epoch day is multiplied by 86,400,000;
        // epoch day 1 gives 86,400,000, midnight UTC. Without a key this is computed once per
        // opening, and a new opening recomputes it.
        val initialSelectedDateMillis = remember { selectedDate.toEpochDay() * 24 * 60 * 60 * 1000 }
        val datePickerState = androidx.compose.material3.rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDateMillis
        )
        
        // If no date is picked, OK does nothing and the dialog stays open; the picked millis are
        // converted back in UTC so the same calendar day comes out.
        androidx.compose.material3.DatePickerDialog(
            onDismissRequest = { viewModel.onDatePickerDismiss() },
            confirmButton = {
                androidx.compose.material3.TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            val localDate = java.time.Instant.ofEpochMilli(millis)
                                .atZone(java.time.ZoneOffset.UTC)
                                .toLocalDate()
                            // Only the view model call reacts to the choice; hiding the picker
                            // depends on showDatePicker changing.
                            viewModel.onDateSelected(localDate)
                        }
                    }
                ) {
                    Text("OK")
                }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(
                    onClick = { viewModel.onDatePickerDismiss() }
                ) {
                    Text("Cancel")
                }
            }
        ) {
            androidx.compose.material3.DatePicker(state = datePickerState)
        }
    }
    
    // Branch Selection Dialog
    if (showBranchSelectionDialog) {
        // Shown purely from the view model flag, so the dialog goes away only once one of these
        // handlers changes that flag.
        BranchSelectionDialog(
            onDismiss = { viewModel.onBranchSelectionDialogDismiss() },
            onSelectAll = { viewModel.onSelectAllOutlets() },
            onSelectIndividual = { viewModel.onSelectIndividualOutlets() }
        )
    }

    // Branch Picker
    if (showBranchPicker) {
        // Arguments are positional, so their order must match BranchPickerDialog's parameters.
        // branchPickerDate is read through value instead of being collected, and is formatted with
        // displayDateFormatter each time this part recomposes.
        BranchPickerDialog(
            branches,
            branchPickerPeriod,
            isBranchesLoading,
            viewModel.branchPickerDate.value.format(displayDateFormatter),
            state,
            branchSortOption,
            viewModel::onBranchPickerDismiss,
            viewModel::onBranchPickerPeriodChanged,
            viewModel::setBranchSortOption,
            { branch, selected -> viewModel.onBranchSelected(branch, selected) }
        )
    }
    
    // Full Screen Chart Dialog
    if (fullScreenChartState.isVisible) {
        // Both the visible flag and a non-null chart type are needed; with a null type nothing is
        // shown even when visible is true.
        fullScreenChartState.chartType?.let { chartType ->
            Dialog(
                onDismissRequest = { viewModel.onDismissFullScreenChart() },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                // The whole view model and dashboard state are handed over, so the full-screen
                // chart reads the same data as the dashboard.
                FullScreenChartScreen(chartType, viewModel, dashboardState)
            }
        }
    }

    // Loading overlay
    if (isLoading) {
        // Declared last in this function, so it draws over the Box content while loading; the
        // dialogs above open in their own windows.
        LoadingOverlay()
    }
}
