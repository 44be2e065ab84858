package app.ui.sales2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import app.di.TransactionRoutes
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import java.time.LocalDate

// The date card's totals, as SalesTransactionComponents sums them.
fun billTotal(bill: PosBillHeader): Double = SalesTransactionComponents.calculateBillTotal(bill)
fun openOrderTotal(order: PosOpenOrder): Double = SalesTransactionComponents.calculateOrderTotal(order)

/**
 * A bill or open order's click in the date card: opens its detail (sales_transaction_detail) with
 * the item as JSON, the screen's period ([fromState], [toState]), the branch and the breadcrumb.
 * [kind] is the list the item came from (0 open, 1 all, 2 discount, 3 void); each opens the same
 * detail, which reads either shape.
 */
class SalesItemClickAction(
    val item: Any,
    val navController: NavHostController,
    val branchId: Long,
    val breadcrumb: String,
    val fromState: State<*>,
    val toState: State<*>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            TransactionRoutes.salesTransactionDetailRoute(
                Gson().toJson(item),
                (fromState.value as? LocalDate)?.toString(),
                (toState.value as? LocalDate)?.toString(),
                branchId,
                breadcrumb
            )
        )
    }
}

@Composable
private fun BillRow(bill: PosBillHeader?, total: Double, currency: String, note: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = listOfNotNull(bill?.billNumber ?: bill?.orderNo, bill?.orderTime, bill?.orderType?.name).joinToString("  "))
            Text(text = "$currency %,.2f".format(total), fontWeight = FontWeight.SemiBold)
        }
        if (!note.isNullOrBlank()) Text(text = note, color = Color.Gray)
    }
}

/** A sales bill's row: number, time, order type and total; a tap opens it. */
@Composable
fun BillItem(bill: PosBillHeader, currency: String, onClick: () -> Unit) =
    BillRow(bill, billTotal(bill), currency, bill.discountType?.name, onClick)

/** A void bill's row, with the reason it was voided. */
@Composable
fun VoidBillItem(bill: PosBillHeader, currency: String, onClick: () -> Unit) =
    BillRow(bill, billTotal(bill), currency, bill.voidReason, onClick)

/** An open order's row: its bill's number and total, and how long it has been open. */
@Composable
fun OpenOrderItem(order: PosOpenOrder, currency: String, onClick: () -> Unit) =
    BillRow(order.posBillHeader, openOrderTotal(order), currency, order.openDurationMinutes?.let { "Open $it min" }, onClick)
