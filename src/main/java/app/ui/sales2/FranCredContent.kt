/*
 * Renders a full-screen list of SalesQueryResponse records for the selected ChecklistDataSource
 * tab, with a date and outlet header above it and a fixed total footer below it. The header text
 * comes from the view model's start and end date flows. The tab picks one of four list State
 * holders, and that same list feeds both the LazyColumn rows and the summed footer amount. Each
 * row sends its clicks through Navigator, passing ids and dates taken from that row. Apart from
 * remembered derived values, the composable holds no state of its own.
 */
package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ui.components.DateOutletSection
import sales.dashboard.TotalSalesBar
import app.analytics.DeviceSize
import formatting.AmountFormatter
import navigation.Navigator
import app.theme.AppColors

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

/**
 * Reads every State parameter during composition, so any change to the tab, one of the lists or
 * the view model's dates recomposes the whole screen.
 */
@Composable
fun FranCredContent(
    viewModel: FranCredViewModel,
    outletName: String?,
    outletLabel: String,
    selectedTab: State<ChecklistDataSource>,
    pendingUploadItems: State<List<SalesQueryResponse>>,
    pendingConfirmItems: State<List<SalesQueryResponse>>,
    pendingPaymentItems: State<List<SalesQueryResponse>>,
    paidItems: State<List<SalesQueryResponse>>,
    summaryState: State<Int>,
    navCallbacks: Navigator,
    branchId: Long,
    detailsState: State<*>,
    listState: State<*>
) {
    // WindowInsets(0) keeps Scaffold from adding system-bar insets, so the padding passed to the
    // content carries no inset space.
    Scaffold(
        contentWindowInsets = WindowInsets(0),
        modifier = Modifier.fillMaxSize()
    ) { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // ──────────────────────────────────────────────────────
            // Unified Date + Outlet Section
            // ──────────────────────────────────────────────────────
            val startDate by viewModel.startDate.collectAsState()
            // Both dates are collected here, so the remembered texts below are rebuilt whenever
            // either bound changes.
            val endDate by viewModel.endDate.collectAsState()
            // Three cases: equal bounds show one full date; a range from day 1 to the month's last
            // day (for example 1 to 30 in a 30-day month) shows only month and year; anything else
            // shows "dd MMM - dd MMM yyyy". Month names follow the default locale, because
            // ofPattern is given no locale.
            val displayDate = remember(startDate, endDate) {
                if (startDate == endDate) {
                    startDate.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy"))
                } else if (startDate.dayOfMonth == 1 && endDate == startDate.withDayOfMonth(startDate.lengthOfMonth())) {
                    startDate.format(java.time.format.DateTimeFormatter.ofPattern("MMM yyyy"))
                } else {
                    "${startDate.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM"))} - ${
                        endDate.format(
                            java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")
                        )
                    }"
                }
            }

            // The label repeats the same two conditions as displayDate in the same order. Change
            // both together, or the label and the date text will describe different modes.
            val datePickerText = remember(startDate, endDate) {
                if (startDate == endDate) "Date" else if (startDate.dayOfMonth == 1 && endDate == startDate.withDayOfMonth(startDate.lengthOfMonth())) "Month" else "Range"
            }

            // A null outletName falls back to "Outlet". The click is passed straight to the view
            // model.
            DateOutletSection(
                date = displayDate,
                datePickerText = datePickerText,
                outletName = outletName ?: "Outlet",
                labelContainer = androidx.compose.ui.graphics.Color.Transparent,
                onDateClick = viewModel::onDateClick
            )

            // Get the correct list based on selected tab
            val list = when (selectedTab.value) {
                // This is an exhaustive when over the enum, so adding a ChecklistDataSource
                // constant breaks compilation here and in the footer label until both are
                // extended.
                ChecklistDataSource.PENDING_UPLOAD -> pendingUploadItems.value
                ChecklistDataSource.PENDING_CONFIRMATION -> pendingConfirmItems.value
                ChecklistDataSource.PENDING_PAYMENT -> pendingPaymentItems.value
                ChecklistDataSource.PAID -> paidItems.value
            }

            // Recomputes only when a different list instance arrives. Commas are stripped before
            // parsing, so "1,250.50" adds 1250.5, while a null or unparsable amount adds 0.0.
            val totalAmount = remember(list) {
                list.sumOf {
                    val amount = it.franCredAmount
                    amount
                        ?.replace(",", "")
                        ?.toDoubleOrNull()
                        ?: 0.0
                }
            }

            // ──────────────────────────────────────────────────────
            // Scrollable card that fills remaining space
            // ──────────────────────────────────────────────────────
            androidx.compose.material3.Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                shape = RoundedCornerShape(12.dp),
                colors = androidx.compose.material3.CardDefaults.cardColors(
                    containerColor = AppColors.chipBackground
                )
            ) {

                // The enclosing Card uses weight(1f) inside the Column, so it takes whatever
                // height the header and footer leave.
                Box {

                    // ── Scrollable content ──────────────────────────
                    LazyColumn(
                        modifier = androidx.compose.ui.Modifier.padding(0.dp),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Rows have no key and are tracked by position. Every callback uses
                        // item.id!!, and the navigation and confirmation callbacks also use
                        // item.userId!!, so those fields must be non-null when a row is tapped.
                        // Dates go out as yyyy-MM-dd, or as an empty string when missing. The scan
                        // callback passes "handover" as id, the same literal handleScanResult
                        // tests.
                        itemsIndexed(list) { index, item ->
                            FranCredCard(
                                item = item,
                                index = index,
                                selectedTab = selectedTab.value,
                                summaryState = summaryState,
                                outletLabel = outletLabel,
                                onClick = {
                                    navCallbacks.navigateToViewSalesByDate(
                                        paymentId = item.id!!,
                                        franCredDate = item.date?.format(
                                            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                        ) ?: "",
                                        outletName = outletLabel,
                                        outletId = item.userId!!
                                    )
                                },
                                onConfirmationClick = {
                                    navCallbacks.navigateToConfirmation(
                                        confirmationId = item.id!!.toString(),
                                        amount = item.franCredAmount ?: "0.00",
                                        date = item.date?.toString() ?: "",
                                        outletName = outletLabel,
                                        outletId = item.userId!!.toString(),
                                    )
                                },
                                onScanClick = {
                                    navCallbacks.navigateToScanner(
                                        contentType = FRAN_CRED,
                                        itemId = item.id!!,
                                        amount = item.franCredAmount ?: "0.00",
                                        id = "handover",
                                        date = item.date?.format(
                                            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                        ) ?: "",
                                        dateEnd = item.dateEnd?.format(
                                            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                        ) ?: ""
                                    )

                                }
                            )
                        }
                    }
                }
            }

            // ──────────────────────────────────────────────────────
            // Total Footer (Fixed at bottom)
            // ──────────────────────────────────────────────────────
            TotalSalesBar(
                icon = R.mipmap.cash_icon,
                label = when (selectedTab.value) {
                    // The footer label is chosen from the same tab value as the list, so the label
                    // always names the list whose amounts were summed.
                    ChecklistDataSource.PENDING_UPLOAD -> "Total Pending Upload"
                    ChecklistDataSource.PENDING_CONFIRMATION -> "Total Pending Confirmation"
                    ChecklistDataSource.PENDING_PAYMENT -> "Total Pending Payment"
                    ChecklistDataSource.PAID -> "Total Paid"
                },
                amount = AmountFormatter.styledAmount(
                    DeviceSize.LARGE,
                    totalAmount,
                    outletLabel
                ),
                backgroundColor = androidx.compose.ui.graphics.Color.Black,
                textColor = androidx.compose.ui.graphics.Color.White,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
        }
    }
}
