/*
 * Draws one date section of the sales transactions list as a card. The card has the date header,
 * one row for each sale and the section's total. The selected sales type decides three things: how
 * each element of items is cast, which row composable draws it, and which click action kind it
 * gets. OPEN elements are PosOpenOrder and go to OpenOrderItem. Every other type uses
 * PosBillHeader, drawn by VoidBillItem or BillItem. The total is summed over the same items before
 * the rows are drawn, then shown at the end under a label chosen by the type.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors.textPrimary as TextPrimary
import common.appFontFamily
import components.SalesTotalCard
import app.sync.AmountFormatter.formatAmount
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import androidx.navigation.NavHostController
import app.ui.sales2.BillFilterType as SalesType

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
    navController: NavHostController,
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
                // LocalDate.parse accepts only the ISO yyyy-MM-dd form. Any other text, including
                // a value with a time part, throws here, and the catch below shows the section's
                // text unchanged.
                val ld       = LocalDate.parse(dateText)
                // The pattern spells out the month name and pads the day to two digits, so an ISO
                // day of 5 is shown as 05 after the month.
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

            // Every element is cast by the selected type, so the list must hold only that type's
            // rows. Bills, void and discount need PosBillHeader and OPEN needs PosOpenOrder; a
            // mismatched element throws ClassCastException. An empty section totals zero.
            val totalAmount = when (selectedSalesType) {
                SalesType.VOID     -> items.sumOf { billTotal(it as PosBillHeader) }
                SalesType.OPEN     -> items.sumOf { openOrderTotal(it as PosOpenOrder) }
                SalesType.BILLS    -> items.sumOf { billTotal(it as PosBillHeader) }
                SalesType.DISCOUNT -> items.sumOf { billTotal(it as PosBillHeader) }
            }

            // Rows follow the list's order, and each gets a 6 dp gap after it, including the last
            // one before the total.
            for (item in items) {
                when (selectedSalesType) {
                    SalesType.VOID -> {
                        // remember keeps one click action per item across recompositions. It
                        // builds a new one only when the item, the controller, either state or the
                        // reference id or name changes.
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            // The last argument is the action kind. It is 3 for void bills, 0 for
                            // open orders, 1 for all bills and 2 for discounted bills; apart from
                            // that and the row composable, the four branches are the same.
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
                    SalesType.BILLS -> {
                        val onClick = remember(item, navController, itemState, detailState, referenceId, referenceName) {
                            SalesItemClickAction(item, navController, referenceId, referenceName, itemState, detailState, 1)
                        }
                        BillItem(item as PosBillHeader, currency, onClick)
                    }
                    // Discounted bills are drawn with the same BillItem as all bills; only the
                    // action kind 2 tells them apart.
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
                // Both this when and the total's when cover every BillFilterType with no else
                // branch, so a new tab value makes both fail to compile until it is handled.
                val label = when (selectedSalesType) {
                    SalesType.DISCOUNT -> "Daily Total Discount Sales"
                    SalesType.BILLS    -> "Daily Total All Sales"
                    SalesType.VOID     -> "Daily Total Void Sales"
                    SalesType.OPEN     -> "Daily Total Open Sales"
                }
                // The amount shown is the section total summed above, formatted with the section's
                // currency; it is right-aligned by the row's End arrangement.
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
