package app.ui.sales2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.di.TransactionRoutes
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import java.time.LocalDate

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
 * The bill list's groups, one card a date: the date, then a row for each bill or open order
 * (number, order type and total) that opens its detail (sales_transaction_detail) with the item
 * as JSON, the period ([fromDate], [toDate]) and the breadcrumb.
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
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(text = date, fontWeight = FontWeight.Bold)
                    for (item in items) {
                        val bill = if (item is PosOpenOrder) item.posBillHeader else item as PosBillHeader
                        val total = if (item is PosOpenOrder) SalesTransactionComponents.calculateOrderTotal(item)
                        else SalesTransactionComponents.calculateBillTotal(item as PosBillHeader)
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable {
                                openBillDetail.navigate(
                                    TransactionRoutes.salesTransactionDetailRoute(
                                        Gson().toJson(item),
                                        (openOrderDetail.value as? LocalDate)?.toString(),
                                        (contentState.value as? LocalDate)?.toString(),
                                        contentId,
                                        title ?: "Sales | Transactions"
                                    )
                                )
                            },
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(text = listOfNotNull(bill?.billNumber ?: bill?.orderNo, bill?.orderType?.name).joinToString("  "))
                            Text(text = "$searchQuery %,.2f".format(total), fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }
    }
}
