/*
 * Lays out the sales category tab's summary as one padded, evenly spaced column of MetricRow
 * entries, each a label, a value and an icon. The six channel totals and the average bill arrive
 * already styled as AnnotatedString and pass straight through. The three bill counts arrive as
 * plain strings and are wrapped here, so every row gets the same value type.
 */
package sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.R
import sales.dashboard.MetricRow

/** The sales category tab's cards: each channel's sales, then the bill counts and the average bill. */
object SalesSummaryComponents {
    /**
     * The rows appear in the order of the calls below, so reordering them here reorders the cards
     * on screen.
     */
    @Composable
    fun SalesSummaryCards(
        dineInSales: AnnotatedString,
        takeAwaySales: AnnotatedString,
        uberSales: AnnotatedString,
        pickMeSales: AnnotatedString,
        kioskSales: AnnotatedString,
        counterSales: AnnotatedString,
        totalBills: String,
        averageBillValue: AnnotatedString,
        isLoading: Boolean?,
        kioskBills: String,
        counterBills: String,
    ) {
        // spacedBy puts a fixed 8 dp gap between rows with no gap above the first row or below the
        // last.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            MetricRow("Dine In", dineInSales, iconRes = R.mipmap.dine_in_icon)
            MetricRow("Take Away", takeAwaySales, iconRes = R.mipmap.take_away_icon)
            MetricRow("Uber", uberSales, iconRes = R.mipmap.uber_icon)
            MetricRow("PickMe", pickMeSales, iconRes = R.mipmap.pickme_icon)
            MetricRow("Kiosk", kioskSales, iconRes = R.mipmap.kiosk)
            MetricRow("Counter", counterSales, iconRes = R.mipmap.cash_icon)
            // The bill counts become AnnotatedString with no styling, so they show in whatever
            // style MetricRow gives plain text.
            MetricRow("No. of Bills", AnnotatedString(totalBills), iconRes = R.mipmap.no_of_bills)
            // Kiosk Bills reuses the kiosk icon, and Counter Bills reuses the bill-count icon, so
            // only the label tells these rows apart.
            MetricRow("Kiosk Bills", AnnotatedString(kioskBills), iconRes = R.mipmap.kiosk)
            MetricRow("Counter Bills", AnnotatedString(counterBills), iconRes = R.mipmap.no_of_bills)
            MetricRow("Average Bill Value", averageBillValue, iconRes = R.mipmap.bill_activity)
        }
    }
}
