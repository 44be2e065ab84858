package filter.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.audit2.CheckTodayTasksCoroutine
import app.audit2.GenerateAdhocTasksCoroutine
import app.audit2.StartTordaRaViewModel
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import app.sync.NetworkStateHolder
import app.sync.TaggedValueThird
import app.ui.audit.TordaRaTopBar
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserGroupDto
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import ui.components.DelegationDialog

/**
 * The start store audit screen (start_store_audit_screen, NavigationContentLambda mode 1), written
 * in place of the first commit's StartTordaRaScreen (common/ByteBufferDecoder.kt, left out), which
 * is written against classes missing everywhere: the branch's tasks of this audit layer for today
 * as StartTordaRaViewModel fetches and stores them (generated on request when there are none),
 * listed by category, a YES/NO answer each, and a submit that saves every answered item locally
 * (a YES complete, a NO not) and starts the checklist sync (SubmissionUseCase.saveSubmissionLocally).
 * A NO can instead be delegated, as the first commit's item card offers it (ChecklistCard's
 * Delegate): the delegation dialog (ui/components/DelegationDialog) takes a description, the
 * responsible groups and a deadline, and hands them to app.tordara.StartTordaRaViewModel's
 * submitTaskItem as not complete (TordaRaDelegationFlow, label 2).
 */
object BranchLayerScreen {
    @Composable
    fun show(
        navController: NavController,
        layerId: Int,
        layerName: String,
        breadcrumb: String,
        sharedViewModel: SharedScanViewModel?,
        startViewModel: StartTordaRaViewModel?,
        listViewModel: ListViewModel,
        branchId: Long,
        date: String,
        networkState: NetworkStateHolder,
    ) {
        val viewModel = startViewModel ?: hiltViewModel()
        val items by viewModel.checklistItems.collectAsState()
        val isLoading by viewModel._isLoading.collectAsState()
        val error by viewModel.errorMessage.collectAsState()
        val answers = remember { mutableStateMapOf<String, String>() }
        var submitted by remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        // Today's tasks of the branch and layer; none raises the no-tasks flag (_isSubmitting) and
        // the prompt below generates them.
        val noTasksToday by viewModel._isSubmitting.collectAsState()
        val generateError by viewModel._lastError.collectAsState()
        // The delegation of a NO: the item, the groups and deadline chosen in the dialog.
        val delegationViewModel: app.tordara.StartTordaRaViewModel = hiltViewModel()
        val userGroups by viewModel.userGroups.collectAsState(emptyList())
        var delegated by remember { mutableStateOf<ChecklistItemDetailData?>(null) }
        val selectedGroups = remember { mutableStateListOf<UserGroupDto>() }
        var deadline by remember { mutableStateOf<LocalDate?>(null) }
        var delegating by remember { mutableStateOf(false) }
        suspend fun reload() {
            viewModel.checklistItems.value = viewModel.photoRepository.loadAndMapTasks(layerId, null, listOf(branchId.toInt()))
                .getOrNull().orEmpty().filterIsInstance<ChecklistItemDetailData>()
        }
        LaunchedEffect(branchId, layerId) {
            viewModel.branchId = branchId
            viewModel.layerId = layerId
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            CheckTodayTasksCoroutine(0, branchId, layerId, today, viewModel).invoke()
        }

        Column(Modifier.fillMaxSize()) {
            TordaRaTopBar(navController)
            Text(breadcrumb.ifEmpty { layerName }.replace('+', ' '), Modifier.padding(16.dp))
            if (isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
            (error ?: generateError ?: submitted)?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
            if (noTasksToday) {
                Text("No tasks generated today. Please generate tasks.", Modifier.padding(horizontal = 16.dp))
                Button({
                    viewModel._isSubmitting.value = false
                    scope.launch { GenerateAdhocTasksCoroutine(0, viewModel, branchId, layerId).invoke() }
                }, Modifier.padding(horizontal = 16.dp)) { Text("Yes") }
            }
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items.groupBy { it.category ?: "" }.forEach { (category, inCategory) ->
                    item { Text(category, Modifier.padding(horizontal = 16.dp)) }
                    items(inCategory) { item ->
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            Text(item.description)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                listOf("YES", "NO").forEach { answer ->
                                    val chosen = (answers[item.taskInstanceId] ?: item.yesNoSelection) == answer
                                    if (chosen) Button({ answers[item.taskInstanceId] = answer }) { Text(answer) }
                                    else OutlinedButton({ answers[item.taskInstanceId] = answer }) { Text(answer) }
                                }
                                if (answers[item.taskInstanceId] == "NO") {
                                    Button({ delegated = item }) { Text("Delegate") }
                                }
                            }
                        }
                    }
                }
            }
            Button(
                onClick = {
                    scope.launch {
                        // Each answered item is saved on its own; the first failure stops the rest.
                        for (item in items.filter { answers.containsKey(it.taskInstanceId) }) {
                            item.yesNoSelection = answers[item.taskInstanceId]
                            val result = viewModel.photoRepository.saveSubmissionLocally(item.yesNoSelection != "NO", item, null, null)
                            if (result !is TaggedValueThird) {
                                viewModel.errorMessage.value = result.message ?: "An unknown error occurred."
                                return@launch
                            }
                            answers.remove(item.taskInstanceId)
                        }
                        submitted = "Task submitted successfully!"
                        // Reloaded from the local store, so the items show their new status.
                        reload()
                    }
                },
                enabled = answers.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text("Submit") }
        }
        DelegationDialog(
            visible = delegated != null,
            onClose = { delegated = null },
            items = userGroups,
            options = selectedGroups.toList(),
            selectedDate = deadline,
            isActionInProgress = delegating,
            confirmMessage = "",
            onSelect = { group -> group as UserGroupDto; if (!selectedGroups.remove(group)) selectedGroups.add(group) },
            onDateSelect = { deadline = it },
            onItemSelect = { description ->
                val item = delegated ?: return@DelegationDialog
                item.yesNoSelection = "NO"
                item.comment = description
                delegating = true
                scope.launch {
                    // The groups' ids and the deadline go on as the submission's responsible groups and action deadline.
                    @Suppress("UNCHECKED_CAST")
                    val result = delegationViewModel.submitTaskItem(false, item, selectedGroups.map { it.groupId } as List<ChecklistItemDetailData>, deadline.toString())
                    delegating = false
                    if (result !is TaggedValueThird) {
                        viewModel.errorMessage.value = result.message ?: "An unknown error occurred."
                        return@launch
                    }
                    answers.remove(item.taskInstanceId)
                    delegated = null
                    submitted = "Task submitted successfully!"
                    reload()
                }
            },
        )
    }
}
