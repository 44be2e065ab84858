/*
 * Builds one sales-transactions screen as a single column: a breadcrumb, four tab buttons with
 * item counts, a search field, and then a spinner, an error text, an empty message, or a
 * date-grouped list followed by a total bar. The four lists arrive already prepared, and the
 * selected tab decides which one is shown, summed and grouped. Tab clicks go to TabSelectionAction
 * built from the view model and an index, and search edits go to viewModel.onSearchQueryChanged.
 * The only local state is remembered values: actions, the total and the grouped map.
 */
package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.monthlytarget.StateValueAction
import app.sync.AmountFormatter
import app.theme.AppTypography
import app.ui.sales2.SalesFilterViewModel as SalesTransactionsCallbacks
import app.ui.sales2.SalesTransactionsListContent
import app.ui.sales2.SalesTransactionComponents
import app.ui.sales2.TabSelectionAction
import app.ui.sales2.BillFilterType
import sales.dashboard.TotalSalesBar
import ui.components.SearchField
import ui.components.breadcrumbNavigation
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

// ============================================================================
// Column composable
// ============================================================================

@Composable
fun SalesTransactionsColumn(
    title: String?,
    viewModel: SalesTransactionsCallbacks,
    selectedTabState: State<BillFilterType>,
    searchQuery: String,
    openBillDetail: NavHostController,
    openOrderDetail: State<*>,
    contentState: State<*>,
    contentId: Long,
    allBills: List<PosBillHeader>,
    voidBills: List<PosBillHeader>,
    openOrders: List<PosOpenOrder>,
    discountBills: List<PosBillHeader>,
    searchText: String,
    searchFocusState: MutableState<Boolean>,
    isLoading: Boolean,
    errorMessage: String?,
    selectedDiscounts: Set<String>
) {
    // Reading .value here subscribes this composable to the tab state, so a tab change recomposes
    // the whole column and re-runs the branch choice below.
    val selectedTab = selectedTabState.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        breadcrumbNavigation(
            path = title ?: "Sales | Overview"
        )

        // ── 1) Tab Buttons — weighted so they share the full row width evenly ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each count is the size of its list, not of the grouped view. The action is
            // remembered with the view model as its key, so recompositions reuse the same instance
            // until the view model changes. The indices 0 to 3 follow the left-to-right button
            // order.
            SalesTransactionComponents.SalesTabButton(
                "All", allBills.size, selectedTab == BillFilterType.BILLS,
                remember(viewModel) { TabSelectionAction(viewModel, 0) },
                Modifier.weight(1f)      // ← grows to fill available width
            )
            SalesTransactionComponents.SalesTabButton(
                "Void", voidBills.size, selectedTab == BillFilterType.VOID,
                remember(viewModel) { TabSelectionAction(viewModel, 1) },
                Modifier.weight(1f)
            )
            SalesTransactionComponents.SalesTabButton(
                "Open", openOrders.size, selectedTab == BillFilterType.OPEN,
                remember(viewModel) { TabSelectionAction(viewModel, 2) },
                Modifier.weight(1f)
            )
            SalesTransactionComponents.SalesTabButton(
                "Disc", discountBills.size, selectedTab == BillFilterType.DISCOUNT,
                remember(viewModel) { TabSelectionAction(viewModel, 3) },
                Modifier.weight(1f)
            )
        }

        // ── 2) Search ──
        SearchField(
            searchQuery = searchText,
            onSearchQueryChange = viewModel::onSearchQueryChanged,
            onFocusChanged = remember { StateValueAction(searchFocusState, 9) }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // ── 3) Content ──
        if (isLoading) {
            // Loading is checked first, so it hides any error or content. The fixed 200 dp height
            // keeps the spinner centered in a stable area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (errorMessage != null) {
            // The error is shown only when not loading, and it replaces the list, the empty
            // message and the total bar.
            Text(
                text = errorMessage ?: "An error occurred",
                modifier = Modifier.padding(top = 32.dp),
                color = Color.Red,
                textAlign = TextAlign.Center
            )
        } else {
            // Derive items + total from the selected tab
            val currentItems = when (selectedTab) {
                // The lists hold two element types, PosBillHeader and PosOpenOrder. The result is
                // used only as a remember key for the grouping, which switches on the tab again to
                // keep each branch typed.
                BillFilterType.VOID     -> voidBills
                BillFilterType.OPEN     -> openOrders
                BillFilterType.BILLS    -> allBills
                BillFilterType.DISCOUNT -> discountBills
            }
            // The total is keyed on all four lists as well as the tab, so a change to any list
            // recomputes it, even one that is not shown. An empty list sums to zero.
            val totalAmount = remember(selectedTab, voidBills, openOrders, allBills, discountBills) {
                when (selectedTab) {
                    BillFilterType.VOID    -> voidBills.sumOf { SalesTransactionComponents.calculateBillTotal(it) }
                    BillFilterType.OPEN    -> openOrders.sumOf { SalesTransactionComponents.calculateOrderTotal(it) }
                    BillFilterType.BILLS   -> allBills.sumOf { SalesTransactionComponents.calculateBillTotal(it) }
                    BillFilterType.DISCOUNT -> discountBills.sumOf { SalesTransactionComponents.calculateBillTotal(it) }
                }
            }

            // Group by date (order date, else the date part of the timestamp)
            val groupedItems = remember(selectedTab, currentItems) {
                // Each bill is keyed by orderDate, or else by the text of dateTime before the
                // first "T", or else by "Unknown Date". A dateTime shaped like "<day>T<time>"
                // groups under "<day>". Keys are sorted in descending string order, so ISO-style
                // dates come newest first. "Unknown Date" begins with "U", which sorts above any
                // digit, so that group comes first.
                when (selectedTab) {
                    BillFilterType.VOID     -> voidBills.groupBy {
                        it.orderDate ?: it.dateTime?.split("T")?.firstOrNull() ?: "Unknown Date"
                    }.toSortedMap(compareByDescending { it })
                    // Open orders take their dates from the nested posBillHeader. A null header
                    // sends the order to "Unknown Date".
                    BillFilterType.OPEN     -> openOrders.groupBy {
                        it.posBillHeader?.orderDate
                            ?: it.posBillHeader?.dateTime?.split("T")?.firstOrNull()
                            ?: "Unknown Date"
                    }.toSortedMap(compareByDescending { it })
                    BillFilterType.BILLS    -> allBills.groupBy {
                        it.orderDate ?: it.dateTime?.split("T")?.firstOrNull() ?: "Unknown Date"
                    }.toSortedMap(compareByDescending { it })
                    BillFilterType.DISCOUNT -> discountBills.groupBy {
                        it.orderDate ?: it.dateTime?.split("T")?.firstOrNull() ?: "Unknown Date"
                    }.toSortedMap(compareByDescending { it })
                }
            }

            // The grouped map is empty exactly when the selected list is empty, because grouping
            // drops no element.
            if (groupedItems.isEmpty()) {
                // The staff-discount hint needs the Discount tab, an empty search, and a filter
                // set equal to exactly that one discount. Any extra selected discount falls to the
                // generic text, which uses the lowercased enum name, for example "No void items
                // found for the selected range."
                val message = if (selectedTab == BillFilterType.DISCOUNT && selectedDiscounts == setOf("25% STAFF DISCOUNT") && searchText.isEmpty()) {
                    "No 25% staff discounts found. Please change the filters to view other discount types."
                } else {
                    "No ${selectedTab.name.lowercase()} items found for the selected range."
                }
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .padding(horizontal = 16.dp),
                    color = Color.Gray,
                    style = AppTypography.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
            } else {
                // weight(1f) gives the list the height that is left in the column, so the total
                // bar below stays on screen instead of being pushed off by a long list.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The State object is passed rather than the value read above, so the list
                    // content can read the tab itself.
                    SalesTransactionsListContent(
                        groupedItems = groupedItems,
                        selectedTab = selectedTabState,
                        searchQuery = searchQuery,
                        openBillDetail = openBillDetail,
                        openOrderDetail = openOrderDetail,
                        contentState = contentState,
                        contentId = contentId,
                        title = title
                    )
                }

                // Dynamic total bar
                val totalLabel = when (selectedTabState.value) {
                    // The label reads the same state as selectedTab, so within one composition it
                    // matches the tab used for the items and the total.
                    BillFilterType.VOID    -> "Total Void Sales"
                    BillFilterType.OPEN    -> "Total Open Sales"
                    BillFilterType.BILLS   -> "Total All Sales"
                    BillFilterType.DISCOUNT -> "Total Discount Sales"
                }
                // The bar appears only when there are items, so a zero total for an empty tab is
                // never shown. The amount is passed through AmountFormatter together with the
                // search query.
                TotalSalesBar(
                    title = totalLabel,
                    subtitle = AmountFormatter.formatAmount(totalAmount, 1, searchQuery),
                    backgroundColor = Color.Black,
                    contentColor = Color.White,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
