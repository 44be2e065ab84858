package lantalio

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import app.sync.NetworkStateHolder

/**
 * The name the navigation graph gives the checklist item detail screen (checklist_item_detail,
 * NavigationContentLambda mode 0): its twelve arguments, in ChecklistItemDetailScreen's order
 * (ListSectionComposable holds the same), with a null view model taking the screen's default.
 */
object MultiBranchLayerScreen {
    @Composable
    fun show(
        navigator: NavController,
        itemId: Int,
        checklistName: String,
        rawDate: String,
        rawFilter: String?,
        sharedScan: SharedScanViewModel?,
        onAction: (String) -> Unit,
        viewModel: ChecklistViewModel?,
        listViewModel: ListViewModel,
        sections: List<Any>,
        categoryName: String,
        networkStateHolder: NetworkStateHolder
    ) = ChecklistItemDetailScreen(
        navigator, itemId, checklistName, rawDate, rawFilter, sharedScan, onAction,
        viewModel ?: hiltViewModel(), listViewModel, sections, categoryName, networkStateHolder
    )
}
