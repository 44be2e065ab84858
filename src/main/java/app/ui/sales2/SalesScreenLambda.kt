package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.TextPrimary
import ui.components.BreadcrumbItem
import common.Breadcrumbs
import common.appFontFamily
import components.InfoCard
import components.SalesTotalCard
import formatting.formatAmount
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import monthlysales.MonthlySalesListContent
import app.sales.MonthlySalesViewModel
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/**
 * Card for one date section of the sales transactions list: date header,
 * one row per sale of the selected type and the daily total.
 */
@Composable
fun LazyItemScope.DailySalesSectionCard(
    dateText: String,
    selectedSalesType: SalesType,
    items: List<Any>,
    currency: String,
    navController: j5.n_2,
    itemState: State<*>,
    detailState: State<*>,
    referenceId: Long,
    referenceName: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Falls back to the raw text when it is not an ISO date
            val formattedDateText = try {
                val ld       = LocalDate.parse(dateText)
                // The month name follows the default locale and the day is zero-padded, so the
                // fifth day shows as "05".
                val fmt      = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
                ld.format(fmt)
            } catch (_: Exception) {
                dateText
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.calendar_month),
                    contentDescription = "Date section",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = formattedDateText,
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            val totalAmount = when (selectedSalesType) {
                // Each element is cast to the type expected by the selected sales type:
                // PosOpenOrder for OPEN and PosBillHeader for all others. A mismatched element
                // throws ClassCastException. An empty list gives a total of zero.
                SalesType.VOID     -> items.sumOf { billTotal(it as PosBillHeader) }
                SalesType.OPEN     -> items.sumOf { openOrderTotal(it as PosOpenOrder) }
                SalesType.ALL      -> items.sumOf { billTotal(it as PosBillHeader) }
                SalesType.DISCOUNT -> items.sumOf { billTotal(it as PosBillHeader) }
            }

            // Rows keep the list's order. Every row, including the last, is followed by a 6 dp gap
            // before the total.
            for (item in items) {
                when (selectedSalesType) {
                    SalesType.VOID -> {
                        // Rows are emitted in a loop, so each remembered slot belongs to a
                        // position. Keying on the item rebuilds the click action when a different
                        // sale lands at that position. Otherwise the action is reused across
                        // recompositions.
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            SalesItemClickAction(item, navController, referenceId, referenceName, itemState, detailState, 3)
                        }
                        VoidBillItem(item as PosBillHeader, currency, onClick)
                    }
                    SalesType.OPEN -> {
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            SalesItemClickAction(item, navController, referenceId, referenceName, itemState, detailState, 0)
                        }
                        OpenOrderItem(item as PosOpenOrder, currency, onClick)
                    }
                    SalesType.ALL -> {
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            SalesItemClickAction(item, navController, referenceId, referenceName, itemState, detailState, 1)
                        }
                        BillItem(item as PosBillHeader, currency, onClick)
                    }
                    SalesType.DISCOUNT -> {
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            SalesItemClickAction(item, navController, referenceId, referenceName, itemState, detailState, 2)
                        }
                        BillItem(item as PosBillHeader, currency, onClick)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // This when has no else branch, so a new SalesType must be given a label here and
                // in the two whens above before this compiles.
                val label = when (selectedSalesType) {
                    SalesType.DISCOUNT -> "Daily Total Discount Sales"
                    SalesType.ALL      -> "Daily Total All Sales"
                    SalesType.VOID     -> "Daily Total Void Sales"
                    SalesType.OPEN     -> "Daily Total Open Sales"
                }
                SalesTotalCard(
                    labelText = label,
                    amount = formatAmount(totalAmount, 1, currency),
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    modifier = Modifier.wrapContentWidth()
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}

/**
 * Body of the monthly sales screen: breadcrumbs, daily target card and
 * either a loading indicator, an error message or the sales list.
 */
@Composable
fun ColumnScope.MonthlySalesContent(
    listState: LazyListState,
    itemState: State<*>,
    detailState: State<*>,
    viewModel: MonthlySalesViewModel,
    referenceId: Long,
    referenceName: String,
    dailyTargetState: State<AnnotatedString>,
    loadingState: State<Boolean>,
    errorState: State<String?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Breadcrumbs(
            items = listOf(
                BreadcrumbItem("Sales", false),
                BreadcrumbItem("Daily Sales", true)
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        InfoCard(
            "Daily Target",
            dailyTargetState.value,
            null,
            R.mipmap.daily_target_icon,
            Color.Black,
            Color.White,
            Color.White,
            null
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Loading takes precedence. An error message is shown only once loading has finished, and
        // the list only when there is neither.
        if (loadingState.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (errorState.value != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = errorState.value!!,
                    color = Color.Red,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // The list content is built once per key set, so LazyColumn gets the same content
            // instance across recompositions until one of these inputs changes.
            val content = remember(itemState, detailState, viewModel, referenceId, referenceName) {
                MonthlySalesListContent(itemState, viewModel, referenceId, referenceName, detailState)
            }
            // listState is passed in rather than created here, so the scroll position is kept
            // while the list is swapped out for the loading or error box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}
