/*
 * Lays out the sales transactions screen as a full-size column, inset by the caller's padding
 * values. A date and outlet header sits above a card that holds FilterDialogBody. The header label
 * is derived from the start and end date states, and a tap on the date goes to
 * callbacks.onDateClick. Every other value and state holder is forwarded unchanged to
 * FilterDialogBody, so this class only builds the date label and arranges the two sections.
 */
package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import navigation.Navigator
import ui.components.DateOutletSection

/**
 * Plain fields such as outletName, title, subtitle and rangeKey are fixed per instance, while the
 * State fields are read during composition and can change without a new instance.
 */
class SalesTransactionsColumnContent(
		val outletName: String?,
		val callbacks: SalesTransactionsCallbacks,
		val startDate: State<LocalDate>,
		val endDate: State<LocalDate>,
		val title: String,
		val summaryState: State<SummaryState?>,
		val subtitle: String,
		val filterParams: Navigator,
		val rangeKey: Long,
		val totalState: State<Int>,
		val countState: State<Int>,
		val loadingState: State<Boolean>,
		val errorState: State<String?>,
		val listState: State<List<SaleItem>?>,
		val expandedState: MutableState<Long?>,
		val sortState: State<SortState?>,
		val selectionState: State<Boolean?>,
		val refreshState: State<Boolean?>
) {
	@Composable
	operator fun invoke(paddingValues: PaddingValues) {
		Column(
				modifier = Modifier
						.fillMaxSize()
						.padding(paddingValues)
						.padding(0.dp),
				horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Keying remember on both date values recomputes the label only when either date
			// changes. The formatters are built inside the block, so they are created only on
			// those recomputes.
			val dateString = remember(
					startDate.value,
					endDate.value
			) {
				// A single day is shown as day/month/year joined by slashes. A range is shown as
				// two "day month" parts without a year, joined by " - ". Month abbreviations
				// follow the default locale of ofPattern.
				if (startDate.value == endDate.value) {
					startDate.value.format(DateTimeFormatter.ofPattern("dd/MMM/yyyy"))
				} else {
					"${
						startDate.value.format(
								DateTimeFormatter.ofPattern("dd MMM")
						)
					} - ${
						endDate.value.format(
								DateTimeFormatter.ofPattern("dd MMM")
						)
					}"
				}
			}
			// A null outletName falls back to the literal "Outlet", so the header never shows an
			// empty outlet.
			DateOutletSection(
					date = dateString,
					outlet = outletName ?: "Outlet",
					cardColor = Color.Transparent,
					onDateClick = callbacks::onDateClick
			)
			// The card uses AppColors.chipBackground, while the header above is drawn with a
			// transparent card colour.
			Card(
					modifier = Modifier
							.fillMaxWidth()
							.padding(16.dp),
					shape = RoundedCornerShape(12.dp),
					colors = CardDefaults.cardColors(
							containerColor = AppColors.chipBackground
					)
			) {
				FilterDialogBody(
						title = title,
						callbacks = callbacks,
						summaryState = summaryState,
						subtitle = subtitle,
						filterParams = filterParams,
						startDate = startDate,
						endDate = endDate,
						rangeKey = rangeKey,
						totalState = totalState,
						countState = countState,
						loadingState = loadingState,
						errorState = errorState,
						listState = listState,
						expandedState = expandedState,
						sortState = sortState,
						selectionState = selectionState,
						refreshState = refreshState
				)
			}
		}
	}
}
