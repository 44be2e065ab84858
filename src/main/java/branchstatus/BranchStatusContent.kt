/*
 * Wraps the branch status screen body in a full-screen swipe-to-refresh container. A refresh
 * action is built from the branch, selection and status inputs and kept across recompositions.
 * Every other parameter goes unchanged to BranchStatusBody, which draws the content inside the
 * gesture area.
 */
package branchstatus

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import format.DisplayFormat

@Composable
fun BranchStatusContent(
    contentPadding: PaddingValues,
    swipeRefreshState: SwipeRefreshState,
    statusState: State<*>,
    branches: List<*>,
    selectionState: State<*>,
    viewModel: BranchStatusViewModel,
    branchId: Int,
    branchName: String,
    screenState: State<*>,
    sections: List<*>,
    entries: List<*>,
    headerText: String,
    subheaderText: String,
    displayFormat: DisplayFormat,
    primaryText: String,
    secondaryText: String,
    expandedState: MutableState<*>,
    footerText: String,
    columnCount: Int,
    rowCount: Int,
    dialogState: MutableState<*>,
    menuState: MutableState<*>,
    filterState: MutableState<*>,
    lastUpdateState: State<*>,
    loadingState: State<*>,
) {
    // The refresh action is recreated only when one of its inputs changes
    val onRefresh = remember(statusState, branches, selectionState, viewModel, branchId, branchName) {
        // All six constructor arguments are also remember keys, so the action never keeps an old
        // branch, list or state. An argument added here without also adding it as a key would let
        // a stale value survive recomposition.
        BranchStatusRefreshAction(branches, viewModel, branchId, branchName, statusState, selectionState)
    }

    // SwipeRefresh draws its indicator from swipeRefreshState and calls onRefresh on a pull-down
    // gesture. fillMaxSize makes the whole screen accept the gesture, not only the area the body's
    // content fills.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // The arguments are positional, so their order must match the BranchStatusBody parameter
        // list exactly. Several share a type (String, Int, State), so a swap would still compile
        // but show the wrong data.
        BranchStatusBody(
            contentPadding,
            screenState,
            sections,
            branchName,
            entries,
            headerText,
            subheaderText,
            displayFormat,
            branchId,
            primaryText,
            branches,
            selectionState,
            statusState,
            secondaryText,
            expandedState,
            footerText,
            columnCount,
            rowCount,
            dialogState,
            menuState,
            filterState,
            lastUpdateState,
            loadingState,
        )
    }
}
