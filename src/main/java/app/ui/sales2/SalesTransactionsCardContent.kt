/*
 * Wraps the shared transactions body in a white Card with rounded corners, elevation and 16dp
 * outer padding. Every state holder is forwarded unchanged to ComposeScreenLambda. This class
 * never reads a state value itself, so it only provides the card frame.
 */
package app.ui.sales2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import app.ui.screens.ComposeScreenLambda

/**
 * expandedState is the only holder typed as MutableState, so ComposeScreenLambda can write a new
 * Long or null value into it; the others are read-only here.
 */
class SalesTransactionsCardContent(
		val callbacks: SalesTransactionsCallbacks,
		val outletState: State<String?>,
		val startDateState: State<LocalDate>,
		val endDateState: State<LocalDate>,
		val titleState: State<String>,
		val summaryState: State<SummaryState?>,
		val subtitleState: State<String>,
		val totalState: State<Int>,
		val countState: State<Int>,
		val expandedState: MutableState<Long?>
) {
	@Composable
	operator fun invoke() {
		Card(
				modifier = Modifier
						.fillMaxWidth()
						.padding(16.dp),
				shape = RoundedCornerShape(12.dp),
				colors = CardDefaults.cardColors(containerColor = Color.White),
				elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
		) {
			// Passing State objects instead of their current values means the values are read
			// inside ComposeScreenLambda, so changes recompose that content rather than this card.
			ComposeScreenLambda(
					callbacks = callbacks,
					outletState = outletState,
					startDateState = startDateState,
					endDateState = endDateState,
					titleState = titleState,
					summaryState = summaryState,
					subtitleState = subtitleState,
					totalState = totalState,
					countState = countState,
					expandedState = expandedState
			)
		}
	}
}
