/*
 * Shows the checklist entries in a vertically scrolling lazy list that fills the weighted
 * remainder of a parent column, with 16dp padding and 8dp between rows. PendingDepositItem builds
 * the list body and receives every parameter except lazyListState. That body is remembered against
 * every parameter except lazyListState, user and imageUri.
 */
package ui.components.tordara

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto
import app.analytics.AuditMode

@Composable
private fun ColumnScope.TordaRaListColumn(
    lazyListState: LazyListState,
    filteredItems: List<Any>,
    auditMode: AuditMode,
    dataSource: UserDto,
    initialChecked: String,
    stateHolder: r7.f_2,
    context: Context,
    launcher: f.n_2,
    onApproveClickLambda: Function2<Any, Any, Unit>,
    onCheckClickLambda: (Any) -> Unit,
    checklistItems: List<Any>,
    onDoneClickLambda: (Any) -> Unit,
    onUploadImageLambda: (Any) -> Unit,
    onViewImageLambda: (Any) -> Unit,
    searchTerm: Function2<Any, Any, Unit>,
    onRemoveImageLambda: (Any) -> Unit,
    onEditClick: (Any) -> Unit,
    loading: String,
    user: MutableState<Boolean>,
    imageUri: MutableState<Boolean>
) {
    // weight(1f) needs ColumnScope. It also gives the LazyColumn a bounded height: the column's
    // leftover space.
    val title = Modifier.weight(1f)


    // A change to any remember key rebuilds the content lambda. user and imageUri are not keys, so
    // passing a different MutableState instance here would not reach the list until some key
    // changes.
    LazyColumn(
        modifier = title,
        state = lazyListState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = remember (filteredItems, auditMode, dataSource, initialChecked, stateHolder, context, launcher, onApproveClickLambda, onCheckClickLambda, checklistItems, onDoneClickLambda, onUploadImageLambda, onViewImageLambda, searchTerm, onRemoveImageLambda, onEditClick, loading ) { PendingDepositItem(filteredItems, auditMode, dataSource, initialChecked, stateHolder, context, launcher, onApproveClickLambda, onCheckClickLambda, checklistItems, onDoneClickLambda, onUploadImageLambda, onViewImageLambda, searchTerm, onRemoveImageLambda, onEditClick, loading, user, imageUri) }

    )
}
