/*
 * Shows the detail of one checklist item for a selected user. It collects state flows from the
 * checklist view model and the user from the list view model, derives display strings and a branch
 * name, and passes them to ScreenContent inside a Scaffold drawn over BackgroundImage. Each
 * collected value recomposes the screen when its flow emits, so the view models own that state.
 * Locally it holds only the guide-modal flag and the derived values. The top bar's callback pops
 * the navigator's back stack.
 */
package app.userselect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.checklist2.ChecklistViewModel
import app.checklist2.ListViewModel
import app.navigation.Navigator
import app.sync.NetworkStateHolder
import ui.components.BackgroundImage

@Composable
fun UserSelectChecklistItemDetailViewScreen(
    navigator: Navigator,
    type: Int,
    desc: String,
    descr: String,
    tyx: String,
    checklistViewModel: ChecklistViewModel = hiltViewModel(),
    listViewModel: ListViewModel,
    empid: List<Int>,
    search: String,
    networkViewModel: NetworkStateHolder
) {
    val companyTheme by checklistViewModel.companyTheme.collectAsState()
    val taskItem by checklistViewModel.taskItem.collectAsState()
    val isLoading by checklistViewModel.isLoading.collectAsState()
    val score by checklistViewModel.score.collectAsState()
    val fraction by checklistViewModel.fraction.collectAsState()
    val user by listViewModel.user.collectAsState()
    val selections by checklistViewModel.selections.collectAsState()
    val yesNoSelections by checklistViewModel.yesNoSelections.collectAsState()
    val kind by checklistViewModel.kind.collectAsState()
    val error by checklistViewModel.error.collectAsState()
    val submissionId by checklistViewModel.submissionId.collectAsState()
    val submittedAt by checklistViewModel.submittedAt.collectAsState()
    val comment by checklistViewModel.comment.collectAsState()
    // Passed down as the MutableState itself rather than its value, so ScreenContent can write it
    // as well as read it; it lives only while this composable stays in composition.
    val guideModal = remember { mutableStateOf(false) }
    // Keyed on descr so the replacement reruns only when the argument changes; each '+' becomes a
    // space, so "Morning+Check" shows as "Morning Check".
    val desclocal = remember(descr) { descr.replace("+", " ") }
    val searchlocal = remember(search) { search.replace("+", " ") }
    // Only the first empid entry is matched against the user's branches, with both ids compared as
    // Long; an empty empid, a null user or no match leaves branch null.
    val branch: String? = user?.branches?.find { it.branchId?.toLong() == empid.firstOrNull()?.toLong() }?.branchName

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        BackgroundImage(
            companyTheme = companyTheme
        )
        // ScreenContent returns a function of the padding that is invoked at once with the
        // Scaffold's inner padding; the transparent container keeps BackgroundImage, drawn earlier
        // in the Box, visible behind it.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                TopBarSection(
                    navigator = navigator,
                    callback = { navigator.popBackStack() }
                )

            },
            content = { paddingvalues ->
                ScreenContent(
                    checklistViewModel = checklistViewModel,
                    desclocal = desclocal,
                    branch = branch,
                    searchlocal = searchlocal,
                    isLoading = isLoading,
                    score = score,
                    user = user,
                    selections = selections,
                    yesnoselections = yesNoSelections,
                    taskItem = taskItem,
                    kind = kind,
                    error = error,
                    submissionId = submissionId,
                    submittedAt = submittedAt,
                    comment = comment,
                    fraction = fraction,
                    guideModal = guideModal,
                )(paddingvalues)
            },
            containerColor = Color.Transparent
        )
    }
}
