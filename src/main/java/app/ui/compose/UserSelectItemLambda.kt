/*
 * Renders one user's card from a list of user–task pairs by picking the pair at index and passing
 * it, with every callback and flag unchanged, to UserTaskCard.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.UserDto
import app.userselect.UserTaskItem

@Composable
internal fun UserSelectItemLambda(
    items: List<Pair<UserDto, List<UserTaskItem>>>,
    index: Int,
    onToggle: (String?) -> Unit,
    itemContent: UserTaskContent,
    onSelect: (String?) -> Unit,
    enabled: Boolean,
    expanded: Boolean,
    titleText: String?,
    onAction: (String) -> Unit
) {
    val (userData, choreographies) = items[index]
    // Only the entry whose nic equals "NEW_ITEM_NIC" gets titleText, with null turned into an
    // empty string. Every other card gets an empty title.
    UserTaskCard(
        userData,
        choreographies,
        onToggle,
        itemContent,
        onSelect,
        enabled,
        expanded,
        if (userData.nic == "NEW_ITEM_NIC") titleText ?: "" else "",
        onAction
    )
}
