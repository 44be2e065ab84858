/*
 * Lays out all user-task entries as a scrolling lazy column with 8 dp gaps, one card per map
 * entry, and hands each row to UserSelectItemLambda. The caller owns listState, so the scroll
 * position is shared with code outside this function, such as the new-entry scroll in
 * UserSelectMainContent.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto
import app.userselect.UserTaskItem

@Composable
internal fun UserSelectListLambda(
    listState: LazyListState,
    userTasks: Map<UserDto, List<UserTaskItem>>,
    onToggle: (String?) -> Unit,
    itemContent: UserTaskContent,
    onSelect: (String?) -> Unit,
    enabled: Boolean,
    expanded: Boolean,
    titleText: String?,
    onAction: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
    ) {
        // The map is turned into a list so rows can be addressed by index. Row order follows the
        // map's iteration order, which the key index used for the new-entry scroll also relies on.
        val entries = userTasks.toList()
        itemsIndexed(entries) { index, _ ->
            UserSelectItemLambda(
                entries,
                index,
                onToggle,
                itemContent,
                onSelect,
                enabled,
                expanded,
                titleText,
                onAction
            )
        }
    }
}
