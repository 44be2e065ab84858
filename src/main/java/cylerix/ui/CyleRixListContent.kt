/*
 * Renders a screen body for one month of audits: a title row, a tappable month selector, totals of
 * audits and completed tasks, then a loading, error, empty or list area. Constructor arguments are
 * Compose State handles and plain values, and invoke reads those states during composition, so a
 * change to any of them recomposes the part that reads it. The selector only flips the shared
 * showPicker flag. The rows come from a ListItemsBuilder, which is remembered against its own
 * inputs and handed to LazyColumn as its content.
 */
package cylerix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cylerix.ui.ListItemsBuilder
import ui.components.AppTitle
import androidx.navigation.NavController as Navigator
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Holds the screen inputs as typed by the caller; audits is a list of unknown element type, but
 * every element must be a DisplayableAuditDate, because the task total casts each one and a
 * ClassCastException would end composition.
 */
class CyleRixListContent(
    private val audits: androidx.compose.runtime.State<List<*>>,
    private val expandedItems: androidx.compose.runtime.State<*>,

    private val filterState: androidx.compose.runtime.State<*>,

    private val actions: Navigator,
    private val month: Long,
    private val firstText: String,
    private val secondText: String,
    private val monthOffset: Long,
    private val monthName: String,
    private val monthDetail: String,
    private val showPicker: MutableState<Boolean>,
    private val monthValue: String,
    private val isLoading: androidx.compose.runtime.State<Boolean>,

    private val errorMessage: androidx.compose.runtime.State<String?>
) {
    /**
     * Makes an instance callable as a composable, for example as a scaffold body; the given
     * padding p is applied first, and 16 dp horizontal padding is added inside it.
     */
    @Composable
    operator fun invoke(p: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(p)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                AppTitle(
                    tags = monthName,
                    branchName = monthDetail
                )
            }

            // Month selector and audit/task counts
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap inverts showPicker, so a first tap sets false to true and a second sets it
                // back to false; whoever reads that shared state decides what the flag opens.
                Column(
                    modifier = Modifier.clickable { showPicker.value = !showPicker.value },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("Month", color = AppColors.background, style = AppTypography.labelMedium)
                    Text(text = monthValue, color = Color.Black, style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold))
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Draws a 1 dp by 36 dp light gray divider between the month block and the
                    // counters, and again between the two counters.
                    Spacer(
                        modifier = Modifier
                            .height(36.dp)
                            .width(1.dp)
                            .background(Color.LightGray)
                    )
                    Spacer(Modifier.width(16.dp))

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The explicit fontSize of 9 sp takes precedence over the size carried by
                        // the labelMedium style.
                        Text(text = "Audits", fontSize = 9.sp, color = AppColors.secondary, style = AppTypography.labelMedium)
                        // Shows the size of the whole audits list, with no filterState applied, so
                        // it can differ from the number of rows the list shows.
                        Text(
                            text = audits.value.size.toString(),
                            color = AppColors.secondary,
                            style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    Spacer(
                        modifier = Modifier
                            .height(36.dp)
                            .width(1.dp)
                            .background(Color.LightGray)
                    )
                    Spacer(Modifier.width(16.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = "Tasks", fontSize = 9.sp, color = AppColors.secondary, style = AppTypography.labelMedium)
                        // Adds completedTasks over every audit, so entries with 2, 0 and 5 give 7,
                        // and an empty list gives 0; this runs on every recomposition that reads
                        // audits.
                        val tasksCount = audits.value.sumOf { (it as DisplayableAuditDate).completedTasks }
                        Text(
                            text = tasksCount.toString(),
                            color = AppColors.secondary,
                            style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }

            // List area
            Spacer(Modifier.height(16.dp))
            // Branch order sets priority: loading beats an error, and an error beats an empty
            // list, so with isLoading true and an error message set, nothing is drawn under the
            // spacer.
            when {
                isLoading.value -> {}

                errorMessage.value != null -> {
                    // The message is read again from errorMessage, and this branch only runs when
                    // it is not null, so the null text never appears after the "Error: " prefix.
                    Text(
                        text = "${"Error: "}${errorMessage.value}",
                        color = MaterialTheme.colorScheme.error
                    )
                }

                // The empty message appears only when loading has finished, no error is set, and
                // the list has no entries; the 100 dp spacer pushes it down from the counters.
                audits.value.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(100.dp))
                        Text(
                            text = "No audits found for the selected month",
                            color = Color.Black,
                            style = AppTypography.bodyLarge
                        )
                    }
                }

                else -> {
                    // The remember keys are the State objects and plain values, not the current
                    // list contents, so new audits in the same State keep the same builder. The
                    // builder is given the State handles themselves. A new State object or a
                    // different month, text or offset creates a new one.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = remember(audits, expandedItems, filterState, actions, month, firstText, secondText, monthOffset) {
                            ListItemsBuilder(
                                audits = audits,
                                filterState = filterState,
                                actions = actions,
                                month = month,
                                firstText = firstText,
                                secondText = secondText,
                                monthOffset = monthOffset,
                                expandedItems = expandedItems
                            )
                        }
                    )
                }
            }
        }
    }
}
