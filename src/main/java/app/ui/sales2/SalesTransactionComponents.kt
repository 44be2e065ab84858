package app.ui.sales2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/** The sales transactions screen's tab button and the bills' totals it sums. */
object SalesTransactionComponents {
    /** A tab of the bill list: its label and how many items it holds, dark when selected. */
    @JvmStatic
    @Composable
    fun SalesTabButton(label: String, count: Int, selected: Boolean, onClick: () -> Any?, modifier: Modifier) {
        Button(
            onClick = { onClick() },
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (selected) Color.Black else Color.White,
                contentColor = if (selected) Color.White else Color.Black
            )
        ) {
            Text("$label ($count)")
        }
    }

    /** A bill's total: the amount the POS sent for it, 0 without one. */
    fun calculateBillTotal(bill: PosBillHeader): Double = bill.amount ?: 0.0

    /** An open order's total: its bill's, 0 without a bill. */
    fun calculateOrderTotal(order: PosOpenOrder): Double = order.posBillHeader?.let(::calculateBillTotal) ?: 0.0
}

/**
 * The bill list's groups: a DailySalesSectionCard for each date, in the map's order, showing the
 * selected tab's bills in [searchQuery]'s currency; each opens its detail with the period
 * ([openOrderDetail], [contentState]), the branch ([contentId]) and the breadcrumb ([title]).
 */
fun LazyListScope.SalesTransactionsListContent(
    groupedItems: Map<String, List<Any>>,
    selectedTab: State<BillFilterType>,
    searchQuery: String,
    openBillDetail: NavHostController,
    openOrderDetail: State<*>,
    contentState: State<*>,
    contentId: Long,
    title: String?
) {
    for ((date, items) in groupedItems) {
        item {
            DailySalesSectionCard(
                date, selectedTab.value, items, searchQuery, openBillDetail, openOrderDetail, contentState, contentId,
                title ?: "Sales | Transactions"
            )
        }
    }
}
