/*
 * Draws the body of an audit screen, with a header, tab buttons, the task list and an offline
 * banner. The header shows a date title, the store name, a completed/total count, and a percentage
 * with a progress bar. Below the tab buttons, exactly one of these appears: a loading spinner, an
 * error text, an empty-list message, or a card holding the task list. List data and caller-owned
 * state are passed straight to ReviewPlanEditSubmitListOnclickend. That state is listState,
 * expandedState and selectionState, so scroll position, expansion and selection live with the
 * caller. The offline banner is emitted after the main Column, depending only on isOnline.
 */
package ui.components.tordara

import android.content.Context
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
import app.analytics.AuditMode
import app.theme.AppColors
import app.theme.AppTypography
import launcher.ActivityLauncher
import repository.AuditRepository
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.AppTitle
import ui.components.ProgressBarWithEndCap

/**
 * Stateless composable that reads everything from its parameters and holds no remembered state of
 * its own. Callbacks such as onAction, onSelect, onSubmit and onDismiss are forwarded to child
 * composables rather than invoked here.
 */
@Composable
fun TordaRaContent(

    contentPadding: PaddingValues,
    isOnline: Boolean,
    listType: AuditMode,
    storeId: Int,
    auditId: Int,
    onAction: (String) -> Unit,
    isLoading: Boolean,
    errorMessage: String?,
    tasks: List<ReviewTaskDto>,
    dateLabel: String,
    dateValue: String,
    storeName: String,
    completedCount: Int,
    totalCount: Int,
    progressPercent: Float,
    listState: LazyListState,
    user: UserDto?,
    userName: String,
    repository: AuditRepository,
    context: Context,
    dialogState: ActivityLauncher,
    onItemClick: (TaskEditDialogState, Int) -> Unit,
    onSubmit: (TaskEditRequest) -> Unit,
    items: List<ActionPlanDto.ActionPlanItemDto>,
    onEdit: (ActionPlanDto.ActionPlanItemDto) -> Unit,
    onDelete: (ActionPlanDto.ActionPlanItemDto) -> Unit,
    onRefresh: (Int) -> Unit,
    itemContent: @Composable () -> Unit,
    onSelect: (Int) -> Unit ,
    onDismiss: (Boolean) -> Unit,
    searchQuery: String,
    expandedState: MutableState<Int?>,
    selectionState: MutableState<Set<Int>>

    ) {

    // contentPadding is applied here so the header, tabs and list start inside the area the caller
    // reserves, for example below a top bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Arrangement.End pushes the date title to the right edge of the 16dp-padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // dateLabel and dateValue are handed to AppTitle unchanged.
            AppTitle(dateLabel, dateValue)
        }

        // SpaceBetween spreads the four children (two label columns, the divider and the progress
        // column) with the first and last touching the padded edges. Bottom alignment lines the
        // small label columns up with the foot of the tall percentage text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Date label
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Date",
                    color = AppColors.background,
                    fontSize = 13.sp,
                    style = AppTypography.typography.titleLarge
                )
                Text(
                    text = storeName,
                    color = Color.Black,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            }

            // Completed tasks label
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Completed Tasks",
                    color = AppColors.background,
                    fontSize = 13.sp,
                    style = AppTypography.typography.titleLarge
                )
                // Renders the counts as given, e.g. completedCount 3 and totalCount 10 gives
                // "3/10". Nothing here checks that the completed count does not exceed the total.
                Text(
                    text = "${completedCount}/${totalCount}",
                    color = Color.Black,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            }

            // Small vertical divider
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .width(1.dp)
                    .background(Color.LightGray)
            )

            // Progress info column
            Column(horizontalAlignment = Alignment.End) {

                // 🔹 Large percentage text
                Text(
                    text = "${progressPercent.toInt()}%",
                    color = AppColors.secondary,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                // Small gap between the percentage text and the bar beneath it.
                Spacer(modifier = Modifier.height(4.dp))

                // The percentage text above uses toInt(), which truncates, so 99.9 shows "99%".
                // The bar switches to the primary color only when progressPercent equals exactly
                // 100f; any value like 99.99f keeps the background color.
                val progressBarColor =
                    if (progressPercent == 100f) AppColors.primary else AppColors.background

                // 🔹 Progress bar
                ProgressBarWithEndCap(
                    progress = progressPercent / 100f,
                    tilColor = progressBarColor,
                    modifier = Modifier
                        .width(120.dp)
                        .padding(end = 8.dp)
                )

            }
        }


        // ---------- Tab Buttons ----------
        TordaRaReviewTabButtons(listType, storeId, auditId, onAction)


        // ---------- Main List or Loading ----------
        if (isLoading) {
            // The branches are checked in order: loading, then error, then empty list, then the
            // list. While isLoading is true, an error message or the tasks are not shown.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Indeterminate spinner with a caption, centered in the space below the tabs.
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "Loading...",
                    color = Color.Black,
                    style = AppTypography.typography.bodyMedium
                )
            }
        } else if (errorMessage != null) {
            // A non-null errorMessage wins over the task list even if tasks is non-empty. The text
            // is centered horizontally only.
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxSize(),
                color = Color.Red,
                textAlign = TextAlign.Center
            )
        } else if (tasks.isEmpty()) {
            // The empty message depends on the mode: AuditMode.REVIEW shows the task wording, and
            // every other mode shows the action plan wording.
            Text(
                text = if (listType == AuditMode.REVIEW) "No tasks found." else "No action plan items found.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                color = AppColors.secondary,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.bodyLarge
            )
        } else {
            // Elevated rounded card with the chipBackground color that frames the list.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(11.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // user?.id gives a null userId when no user is loaded. onDismiss is forwarded as
                // onDismissDialog. expandedState and selectionState are MutableState objects owned
                // by the caller, so changes made inside the list are seen by the caller and
                // persist across recompositions of this screen.
                ReviewPlanEditSubmitListOnclickend(
                    scrollState = listState,
                    items = tasks,
                    listType = listType,
                    userId = user?.id,
                    userName = userName,
                    repository = repository,
                    context = context,
                    dialogState = dialogState,
                    itemContent = itemContent,
                    onSelect = onSelect,
                    onDismissDialog = onDismiss,
                    onSubmit = onSubmit,
                    searchQuery = searchQuery,
                    expandedState = expandedState,
                    selectionState = selectionState
                )            }
        }
    }
    // Emitted as a sibling after the main Column, not inside it. It appears only while isOnline is
    // false.
    if (!isOnline) {
        // The Box fills the same padded area as the content, with a transparent background.
        // BottomCenter places the banner strip at its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .background(Color.Transparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Full-width strip with red at 80% opacity behind white bold centered text; the
            // vertical padding is applied after the background, so the colored band includes the
            // 8dp margins.
            Text(
                text = "No Internet Connection",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Red.copy(alpha = 0.8f))
                    .padding(vertical = 8.dp),
                color = Color.White,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
    }

}
