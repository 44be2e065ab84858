/*
 * Renders one sales row. A full-width Row gives half of its width to a left column and half to a
 * right-aligned status badge, with a fixed 1dp divider between them. The left column stacks the
 * sale's date above a large formatted amount. The amount and currency come from the constructor
 * rather than from salesResponse, so the caller decides what figure is shown beside the response's
 * date and status.
 */
package app.ui.sales2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.DeviceSize
import app.sync.MoneyFormatter
import app.ui.sales.SalesStatusBadge
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

/**
 * amount and currency are passed straight to MoneyFormatter.styledAmount with DeviceSize.LARGE
 * fixed, so the styling does not vary with the device.
 */
class FranCredItemCardContent(
		val salesResponse: SalesQueryResponse,
		val amount: Double,
		val currency: String
) {
	/**
	 * As an operator invoke, an instance is called like a composable function, for example
	 * content(scope), from a place where a ColumnScope is available.
	 */
	@Composable
	operator fun invoke(scope: ColumnScope) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Left side - inner column
			Column(
				modifier = Modifier.weight(0.5f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// Date
				Text(
					text = salesResponse.date,
					color = Color.Black,
					fontWeight = FontWeight.SemiBold,
					fontSize = 16.sp
				)

				// The 4dp gap keeps the 16sp date and the 24sp amount from touching vertically.
				Spacer(modifier = Modifier.height(4.dp))

				// Amount
				Text(
					text = MoneyFormatter.styledAmount(
						deviceSize = DeviceSize.LARGE,
						amount = amount,
						currency = currency
					),
					color = Color.Black,
					fontWeight = FontWeight.Black,
					fontSize = 24.sp
				)
			}

			// Vertical divider
			Box(
				modifier = Modifier
					.width(1.dp)
					.height(48.dp)
					.background(Color.LightGray)
			)

			// Right side - status badge
			Box(
				modifier = Modifier
					.padding(start = 8.dp)
					.weight(0.5f),
				contentAlignment = Alignment.CenterEnd
			) {
				// A null franCredStatus is turned into an empty string, so SalesStatusBadge always
				// receives a non-null String.
				SalesStatusBadge(salesResponse.franCredStatus ?: "")
			}
		}
	}
}
