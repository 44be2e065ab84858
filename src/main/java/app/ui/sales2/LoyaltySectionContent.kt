/*
 * Renders a loyalty section for a bill header, chosen by variant. A value of 0 delegates to
 * LoyaltyPointsCard, and any other value builds an inline details card. That card has an icon
 * heading and key-value rows for the customer name, a masked contact number, earned points and
 * redeemable points. Missing values fall back to "N/A" for text or "0.00" for points.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sync.MoneyFormatter
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader

@Composable
fun LoyaltySectionContent(
    variant: Int,
    header: PosBillHeader
) {
    when (variant) {
        0 -> LoyaltyPointsCard(header)
        else -> {
            // Loyalty Details Card
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.mipmap.loyalty_customer),
                        contentDescription = "Loyalty",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Loyalty Details",
                        style = AppTypography.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.secondary
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                KVItemText(key = "Name", value = header.customerName ?: "N/A")
                // Long numbers are masked, keeping only the first three and last two digits
                val contact = header.customerNumber?.takeIf { it.isNotBlank() }?.replace(" ", "")?.let {
                    // Spaces are stripped before this length check, so "077 123 4567" counts as 10
                    // characters and becomes "077 *** **67". A 9-character number is shown
                    // unchanged, and a null or blank number becomes "N/A".
                    if (it.length >= 10 ) {
                        "${it.take(3)} *** **${it.takeLast(2)}"
                    } else it
                } ?: "N/A"
                KVItemText(key = "Contact No", value = contact)
                // The points string, or "0.00" when it is null, goes through
                // MoneyFormatter.formatWithCommas for display. The redeemable-points row below
                // uses the same fallback.
                KVItemText(key = "Points Earned", value = MoneyFormatter.formatWithCommas(header.earnPoint ?: "0.00"))
                KVItemText(key = "Redeemable Points", value = MoneyFormatter.formatWithCommas(header.balancePoint ?: "0.00"))
            }
        }
    }
}
