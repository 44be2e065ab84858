/*
 * Builds the user-selection screen as a column: a detail header, a card holding the user-task list
 * that fills the remaining height, and a completion button. The button appears only on editable
 * screens where some task is finished. An effect scrolls the shared listState to the new-item
 * entry whenever the number of entries changes.
 */
package app.ui.compose

import app.theme.AppColors.chipBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ui.components.PrimaryActionButton
import lantalio.ChecklistItemDetailHeader
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.UserDto
import app.userselect.UserTaskItem

@Composable
fun UserSelectMainContent(
    paddingValues: PaddingValues,
    title: String?,
    user: UserDto?,
    subtitle: String?,
    email: String?,
    phone: String?,
    rating: Double,
    userTasks: Map<UserDto, List<UserTaskItem>>,
    onToggle: (String?) -> Unit,
    itemContent: UserTaskContent,
    onSelect: (String?) -> Unit,
    users: List<UserDto>,
    label: String?,
    onLabelChange: (String) -> Unit,
    loading: Boolean,
    expanded: Boolean,
    enabled: Boolean,
    selectedTasks: Map<String, Boolean>,
    onSelectionChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onAction: (String) -> Unit,
    onComplete: () -> Unit,
    readOnly: Boolean,
    listState: LazyListState,
    titleText: String?
) {
    // Scroll to the newly added entry whenever the number of users changes
    LaunchedEffect(userTasks.size) {
        // indexOfFirst returns -1 when no key carries the marker. For example, keys [A, marker, B]
        // give 1, which is the second row.
        val newItemIndex = userTasks.keys.indexOfFirst { it.nic == "NEW_ITEM_NIC" }
        if (newItemIndex >= 0) {
            // The effect is keyed on size alone, so adding one entry and removing another in the
            // same update leaves the size unchanged and does not scroll.
            listState.animateScrollToItem(newItemIndex)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title or email becomes an empty string. The other header fields pass through as
        // given.
        ChecklistItemDetailHeader(title ?: "", user, subtitle, email ?: "", phone, rating)
        // weight(1f) gives the card all the height left after the header and the optional button,
        // so the list scrolls inside the card instead of pushing the button off screen.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f),
            shape = RoundedCornerShape(dimensionResource(R.dimen.task_card_corner_radius)),
            colors = CardDefaults.cardColors(
                containerColor = chipBackground
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.task_card_elevation))
        ) {
            UserSelectListLambda(
                listState,
                userTasks,
                onToggle,
                itemContent,
                onSelect,
                enabled,
                expanded,
                titleText,
                onAction
            )
        }
        // Tasks of all users are pooled, so one finished task belonging to any user is enough.
        val allTasks = userTasks.values.flatten()
        // any already returns false on an empty list, so with no tasks the result is false. Three
        // tasks with one completed give true.
        val isCompleted = allTasks.any { it.isCompleted } && allTasks.isNotEmpty()
        // The complete button is offered only when editable and at least one task is done
        if (!readOnly && isCompleted) {
            Spacer(modifier = Modifier.height(16.dp))
            // The button only calls onComplete; it changes no task state here.
            PrimaryActionButton(
                text = "Complete",
                onClick = onComplete,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                containerColor = Color.Black
            )
        }
    }
}
