/*
 * Renders an audit checklist screen from values held in the class's constructor properties. The
 * screen has a header with title, date, completed-task count and a percentage with a progress bar,
 * then tab buttons, then exactly one of a loading, error, empty or list state. Content only reads
 * these properties. It hands the tab values to CyleRixReviewTabButtons and the list values,
 * unchanged, to CardContent. When the device is offline, a red banner box is emitted as a sibling
 * after the main column.
 */
package app.checklist3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import ui.components.AppTitle
import ui.components.ProgressBarWithEndCap
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Holds no state of its own and computes nothing ahead of time. expandedState and selectedState
 * are MutableState holders passed in by reference, so any write made through them is visible to
 * whoever created them.
 */
class ChecklistStatusLabel(
    val contentPadding: PaddingValues,
    val isOnline: Boolean,
    val auditType: AuditType,
    val pageIndex: Int,
    val pageCount: Int,
    val onAction: ValueCallback,
    val isLoading: Boolean,
    val errorMessage: String?,
    val items: List<Function1<Any, Unit>>,
    val headerTitle: String,
    val headerSubtitle: String,
    val dateValue: String,
    val completedCount: Int,
    val totalCount: Int,
    val progressPercent: Float,
    val listState: LazyListState,
    val groupedItems: Map<String, List<Function1<Any, Unit>>>,
    val user: UserDto,
    val onRefresh: Function2<Function1<Any, Unit>, AuditStatus, Unit>,
    val onItemSelected: ValueCallback,
    val entries: List<AuditReviewEntryView>,
    val onEdit: ValueCallback,
    val onDelete: ValueCallback,
    val onStatusChange: ValueCallback,
    val auditStore: AuditRepository,
    val context: Context,
    val navigator: ActivityLauncher,
    val onDismiss: Function2<String, AuditSubmitSuccess, Unit>,
    val onSave: ValueCallback,
    val onCancel: ValueCallback,
    val filterText: String,
    val searchQuery: String,
    val onLoadMore: Function2<Function1<Any, Unit>, AuditStatus, Unit>,
    val expandedState: MutableState<String?>,
    val selectedState: MutableState<String?>,
) {
    /**
     * Must be called from a composable scope. It emits up to two sibling nodes rather than a
     * single root, so how the column and the offline box are placed relative to each other depends
     * on the parent layout.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Arrangement.End pushes the title block to the right edge of the row, inside the 16dp
            // side insets.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                AppTitle(title = headerTitle, subtitle = headerSubtitle)
            }

            // SpaceBetween spreads the date column, task column, divider and percentage column
            // across the full width with equal gaps. Bottom alignment lines up their lower edges,
            // which keeps the small captions even with the tall 48sp percentage.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "Date",
                        color = AppColors.background,
                        fontSize = 13.sp,
                        style = AppTypography.typography.titleLarge,
                    )
                    Text(
                        text = dateValue,
                        color = Color.Black,
                        style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "Completed Tasks",
                        color = AppColors.background,
                        fontSize = 13.sp,
                        style = AppTypography.typography.titleLarge,
                    )
                    // Shows the raw counts, so completedCount 3 and totalCount 8 give "3/8".
                    // Nothing here ties these counts to progressPercent, so the two figures can
                    // disagree if the caller supplies inconsistent values.
                    Text(
                        text = "$completedCount/$totalCount",
                        color = Color.Black,
                        style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }

                // This 1dp-wide, 36dp-tall grey box acts as a vertical divider between the task
                // count and the percentage.
                Box(
                    modifier = Modifier
                        .height(36.dp)
                        .width(1.dp)
                        .background(Color.LightGray),
                )

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    // toInt truncates toward zero, so 66.7 shows as "66%" rather than 67.
                    Text(
                        text = "${progressPercent.toInt()}%",
                        color = AppColors.success,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Converts the percent to the 0..1 fraction the bar expects, for example 66.7
                    // becomes 0.667. Values outside 0..100 are passed through without clamping.
                    val fraction = progressPercent / 100f
                    // Uses exact float equality, so 99.99 keeps the background colour and only
                    // exactly 100f switches the bar to the primary colour.
                    val barColor =
                        if (progressPercent == 100f) AppColors.primary else AppColors.background

                    ProgressBarWithEndCap.progressBar(
                        progress = fraction,
                        color = barColor,
                        modifier = Modifier
                            .width(120.dp)
                            .padding(end = 8.dp),
                    )
                }
            }
            // The tab buttons are emitted before the when block, so they appear in every state,
            // including loading and error.
            CyleRixReviewTabButtons(auditType, pageIndex, pageCount, onAction)
            // Branches are tested top to bottom and the first true one wins. Loading therefore
            // hides an error, and an error hides the empty message even when items is empty.
            when {
                isLoading -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        CircularProgressIndicator()
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Loading...",
                            color = Color.Black,
                            style = AppTypography.typography.bodyMedium,
                        )
                    }
                }
                // errorMessage is a read-only property, so after this null check it is used as a
                // non-null String below.
                errorMessage != null -> {
                    Text(
                        text = errorMessage,
                        modifier = Modifier.fillMaxSize(),
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                    )
                }

                // Only items is checked. groupedItems and entries may still hold data while this
                // message shows. REVIEW gives "No tasks found."; any other audit type gives the
                // action-plan wording.
                items.isEmpty() -> {
                    Text(
                        text =
                            if (auditType == AuditType.REVIEW) {
                                "No tasks found."
                            } else {
                                "No action plan items found."
                            },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        color = AppColors.success,
                        textAlign = TextAlign.Center,
                        style = AppTypography.typography.bodyLarge,
                    )
                }

                else -> {
                    // The list area sits in a rounded, elevated card inset 16dp on every side.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        shape = RoundedCornerShape(11.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = AppColors.chipBackground,
                            ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    ) {
                      // All 22 arguments are positional, so their order must match CardContent's
                      // parameter list. onItemSelected, onEdit, onDelete, onStatusChange, onSave
                      // and onCancel share the ValueCallback type, so swapping any two of them
                      // still compiles.
                      CardContent(listState, items, auditType, groupedItems, user, onRefresh, onItemSelected, entries, onEdit, onDelete, onStatusChange, auditStore, context, navigator, onDismiss, onSave, onCancel, filterText, searchQuery, onLoadMore, expandedState, selectedState)
                    }
                }
            }
        }
        // The banner box fills the same padded area as the column and has a transparent
        // background. BottomCenter places the strip at the bottom edge of that area.
        if (!isOnline) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .background(Color.Transparent),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The strip spans the full width on an 80%-opaque red background, with white bold
                // text centred inside it.
                Text(
                    text = "No Internet Connection",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(Color.Red.copy(alpha = 0.8f))
                            .padding(vertical = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

}
