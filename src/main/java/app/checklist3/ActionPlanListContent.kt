/*
 * Renders an action-plan checklist screen. It shows a header with the title, a date, a
 * completed-task count and a completion percentage, then exactly one body state: a loading
 * spinner, error text, an empty message or a lazy list of items. When the device is offline it
 * also draws a red banner. All data and callbacks come in as parameters; apart from a remembered
 * list-content lambda it holds no state. The item callbacks are handed unchanged to
 * ActionPlanItemsContent, and the scroll position lives in the caller-owned listState.
 */
package app.checklist3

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppTitle
import ui.components.ProgressBarWithEndCap
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * completionPercent is read on a 0 to 100 scale. It is shown and drawn as given and is not derived
 * from items, so the percentage and the count can disagree.
 */
@Composable
fun ActionPlanListContent(
    variant: Int,
    contentPadding: PaddingValues,
    isOnline: Boolean,
    isLoading: Boolean,
    errorMessage: String?,
    items: List<ChecklistItemDetailData>,
    listState: LazyListState,
    user: UserDto?,
    onItemClick: (ChecklistItemDetailData) -> Unit,
    onStatusClick: (ChecklistItemDetailData) -> Unit,
    onAssignClick: (ChecklistItemDetailData) -> Unit,
    onEditClick: (ChecklistItemDetailData) -> Unit,
    onDeleteClick: (ChecklistItemDetailData) -> Unit,
    onSelectUser: (ChecklistItemDetailData, UserDto) -> Unit,
    onAddClick: (ChecklistItemDetailData) -> Unit,
    onDetailsClick: (ChecklistItemDetailData) -> Unit,
    context: Context,
    showActions: Boolean,
    onFilterChange: (String, String) -> Unit,
    statusLabels: Map<String, String>,
    showDivider: Boolean,
    onMoreClick: (ChecklistItemDetailData) -> Unit,
    title: String,
    subtitle: String,
    dateText: String,
    completionPercent: Double
) {
    // contentPadding is applied before the 16dp horizontal inset. The offline banner below reuses
    // the same contentPadding, so both sit inside the same insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = 16.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //title

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The title string is passed as tags and the subtitle as branchName.
            AppTitle(
                tags = title,
                branchName = subtitle
            )
        }

        //Date, completed tasks and completion
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {

            // Left header column: a small label above the caller-formatted dateText, which is
            // printed as given.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Date",
                    color = AppColors.background,
                    fontSize = 13.sp,
                    style = AppTypography.typography.titleLarge
                )
                Text(
                    text = dateText,
                    color = Color.Black,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            }


            // Middle header column: the completed-over-total count worked out below.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Completed Tasks",
                    color = AppColors.background,
                    fontSize = 13.sp,
                    style = AppTypography.typography.titleLarge,
                )
                Text(
                    text = run { 

        // Every status other than pending counts as completed. For example, 5 items with 2 pending
        // give "3/5", and an empty list gives "0/0".
        val completed = items.count { it.status != 
            ChecklistItemStatus.pending }
        "${completed}/${items.size}"
    },
                    color = Color.Black,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            }

            // COMPLETION AREA
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .width(1.dp)
                    .background(Color.LightGray)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier
            ) {
                // toInt truncates toward zero, so 66.9 shows as "66%" and 100.0 as "100%".
                Text(
                    text = "${completionPercent.toInt()}%",
                    color = AppColors.secondary,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 48.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Scales the percentage to a 0 to 1 fraction, so 45.0 becomes 0.45. No clamping
                // happens here, so values outside 0 to 100 reach ProgressBarWithEndCap unchanged.
                val progress = completionPercent.toFloat() / 100f
                // The primary colour is used only at exactly 100. A value of 99.9 keeps the
                // background colour even though the label may round to the same look.
                val barColor = if (completionPercent.toFloat() == 100f) AppColors.primary else AppColors.background
                ProgressBarWithEndCap(
                    progress,
                    barColor,
                    modifier = Modifier.width(120.dp).padding(end = 8.dp)
                )
            }

        }

        Spacer(modifier = Modifier.height(8.dp))

        // The order of checks sets priority: loading hides any error, an error hides the empty
        // message, and the list is built only when items is non-empty.
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    "Loading...",
                    style = AppTypography.typography.bodyMedium,
                    color = Color.Black
                )
            }

        } else if (errorMessage != null) {
            // Fills the remaining space and centres the text horizontally, replacing the list
            // entirely while errorMessage is non-null.
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxSize(),
                color = Color.Red,
                textAlign = TextAlign.Center
            )

        } else if (items.isEmpty()) {
            // Shown only when loading has finished with no error and the list is empty.
            Text(
                "No action plan items found.",
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                color = AppColors.secondary,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.bodyLarge
            )
        } else {
            // Item rows are rebuilt only when one of the captured values changes
            val itemsContent = remember(
                variant, items, user, onItemClick, onStatusClick, onAssignClick, onEditClick, onDeleteClick,
                onSelectUser, onAddClick, onDetailsClick, context, showActions, onFilterChange,
                statusLabels, showDivider, onMoreClick
            ) {
                // Builds the LazyColumn content lambda from every value it uses, and each of those
                // values is also a remember key. Keys are compared by equality, so if a caller
                // creates new lambda instances on every recomposition, this content is rebuilt
                // each time.
                ActionPlanItemsContent(
                    variant, context, items, statusLabels, onItemClick, onStatusClick, onAssignClick,
                    onEditClick, onDeleteClick, onAddClick, onDetailsClick, onMoreClick, onSelectUser,
                    onFilterChange, user, showActions, showDivider
                )
            }
            // Using the caller's listState keeps the scroll position across recompositions and
            // body-state switches, for as long as the caller keeps the same state object.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = itemsContent
            )
        }
    }

    // The banner is emitted as a sibling after the main Column, not inside it. The enclosing
    // layout decides where it goes; in a Box it overlays the bottom of the content.
    if (!isOnline) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .background(Color.Transparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The banner spans the full width on a translucent red background and is anchored to
            // the bottom centre of the padded box.
            Text(
                text = "No Internet Connection",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Red.copy(alpha = 0.8f))
                    .padding(vertical = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
