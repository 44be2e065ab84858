/*
 * Shows one branch's sales records for a day and drives their cash and franchisee-credit actions.
 * The screen collects the view model's sales list, loading flag, action result and user, and loads
 * the day when it is entered. Each card shows buttons that depend on the record's status and the
 * user's group permissions. A button stores (dialog kind, record) in local state. The dialog's
 * fields write straight into view model MutableStateFlows, which SalesAction or HomeLoadAction
 * read on submit. branchesState carries the outcome: IdleState closes the dialog, ErrorState shows
 * an alert, and both are reset to LoadingState afterwards.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.dailysales

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.checklist2.SharedScanViewModel
import app.sync.ErrorState
import app.sync.ErrorState2
import app.sync.IdleState
import app.sync.LoadingState
import app.sync.PermissionService
import app.sync.SealedState
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import ixnozo.worknestbarista.data.dto.UserDto
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ui.components.breadcrumbNavigation

/** The dialog a daily sales action asks its values in. */
private enum class SalesDialog { HANDOVER, DEPOSIT, VERIFY, CONFIRM_CREDIT, VERIFY_CREDIT }

/**
 * A branch's sales of one day (view_daily_sales_screen/{branchId}?date&breadcrumb): each record's
 * figures and its cash lifecycle, with the actions its status allows: the cash handover received,
 * the bank deposit with its slips, the bank transfer slips, the deposit's verification, and the
 * franchisee credit's bills, confirmation and verification. Each action runs through the view
 * model's SalesAction / HomeLoadAction and reloads the day; a failure shows in a dialog.
 * sharedScanViewModel is the scanner's, which the graph hands in; the handover's values are typed
 * here (the scanned QR payload's decryption, AppUtils.decryptHandshake, is out with the audits).
 */
@Composable
fun ViewDailySalesScreen(
    navController: NavHostController,
    viewModel: HomeViewModel = hiltViewModel(),
    sharedScanViewModel: SharedScanViewModel,
    onBack: () -> Unit,
    date: String,
    branchId: Long,
    breadcrumb: String?
) {
    // groupsFlow holds the day's records, which DailySalesLoader replaces on each load; non-record
    // elements are filtered out below.
    @Suppress("UNCHECKED_CAST")
    val sales by (viewModel.groupsFlow as kotlinx.coroutines.flow.StateFlow<List<Any?>>).collectAsState()
    // DailySalesLoader sets this true around its query, so the spinner covers each reload.
    val isLoading by (viewModel.loadingFlow as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    // branchesState is the last action's outcome, and the effects and the alert below react to it.
    val actionState by viewModel.branchesState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val user by (viewModel.dataSourceGroups as Flow<UserDto?>).collectAsState(null)
    // Rebuilt on each recomposition from the user's group names. Before the user arrives the list
    // is empty, so every permission-gated button stays hidden.
    val permissions = PermissionService(user?.groups?.map { it.groupName } ?: emptyList())
    // Null means no dialog is open; otherwise it holds the dialog kind and the record it acts on.
    val dialog = remember { mutableStateOf<Pair<SalesDialog, SalesQueryResponse>?>(null) }

    // Reruns whenever the date or branch changes. A blank date keeps the current day.
    // LocalDate.parse needs ISO yyyy-MM-dd and throws otherwise. The day is set before loadHistory
    // starts.
    LaunchedEffect(date, branchId) {
        if (date.isNotBlank()) viewModel.selectedDateState.value = LocalDate.parse(date)
        viewModel.loadHistory(branchId)
    }
    // A finished action closes its dialog; its error stays until dismissed.
    LaunchedEffect(actionState) {
        // A StateFlow does not emit a value equal to its current one. Resetting to LoadingState
        // after a success makes the next IdleState a new value, so the next success closes its
        // dialog too.
        if (actionState is IdleState) {
            dialog.value = null
            viewModel.branchesState.value = LoadingState.INSTANCE
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Daily Sales") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            // Without a route breadcrumb the fixed sales path is shown.
            breadcrumbNavigation(path = breadcrumb ?: "Sales | Daily Sales")
            val day by viewModel.selectedDateState.collectAsState()
            // Collected inside the body so the heading follows date changes.
            Text(day.format(util.displayDateFormatter), fontWeight = FontWeight.Bold)
            // The spinner also shows while branchesState is ErrorState2, not only during loading.
            if (isLoading || actionState is ErrorState2) CircularProgressIndicator()
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The card marks the record in slotIndexState before opening a dialog, so the
                // action knows which record it acts on.
                items(sales.filterIsInstance<SalesQueryResponse>()) { sale ->
                    DailySaleCard(sale, viewModel, permissions, branchId) { viewModel.slotIndexState.value = sale.id; dialog.value = it to sale }
                }
            }
        }
    }

    dialog.value?.let { (kind, sale) ->
        val close = { dialog.value = null }
        // Submitting does not close a dialog; it stays open until branchesState turns IdleState.
        when (kind) {
            // Amount goes to actualCashState, the NIC to formErrorState, and the two comments to
            // addressErrorState and noteErrorState, which SalesAction kind 3 reads.
            SalesDialog.HANDOVER -> TwoFieldDialog("Receive Cash", "Handover amount", viewModel.actualCashState, "Sender NIC", viewModel.formErrorState,
                listOf("Sender comment" to viewModel.addressErrorState, "Receiver comment" to viewModel.noteErrorState), close) {
                SalesAction(viewModel, branchId, 3).invoke()
            }
            // The slips come from slotsState, picked on the card. The submit uploads them under
            // the record's slip folder with HomeLoadAction kind 2.
            SalesDialog.DEPOSIT -> TwoFieldDialog("Bank Deposit", "Deposit amount", viewModel.phoneErrorState, "Comment", viewModel.cityErrorState, emptyList(), close) {
                HomeLoadAction(viewModel, slipKey(sale, branchId), branchId, 2).invoke()
            }
            // Verified amount goes to regionErrorState and the comment to postcodeErrorState
            // before SalesAction kind 0.
            SalesDialog.VERIFY -> TwoFieldDialog("Verify Deposit", "Verified amount", viewModel.regionErrorState, "Comment", viewModel.postcodeErrorState, emptyList(), close) {
                SalesAction(viewModel, branchId, 0).invoke()
            }
            // The comment goes to amountState for SalesAction kind 1.
            SalesDialog.CONFIRM_CREDIT -> SingleFieldDialog("Confirm Franchisee Credit", "Comment", viewModel.amountState, close) {
                SalesAction(viewModel, branchId, 1).invoke()
            }
            // The verified amount goes to noteState for SalesAction kind 2.
            SalesDialog.VERIFY_CREDIT -> SingleFieldDialog("Verify Franchisee Credit", "Verified amount", viewModel.noteState, close) {
                SalesAction(viewModel, branchId, 2).invoke()
            }
        }
    }
    (actionState as? ErrorState)?.let { error ->
        AlertDialog(
            onDismissRequest = { viewModel.branchesState.value = LoadingState.INSTANCE },
            confirmButton = { TextButton(onClick = { viewModel.branchesState.value = LoadingState.INSTANCE }) { Text("OK") } },
            title = { Text("Error") },
            text = { Text(error.message ?: "Error") }
        )
    }
}

