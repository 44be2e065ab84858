/*
 * Renders one of three bill-detail sections for a PosBillHeader, chosen by the integer variant. A
 * value of 0 draws a payments list inline, 1 delegates to MainOrderSummaryCard, and any other
 * value delegates to PaymentsCard. The inline branch passes each payment, together with the shared
 * currency code, to PaymentRow.
 */
package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader

@Composable
fun DetailSectionContent(
    variant: Int,
    header: PosBillHeader,
    currencyCode: String
) {
    when (variant) {
        0 -> {
            // Payments Card
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Payments",
                    style = AppTypography.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = AppColors.secondary
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A null payments list is treated the same as an empty one, so the card shows the
                // gray placeholder text instead of failing.
                val payments = header.payments ?: emptyList()
                if (payments.isEmpty()) {
                    Text(
                        text = "No payments found.",
                        style = AppTypography.typography.bodyMedium,
                        color = Color.Gray
                    )
                } else {
                    // An 8dp gap follows each payment row. The 8dp spacer after the loop adds to
                    // the last one, giving 16dp below the final row.
                    payments.forEach { payment ->
                        PaymentRow(payment, currencyCode)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        1 -> MainOrderSummaryCard(header, currencyCode)
        else -> PaymentsCard(header, currencyCode)
    }
}
