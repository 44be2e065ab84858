/*
 * Renders a checklist screen from state supplied by the caller: a full-screen loading indicator
 * while loading, otherwise an area title, a header with location and slot counts, and either an
 * error message or the checklist body. The class keeps every input as a constructor field and
 * reads State values inside invoke, so recomposition follows changes in those holders. The body
 * can show a horizontal row built by LambdaActionHandler, then a card that hosts ChecklistRunner.
 * A "No Internet Connection" banner is emitted after the main column when isOnline is false.
 */
package app.checklist4

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppTitle
import ui.components.FullScreenLoadingIndicator
import ui.components.checklistHeader
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * Takes State and MutableState holders rather than plain values, so invoke reads current values at
 * composition time; the MutableState fields are handed on to ToggleStateAction and
 * ChecklistRunner. The two LazyListState fields are kept apart: listDataState drives the
 * horizontal row, and listChecklistState is passed to ChecklistRunner inside the card.
 */
class ChecklistDataListContent(
    private val isLoading: State<Boolean>,
    private val locationName: String,
    private val areaName: String,
    private val progress: State<Number>,
    private val selectedShift: MutableState<Boolean>,
    private val completedSlots: State<String?>,
    private val error: State<String?>,
    private val heightAnimated: Float,
    private val checklistId: Int,
    private val showItems: State<Boolean>,
    private val listDataState: LazyListState,
    private val data: State<Any?>,
    private val scrollToItem: (String, String) -> Boolean,
    private val selectedIndex: State<Any?>,
    private val checklistItems: LantaLioViewModel,
    private val listChecklistState: LazyListState,
    private val filteredItems: List<ChecklistItemDetailData>,
    private val status: State<Any?>,
    private val expandedItems: State<Any?>,
    private val detailText: MutableState<Any?>,
    private val hasPhotoVerification: MutableState<Any?>,
    private val hasSignVerification: MutableState<Any?>,
    private val hasPinVerification: MutableState<Any?>,
    private val isOnline: State<Boolean>,
) {
    /**
     * Called like a function with the caller's padding, which is applied both to the main column
     * and to the offline banner box.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

            // While loading, nothing else is composed, and that includes the offline banner,
            // because its check sits inside the else branch.
            if (isLoading.value) {
                FullScreenLoadingIndicator()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // End arrangement places the area title against the right edge of the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        AppTitle(
                            areaName,
                            null,
                        )
                    }
                    // progress is a generic Number, so it is widened to Double and then truncated
                    // toward zero; for example 3.7 gives 3 and -0.5 gives 0.
                    val totalSlots = progress.value.toDouble().toInt()
                    // remember without keys builds the ToggleStateAction once for this composition
                    // slot and reuses it on later recompositions, keeping the selectedShift
                    // instance and the 0 it was first given.
                    val onSearchQueryChange = remember { ToggleStateAction(selectedShift, 0) }
                    // When completedSlots holds null, the header shows "0/0" instead of an empty
                    // count.
                    checklistHeader(
                        "Date",
                        locationName,
                        totalSlots,
                        onSearchQueryChange,
                        "Completed Slots",
                        completedSlots.value ?: "0/0",
                        true
                    )

                    // The box fills the space below the header: the error text is centred in it,
                    // and the content column starts at the top left.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    )
                    {
                        // A non-null error replaces the whole checklist body with a centred red
                        // message, while the title and header above stay visible.
                        if (error.value!= null)
                        {
                            Text(
                                text = error.value?: "An unknown error occurred",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.Red,
                                textAlign = TextAlign.Center
                            )
                        }
                        else {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The horizontal row is composed only when showItems is true; its
                                // height is heightAnimated taken as dp, so the caller sets the
                                // height.
                                if (showItems.value) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(heightAnimated.dp),
                                        contentAlignment = Alignment.TopStart
                                    )
                                    {
                                        LazyRow(
                                            modifier = Modifier
                                                .fillMaxSize(),
                                            state = listDataState,
                                            contentPadding = PaddingValues(horizontal = 16.dp),
                                            reverseLayout = false,
                                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                                            verticalAlignment = Alignment.Top,
                                            content = remember(data, scrollToItem, selectedIndex, checklistItems) {
                                                // The remember keys are the State holders and the
                                                // callback objects themselves, not their current
                                                // values. The handler is rebuilt only when the
                                                // caller passes different objects; a change of value
                                                // inside those holders does not rebuild it.
                                                LambdaActionHandler(
                                                    data = data,
                                                    scrollToItem = scrollToItem,
                                                    checklistItems = checklistItems,
                                                    selectedIndex = selectedIndex
                                                )
                                            }
                                        )
                                    }
                                }
                                // Checklist 16 gets a dedicated protocol title above the card
                                if (checklistId == 16) {
                                    // An 8 dp gap separates the optional row above from the
                                    // protocol title.
                                    Spacer(
                                        modifier = Modifier.height(8.dp)
                                    )
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp, vertical = 0.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Text(
                                            text = "Product Expiry & Food Safety Verification Protocol",
                                            color = Color.Black,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            style = AppTypography.typography.titleMedium,
                                        )
                                    }
                                }
                                // 16 dp of padding on every side insets the card from the screen
                                // edges and from the title above it.
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    shape = RoundedCornerShape(11.dp),
                                    colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                                ) {
                                    // checklistId is passed on as shiftIndex, which is the same id
                                    // that selects the extra title for checklist 16.
                                    ChecklistRunner(
                                        listChecklistState = listChecklistState,
                                        filteredItems = filteredItems,
                                        shiftIndex = checklistId,
                                        status = status,
                                        expandedItems = expandedItems,
                                        detailText = detailText,
                                        hasPhotoVerification = hasPhotoVerification,
                                        hasSignVerification = hasSignVerification,
                                        hasPinVerification = hasPinVerification,
                                    )
                                }
                            }
                        }
                    }
                }

                // The offline banner is emitted after the main Column into the same parent scope,
                // as a full-size, transparent box that aligns its content to the bottom centre.
                if (!isOnline.value) {
                    // This log line runs on every composition of invoke while offline, not once
                    // per loss of connection.
                    Log.d("Menu Screen", "No Internet Connection")
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .background(Color.Transparent),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // fillMaxWidth makes the strip span the box, with white bold text on red
                        // at 80% opacity.
                        Text(
                            text = "No Internet Connection",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Red.copy(alpha = 0.8f))
                                .padding(vertical = 8.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }


    }
}
