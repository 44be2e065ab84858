/*
 * Shows the sales breakdown for one period: a pill-shaped Monthly/Daily toggle sits above a row of
 * summary cards. The composable first reads the period and picks either the daily or the total
 * formatted figures from the shared UI state. It then passes those figures, as strings, to
 * SalesSummaryCards. The toggle does not change any state itself; it only reports a code through
 * onPeriodSelected, and the caller must supply a new period for the highlight and figures to
 * switch.
 */
package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import sales.SalesSummaryComponents
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState

/**
 * Stateless: everything shown comes from state and period, so recomposing with the same inputs
 * gives the same screen.
 */
@Composable
fun SalesCategoryContent(
    state: SalesDashboardUiState,
    period: TrendPeriod,
    onPeriodSelected: (Int) -> Unit
) {
    // Only DAILY counts as daily; any other TrendPeriod value takes the total branch and
    // highlights Monthly.
    val dailySelected = period == TrendPeriod.DAILY

    // Each value below picks its daily or total counterpart with the same flag, so all cards
    // always show one period, e.g. DAILY gives dailyDineInSalesFormatted and anything else gives
    // totalDineInSalesFormatted.
    val dineInSalesAmount = if (dailySelected) state.dailyDineInSalesFormatted else state.totalDineInSalesFormatted
    val takeAwaySalesAmount = if (dailySelected) state.dailyTakeAwaySalesFormatted else state.totalTakeAwaySalesFormatted
    val uberAmount = if (dailySelected) state.dailyUberAmountFormatted else state.totalUberAmountFormatted
    val pickMeAmount = if (dailySelected) state.dailyPickMeAmountFormatted else state.totalPickMeAmountFormatted
    val kioskSalesAmount = if (dailySelected) state.dailyKioskSalesFormatted else state.totalKioskSalesFormatted
    val categorySalesAmount = if (dailySelected) state.dailyCategorySalesFormatted else state.totalCategorySalesFormatted
    // Bill counts are kept unformatted here and turned into strings with toString when the cards
    // are built.
    val noOfBills = if (dailySelected) state.noOfBills else state.totalNoOfBills
    val kioskBills = if (dailySelected) state.kioskBills else state.totalKioskBills
    val counterBills = if (dailySelected) state.counterBills else state.totalCounterBills

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Arrangement.End pushes the toggle to the right edge, inside 16dp side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Monthly / Daily period toggle
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(50.dp))
                    .background(Color(0xFFF1F1F1))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Monthly segment sends code 2. Both branches clip to the rounded shape, so the
                // click ripple stays inside the pill, but only the selected segment gets the
                // AppColors.background fill. The padding comes after clickable, so the padded area
                // is tappable too.
                Box(
                    modifier = Modifier
                        .then(
                            if (!dailySelected) {
                                Modifier
                                    .clip(RoundedCornerShape(50.dp))
                                    .background(AppColors.background)
                            } else {
                                Modifier.clip(RoundedCornerShape(50.dp))
                            }
                        )
                        .clickable { onPeriodSelected(2) }
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // White text is meant to sit on the filled, selected segment; gray marks the
                    // unselected one.
                    Text(
                        text = "Monthly",
                        color = if (dailySelected) Color.Gray else Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // Daily segment mirrors Monthly with the condition inverted and sends code 3, so
                // exactly one of the two segments is filled at a time.
                Box(
                    modifier = Modifier
                        .then(
                            if (dailySelected) {
                                Modifier
                                    .clip(RoundedCornerShape(50.dp))
                                    .background(AppColors.background)
                            } else {
                                Modifier.clip(RoundedCornerShape(50.dp))
                            }
                        )
                        .clickable { onPeriodSelected(3) }
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Daily",
                        color = if (dailySelected) Color.White else Color.Gray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // The counter sales card gets the category sales figure. The average bill value follows
        // the same daily or total choice, and isLoading is always passed as null.
        SalesSummaryComponents.SalesSummaryCards(
            dineInSales = dineInSalesAmount,
            takeAwaySales = takeAwaySalesAmount,
            uberSales = uberAmount,
            pickMeSales = pickMeAmount,
            kioskSales = kioskSalesAmount,
            counterSales = categorySalesAmount,
            totalBills = noOfBills.toString(),
            averageBillValue = if (dailySelected) state.dailyPerBillValueFormatted else state.totalPerBillValueFormatted,
            isLoading = null,
            kioskBills = kioskBills.toString(),
            counterBills = counterBills.toString(),
        )
    }
}
