package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import java.net.URLEncoder
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The franchisee credit of a period: all of it, the settled part (the sales whose status is
 * among [settled]), what is still pending, and how many credit sales it spans.
 */
data class FinancialTotalsState(
    val totalAmount: Double,
    val paidAmount: Double,
    val pendingAmount: Double,
    val billCount: Int
) {
    companion object {
        fun of(sales: List<SalesQueryResponse>, settled: List<String>): FinancialTotalsState {
            val total = sales.sumOf { it.franCredAmountValue }
            val paid = sales.filter { it.franCredStatus in settled }.sumOf { it.franCredAmountValue }
            return FinancialTotalsState(total, paid, total - paid, sales.size)
        }
    }
}

// Commas are dropped before parsing ("1,250.50" is 1250.5); a missing amount counts as 0.
private val SalesQueryResponse.franCredAmountValue: Double
    get() = franCredAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0

/** The day whose franchisee credit bill a card shows: the sale's date. */
val SalesQueryResponse.fncbBillDate: String
    get() = date

/**
 * One month of FranCredScreen's list: the month as its heading, then a card for each credit sale
 * of the selected tab, which opens that day's sales (view_daily_sales_screen) for the branch.
 */
@Composable
fun SalesScreenLambda(
    monthYear: String,
    filter: ChecklistDataSource,
    items: List<SalesQueryResponse>,
    branchName: String,
    navController: NavHostController,
    totalsState: State<FinancialTotalsState?>,
    loadingState: State<Boolean>,
    branchId: Long,
    reportingCurrency: String
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val heading = runCatching {
            YearMonth.parse(monthYear).format(DateTimeFormatter.ofPattern("MMMM yyyy"))
        }.getOrDefault(monthYear)
        Text(text = heading, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        for (item in items) {
            FranCredItemCard(item, branchName) {
                val breadcrumb = URLEncoder.encode("Sales | Fran Credit | Daily Sales", "UTF-8")
                navController.navigate(
                    "view_daily_sales_screen/$branchId?date=${URLEncoder.encode(item.date, "UTF-8")}&breadcrumb=$breadcrumb"
                )
            }
        }
    }
}
