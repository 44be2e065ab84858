package app.checklist4

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import branchstatus.LazyListItems
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * The checklist data screen's item list: one card per item (LazyListItems' checklist variant),
 * numbered from 1. A tapped photo or video URL goes into the four media states (video URL and
 * flag, image URL and flag) that open the full-screen viewers.
 */
@Composable
fun ChecklistRunner(
    listChecklistState: LazyListState,
    filteredItems: List<ChecklistItemDetailData>,
    shiftIndex: Int,
    status: State<Any?>,
    expandedItems: State<Any?>,
    detailText: MutableState<Any?>,
    hasPhotoVerification: MutableState<Any?>,
    hasSignVerification: MutableState<Any?>,
    hasPinVerification: MutableState<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    LazyColumn(
        state = listChecklistState,
        content = LazyListItems(
            filteredItems, shiftIndex, status, expandedItems,
            detailText, hasPhotoVerification, hasSignVerification, hasPinVerification
        ) as LazyListScope.() -> Unit
    )
}