/** The folder the day's slips go under: the record's branch name (the route's id when it has none). */
private fun slipKey(sale: SalesQueryResponse, branchId: Long) = sale.branchName ?: sale.branch?.branchName ?: branchId.toString()

/** One record: its figures, its lifecycle, and the actions its cash and franchisee credit statuses allow. */
@Composable
private fun DailySaleCard(
    sale: SalesQueryResponse,
    viewModel: HomeViewModel,
    permissions: PermissionService,
    branchId: Long,
    onAction: (SalesDialog) -> Unit
) {
    // Amounts are shown as the strings the record holds; only the bill count is converted.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SummaryRow("Total Sales", sale.totalSales)
            SummaryRow("Dine In", sale.dineInSales)
            SummaryRow("Take Away", sale.takeAwaySales)
            SummaryRow("Uber", sale.uberAmount)
            SummaryRow("PickMe", sale.pickMeAmount)
            SummaryRow("Kiosk", sale.kioskAmount)
            SummaryRow("Cash", sale.cashAmount)
            SummaryRow("Bank Transfer", sale.bankTransferAmount)
            SummaryRow("Bills", sale.numberOfBills.toString())
            SummaryRow("Cash Status", sale.cashAmountStatus ?: "-")
            // The credit row appears only when a credit status exists; a missing amount shows "-".
            sale.franCredStatus?.let { SummaryRow("Franchisee Credit", (sale.franCredAmount ?: "-") + " · " + it) }
            // Handed over and Received both use handoverAt, so they appear together.
            LifecycleHistoryItem("Handed over", sale.sender?.fullName, sale.handoverAt, sale.senderComment)
            LifecycleHistoryItem("Received", sale.receiver?.fullName, sale.handoverAt, sale.receiverComment)
            LifecycleHistoryItem("Deposited", sale.depositer?.fullName, sale.depositAt, sale.depositComment)
            LifecycleHistoryItem("Verified", sale.verifier?.fullName, sale.verifiedAt, sale.verifierComment)
            LifecycleHistoryItem("Credit confirmed", sale.franCredConfirmedBy?.fullName, sale.franCredConfirmedAt, sale.franCredConfirmComment)
            LifecycleHistoryItem("Credit verified", sale.franCredVerifiedBy?.fullName, sale.franCredVerifiedAt, sale.franCredVerifyComment)

            // Marks this record for the HomeLoadAction uploads, which run without a dialog.
            val select = { viewModel.slotIndexState.value = sale.id }
            if (sale.isPendingHandover && permissions.hasPermission("RECEIVE_CASH")) {
                OutlinedButton(onClick = { onAction(SalesDialog.HANDOVER) }) { Text("Receive Cash") }
            }
            if (sale.isPendingCashDeposit && permissions.hasPermission("UPLOAD_CASH_RECEIPT")) {
                // This upload does not run directly: it marks the record and opens the DEPOSIT
                // dialog, whose submit sends the slips.
                SlipPicker("Cash Deposit Slips", viewModel.slotsState) { select(); onAction(SalesDialog.DEPOSIT) }
            }
            // Offered while the record has no transfer slip URLs; the upload starts at once with
            // kind 0.
            if (sale.bankTransferSlipUrls.isNullOrEmpty() && permissions.hasPermission("UPLOAD_CASH_RECEIPT")) {
                SlipPicker("Bank Transfer Slips", viewModel.itemsState) { select(); HomeLoadAction(viewModel, slipKey(sale, branchId), branchId, 0).invoke() }
            }
            if (sale.isDeposited && permissions.hasPermission("APPROVE_CASH_RECEIPT")) {
                OutlinedButton(onClick = { onAction(SalesDialog.VERIFY) }) { Text("Verify Deposit") }
            }
            // The franchisee credit upload and confirmation depend on status alone, with no
            // permission check.
            if (sale.isFranchiseeCreditPendingUpload) {
                SlipPicker("Franchisee Credit Bills", viewModel.timeSlotsState) { select(); HomeLoadAction(viewModel, slipKey(sale, branchId), branchId, 1).invoke() }
            }
            if (sale.isFranchiseeCreditPendingConfirmation) {
                OutlinedButton(onClick = { onAction(SalesDialog.CONFIRM_CREDIT) }) { Text("Confirm Franchisee Credit") }
            }
            if (sale.isFranchiseeCreditConfirmed && permissions.hasPermission("APPROVE_CASH_RECEIPT")) {
                OutlinedButton(onClick = { onAction(SalesDialog.VERIFY_CREDIT) }) { Text("Verify Franchisee Credit") }
            }
        }
    }
}

