/*
 * Lays out the store audit review's body from state its caller owns. It reads the loading flag,
 * the error and the items, and it writes only to the three MutableState holders it is given. A tap
 * on the date sets showDatePicker. A tap on a card's photo sets fullImageUrl and showFullImage.
 * The caller must react to those flags to show the picker and the full image.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audit.ViewLantaLioCard
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ui.components.AppTitle
import ui.components.FullScreenLoadingIndicator
import ui.components.checklistHeader

/**
 * The store audit review's body: the audit's title, the date (a tap opens the date picker) with
 * the completion figure, then the loading indicator, the error or the audit's items; a tapped photo
 * opens the full-screen image.
 */
@Composable
fun ScreenContentLambda(
    padding: PaddingValues,
    isLoading: Boolean,
    formattedDate: String,
    filteredDate: String,
    itemsList: List<ChecklistItemDetailData>,
    completionPercent: Double,
    showDatePicker: MutableState<Boolean>,
    errorMessage: String?,
    listState: LazyListState,
    fullImageUrl: MutableState<String?>,
    showFullImage: MutableState<Boolean>,
    networkState: State<*>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
            // filteredDate is the title, pushed to the right edge by the row's End arrangement.
            AppTitle(filteredDate, null)
        }
        // completionPercent is truncated, not rounded, so 99.9 shows as 99. The item count is
        // itemsList.size even while loading or on error.
        checklistHeader("Date", formattedDate, completionPercent.toInt(), { showDatePicker.value = true }, "Items", itemsList.size.toString(), true)
        // Loading wins over an error, and an error wins over the list, so stale items stay hidden
        // while a reload runs.
        when {
            isLoading -> FullScreenLoadingIndicator()
            errorMessage != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "Error: $errorMessage", color = MaterialTheme.colorScheme.error)
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Cards are numbered from 1, so the item at index 0 shows as 1.
                itemsIndexed(itemsList) { index, item ->
                    ViewLantaLioCard(index + 1, item) { url ->
                        fullImageUrl.value = url
                        // The URL is set before the flag, so whatever opens on showFullImage
                        // already finds the image to show.
                        showFullImage.value = true
                    }
                }
            }
        }
    }
}
