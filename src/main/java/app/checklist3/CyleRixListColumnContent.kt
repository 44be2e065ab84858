/*
 * Shows the audit photo list as the scrollable part of a column layout. The class is itself
 * composable column content: a parent column calls it with its ColumnScope, and it lays out a
 * LazyColumn that fills the leftover height. It passes every stored list value, callback and state
 * holder on to AuditListViewModel, unchanged, from inside that list.
 */
package app.checklist3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto
import app.analytics.AuditType
import repository.AuditRepository
import launcher.ActivityLauncher

/**
 * Implementing the composable function type lets an instance be passed wherever column content is
 * expected. Callers own listState, collapsedState and expandedState, so scroll position and
 * collapse state belong to the caller.
 */
class CyleRixListColumnContent(
    val listState: LazyListState,
    val items: List<CyleRixListPhotoDto>,
    val auditType: AuditType,
    val photoComments: Map<String, CyleRixListCommentDto>,
    val user: UserDto?,
    val onCommentClick: (CyleRixListCommentDto, List<CyleRixListPhotoDto>) -> Unit,
    val onEdit: (List<CyleRixListPhotoDto>) -> Unit,
    val existingPhotos: List<String>,
    val onDelete: (List<CyleRixListPhotoDto>) -> Unit,
    val onToggleFilterCollapse: (String) -> Unit,
    val onExistingPhotoClick: (String) -> Unit,
    val temp: AuditRepository,
    val context: Context,
    val launcher: ActivityLauncher,
    val onTypeSelected: (String, Boolean) -> Unit,
    val onDeleteGroup: (String) -> Unit,
    val onEditGroup: (String) -> Unit,
    val season: String?,
    val shiftType: String?,
    val onRowAction: (String, Int) -> Unit,
    val collapsedState: MutableState<Boolean>,
    val expandedState: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Modifier.weight only exists inside ColumnScope, so the received scope must be entered to
        // build it; weight 1 gives the list all height the column's other children leave.
        val modifier = with(scope) { Modifier.weight(1.0F) }

        // Items get 8dp between them, and 16dp of padding on every side of the content, inside the
        // scrolling area.
        val vertical = Arrangement.spacedBy(8.dp)
        val p = PaddingValues(16.dp)
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = p,
            verticalArrangement = vertical
        ) {
            // Runs in the LazyColumn's item-building scope, so the items it adds become the rows
            // of this list.
            AuditListViewModel(
                items,
                auditType,
                photoComments,
                user,
                onCommentClick,
                onEdit,
                existingPhotos,
                onDelete,
                onToggleFilterCollapse,
                onExistingPhotoClick,
                temp,
                context,
                launcher,
                onTypeSelected,
                onDeleteGroup,
                onEditGroup,
                season,
                shiftType,
                onRowAction,
                collapsedState,
                expandedState
            )
        }
    }
}