/** Picks slip images or PDFs into the holder the upload reads; the upload starts once any are picked. */
@Composable
private fun SlipPicker(title: String, picked: MutableStateFlow<List<Uri>>, onUpload: () -> Unit) {
    val uris by picked.collectAsState()
    // New picks are appended to earlier ones, so picking the same file twice lists it twice.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { picked.value = picked.value + it }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The picker accepts any MIME type. The label shows the count once files are picked, for
        // example "Cash Deposit Slips (3)".
        OutlinedButton(onClick = { launcher.launch("*/*") }) { Text(title + if (uris.isEmpty()) "" else " (" + uris.size + ")") }
        // Upload stays disabled until at least one file is picked.
        OutlinedButton(onClick = onUpload, enabled = uris.isNotEmpty()) { Text("Upload") }
    }
}

/** One figure of a record, label on the left and value on the right: the bill detail's KVItemText. */
@Composable
fun SummaryRow(label: String, value: String) = app.ui.sales2.KVItemText(label, value)

/** One step of the cash lifecycle, shown once it happened (it has a time). */
@Composable
fun LifecycleHistoryItem(title: String, user: String?, at: String?, comment: String?) {
    // Steps without a time are not drawn.
    if (at == null) return
    // A null user leaves an empty segment between the separators, and a blank comment drops the
    // last segment.
    Text("$title · ${user.orEmpty()} · $at" + if (comment.isNullOrBlank()) "" else " · $comment", color = Color.DarkGray)
}

/**
 * Passing a null second holder and no extras leaves only the first field.
 */
@Composable
fun SingleFieldDialog(title: String, label: String, value: MutableStateFlow<String>, onDismiss: () -> Unit, onSubmit: () -> Unit) =
    TwoFieldDialog(title, label, value, null, null, emptyList(), onDismiss, onSubmit)

/** A form dialog over the view model's holders: the fields write them, Submit runs the action that reads them. */
@Composable
fun TwoFieldDialog(
    title: String,
    firstLabel: String,
    first: MutableStateFlow<String>,
    secondLabel: String?,
    second: MutableStateFlow<String>?,
    more: List<Pair<String, MutableStateFlow<String>>>,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit
) {
    // Fields are the first, then the second if its holder is non-null (an empty label if none is
    // given), then the extras; the handover dialog gets four.
    val fields = listOf(firstLabel to first) + listOfNotNull(second?.let { secondLabel.orEmpty() to it }) + more
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Edits write straight to the view model's holders. Cancel does not clear them, so
                // the typed text is still there when a dialog opens again.
                fields.forEach { (label, holder) ->
                    val text by holder.collectAsState()
                    OutlinedTextField(text, { holder.value = it }, label = { Text(label) })
                }
            }
        },
        confirmButton = { TextButton(onClick = onSubmit) { Text("Submit") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
