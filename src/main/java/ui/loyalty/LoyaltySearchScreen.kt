package ui.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import java.time.format.DateTimeFormatter
import ui.components.TopBar

/**
 * The loyalty customer look-up (route loyalty_search_screen): the phone number and date range
 * form, then the customer's figures and transactions. Its compiled pieces are the Scaffold content
 * (LoyaltySearchContentLambda), the form (LoyaltySearchFormLambda), the stat card layouts
 * (StatCardContent) and the date dialogs' confirm buttons (DatePickerButtonLambda).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltySearchScreen(
    navController: NavController,
    onBack: () -> Unit,
    viewModel: SalesViewModel = hiltViewModel()
) {
    val phoneNumber = viewModel.query.collectAsState()
    val fromDate = viewModel.startDate.collectAsState()
    val toDate = viewModel.endDate.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    // The view model checks neither date, so the date fields never show an error.
    val noDateError = remember { mutableStateOf<String?>(null) }
    val showFromPicker = remember { mutableStateOf(false) }
    val showToPicker = remember { mutableStateOf(false) }
    val dateFormatter = remember { DateTimeFormatter.ofPattern("dd MMM yyyy") }

    Scaffold(
        topBar = { TopBar(onAction = onBack, title = "", onActions = onBack, showInfo = true, isEnabled = true) },
        containerColor = Color.Transparent
    ) { padding ->
        LoyaltySearchContentLambda(
            phoneNumber, viewModel, fromDate, dateFormatter, toDate, noDateError, noDateError,
            isLoading, errorMessage, showFromPicker, showToPicker
        )(padding)
    }

    // The confirm buttons' lambdas pick the date they store by kind: 1 the start date, 0 the end.
    if (showFromPicker.value) LoyaltyDateDialog(viewModel, showFromPicker, 1)
    if (showToPicker.value) LoyaltyDateDialog(viewModel, showToPicker, 0)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoyaltyDateDialog(viewModel: SalesViewModel, show: MutableState<Boolean>, kind: Int) {
    val state = rememberDatePickerState()
    @Suppress("UNCHECKED_CAST")
    DatePickerDialog(
        onDismissRequest = { show.value = false },
        confirmButton = DatePickerButtonLambda(state, viewModel, show, kind) as @Composable () -> Unit,
        dismissButton = { TextButton(onClick = { show.value = false }) { Text("Cancel") } }
    ) {
        DatePicker(state = state)
    }
}

/**
 * The rows of the screen's list: the search form, then the found customer's cards and
 * transactions. The date error states are handed on by the Scaffold content; nothing sets them.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.loyaltyResultsContent(
    listener: SalesViewModel,
    phoneNumber: State<String>,
    fromDate: State<String>,
    dateFormatter: DateTimeFormatter,
    fromDateState: MutableState<Boolean>,
    toDateState: MutableState<Boolean>,
    fromDateError: State<String?>,
    toDateError: State<String?>,
    searchEnabledState: State<Boolean>,
    errorMessageState: State<String?>,
    toDate: State<String>
) {
    val form = LoyaltySearchFormLambda(listener, phoneNumber, dateFormatter, fromDate, fromDateState, toDate,
        toDateState, searchEnabledState, errorMessageState)
    item { form(this) }
    item {
        val profile by listener.profile.collectAsState()
        val transactions by listener.results.collectAsState()
        profile?.let { customer ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LoyaltyContentCardOne(customer)
                LoyaltyContentCardTwo(customer)
                TransactionsHeader()
                transactions.forEach { transactionCard(it as PosBillHeader) }
            }
        }
    }
}

@Composable
fun dateField(label: String, value: String, onClick: () -> Unit, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(label, fontSize = 12.sp, color = Color.Gray)
        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp)) {
            Text(value, color = Color.Black)
        }
    }
}

// The customer's name, tier and phone, with the points and visit figures.
@Composable
fun LoyaltyContentCardOne(profile: CustomerProfile) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(profile.name, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(listOfNotNull(profile.phoneNumber, profile.tier).joinToString("  ·  "), color = Color.Gray)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            statCard("Current Points", profile.currentPoints.toString(), R.mipmap.loyalty, Modifier.weight(1f))
            statCard("Visits", profile.transactionCount.toString(), R.mipmap.no_of_bills, Modifier.weight(1f))
        }
    }
}

// Spend and the points earned and redeemed in the date range.
@Composable
fun LoyaltyContentCardTwo(profile: CustomerProfile) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        statCardBottom("Total Spend", "%.2f".format(profile.totalSpend), R.mipmap.cash_icon, Modifier.weight(1f))
        statCardBottom("Earned / Redeemed", "${profile.totalEarned} / ${profile.totalRedeemed}", R.mipmap.loyalty_customer,
            Modifier.weight(1f))
    }
}

@Composable
fun TransactionsHeader() {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Text("Transaction History", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("Points earned and redeemed by bill", fontSize = 12.sp, color = Color.Gray)
    }
}

// A stat card with the icon beside the caption and the figure.
@Composable
fun statCard(label: String, value: String, iconRes: Int, modifier: Modifier) {
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = Color.White)) {
        with(StatCardContent(iconRes, label, value)) { invoke() }
    }
}

// A stat card with the icon and caption in a row and the figure large below.
@Composable
fun statCardBottom(label: String, value: String, iconRes: Int, modifier: Modifier) {
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = Color.White)) {
        with(StatCardContent(value, iconRes, label)) { invoke() }
    }
}

// One bill of the customer: number, time, outlet, amount and the points it earned.
@Composable
fun transactionCard(transaction: PosBillHeader) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Bill ${transaction.billNumber ?: transaction.orderNo ?: transaction.id}", fontWeight = FontWeight.Bold)
            Text(listOfNotNull(transaction.dateTime ?: transaction.orderDate, transaction.branch?.branchName).joinToString("  ·  "),
                fontSize = 12.sp, color = Color.Gray)
            Text("Amount: ${transaction.amount ?: 0.0}")
            Text("Points earned: ${transaction.earnPoint ?: "0"}   Balance: ${transaction.balancePoint ?: "-"}")
        }
    }
}
