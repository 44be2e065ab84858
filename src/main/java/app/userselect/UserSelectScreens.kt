package app.userselect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.MessageType
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import app.ui.audit.TordaRaTopBar
import app.ui.compose.UserSelectMainContent
import app.ui.compose.UserTaskContent
import app.ui.sales2.userFlow
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.BackgroundImage
import ui.components.CommonAlertDialog
import ui.components.PrimaryActionButton

/**
 * The per-employee checklist (user_select_checklist_item_detail, ScreenComposable 0), written from
 * the graph's call over UserSelectViewModel and the first commit's per-employee content
 * (UserSelectMainContent, its list and UserTaskCard); the first commit's source form of this
 * screen is written against another design and stays out (left-out.txt). It loads the layer's
 * tasks of the category in the branches and shows the current slot's rows of each chosen employee;
 * "Add employees" chooses employees (the new entry takes a typed name), each open card submits that
 * employee's tasks (saved as pending log entries, the sync service started) and the result shows
 * in an alert.
 */
@Composable
fun UserSelectChecklistItemDetailScreen(
    navigator: NavController,
    layerId: Int,
    breadcrumb: String,
    category: String?,
    viewModel: UserSelectViewModel = hiltViewModel(),
    listViewModel: ListViewModel,
    branchIds: List<Int>,
    selectedDateStr: String,
    actions: NetworkStateHolder
) = UserSelectChecklistScreen(navigator, layerId, breadcrumb, category, viewModel, listViewModel, branchIds, selectedDateStr, false)

/**
 * The read-only view of the per-employee checklist (user_select_view_checklist_detail,
 * ScreenComposable's last entry): the same content without choosing or submitting. Its first
 * commit source form reads a checklist view model that app/di does not build and stays out.
 */
@Composable
fun UserSelectChecklistItemDetailViewScreen(
    navigator: NavController,
    layerId: Int,
    layerName: String,
    breadcrumb: String,
    category: String?,
    viewModel: UserSelectViewModel = hiltViewModel(),
    listViewModel: ListViewModel,
    branchIds: List<Int>,
    selectedDateStr: String,
    actions: NetworkStateHolder
) = UserSelectChecklistScreen(navigator, layerId, breadcrumb.ifEmpty { layerName }, category, viewModel, listViewModel, branchIds, selectedDateStr, true)

@Composable
private fun UserSelectChecklistScreen(
    navigator: NavController,
    layerId: Int,
    title: String,
    category: String?,
    viewModel: UserSelectViewModel,
    listViewModel: ListViewModel,
    branchIds: List<Int>,
    date: String,
    readOnly: Boolean
) {
    val theme by viewModel.themeFlow.collectAsState()
    val user by listViewModel.userFlow.collectAsState()
    val combinedTasks by viewModel.combinedTasksFlow.collectAsState()
    val slotTasks by viewModel.checklistItems.collectAsState()
    val slotProgress by viewModel.slotProgressLive.collectAsState()
    val newName by viewModel.newItemEmployeeName.collectAsState()
    val employees = viewModel.userList.collectAsState().value.orEmpty()
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    val result by viewModel.errorState.collectAsState()
    val listState = rememberLazyListState()
    val showPicker = remember { mutableStateOf(false) }

    // Reloads when the layer, the category or the branches change; a blank or missing category is
    // "NONE", as on the checklist item screen.
    LaunchedEffect(layerId, category, branchIds) {
        viewModel.loadTasks(layerId, category?.takeIf { it.isNotBlank() } ?: "NONE", branchIds)
    }
    val branchName = user?.branches?.firstOrNull { it.branchId == branchIds.firstOrNull() }?.branchName
    // "3/5" gives 0.6; an empty slot gives 0.
    val progress = slotProgress.split("/").let { parts ->
        val total = parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0
        if (total == 0.0) 0.0 else (parts[0].toDoubleOrNull() ?: 0.0) / total
    }

    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage(theme)
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TordaRaTopBar(navigator) },
            bottomBar = {
                if (!readOnly && slotTasks.isNotEmpty()) {
                    PrimaryActionButton(
                        text = "Add employees",
                        onClick = { showPicker.value = true },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        containerColor = Color.Black
                    )
                }
            },
            containerColor = Color.Transparent
        ) { padding ->
            UserSelectMainContent(
                padding, title, user, category ?: branchName, date, slotProgress, progress, combinedTasks,
                {}, remember { EmployeeTaskRowsContent() as UserTaskContent },
                { nic -> if (nic != null) viewModel.submitForEmployee(nic) }, employees, newName,
                { viewModel.newItemEmployeeName.value = it }, isLoading, false, readOnly, emptyMap(), {}, {},
                { viewModel.newItemEmployeeName.value = it }, { viewModel.completeSelectedTasks() },
                readOnly, listState, newName
            )
        }
        if (showPicker.value) {
            EmployeePicker(
                employees = employees,
                onDismiss = { showPicker.value = false },
                onConfirm = { chosen ->
                    showPicker.value = false
                    viewModel.chooseEmployees(chosen)
                }
            )
        }
        when (val submitted = result) {
            is TaggedValueThird -> CommonAlertDialog({ viewModel.errorState.value = null }, MessageType.SUCCESS, "Task submitted successfully!")
            is TaggedValueFirst -> CommonAlertDialog({ viewModel.errorState.value = null }, MessageType.ERROR, submitted.message ?: "An unknown error occurred.")
            else -> {}
        }
    }
}

/**
 * An employee card's inside (UserTaskCard's content): the employee, each row's task and whether it
 * is done, the typed name for the new entry, and Submit while the card is open.
 */
@Composable
internal fun EmployeeTaskRows(
    rows: List<UserTaskItem>,
    readOnly: Boolean,
    onSubmit: (String?) -> Unit,
    nic: String,
    completed: Boolean,
    isNew: Boolean,
    name: String,
    onName: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        val employee = rows.firstOrNull()?.user
        if (isNew) {
            OutlinedTextField(
                value = name,
                onValueChange = onName,
                label = { Text("Employee name") },
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            Text(
                listOfNotNull(employee?.firstName, employee?.lastName).joinToString(" ").ifEmpty { nic },
                fontWeight = FontWeight.Bold
            )
        }
        rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(row.taskItem.description, modifier = Modifier.weight(1f))
                Spacer(Modifier.width(8.dp))
                Text(if (row.isCompleted || row.taskItem.status == ChecklistItemStatus.completed) "Done" else "Open")
            }
        }
        if (!readOnly && !completed) {
            TextButton(onClick = { onSubmit(nic) }, modifier = Modifier.align(Alignment.End)) { Text("Submit") }
        }
    }
}

/** The employees of the user's branches with a tick each, and the new entry for a typed name. */
@Composable
private fun EmployeePicker(employees: List<UserDto>, onDismiss: () -> Unit, onConfirm: (List<UserDto>) -> Unit) {
    val newEntry = remember {
        UserDto("NEW_ITEM_NIC", "ACTIVE", "", "", null, null, null, emptyList(), emptyList(), null, null, false, true)
    }
    val chosen = remember { mutableStateListOf<UserDto>() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add employees") },
        text = {
            LazyColumn {
                items(employees + newEntry) { employee ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            if (employee in chosen) chosen.remove(employee) else chosen.add(employee)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(checked = employee in chosen, onCheckedChange = null)
                        Text(
                            if (employee === newEntry) "New employee"
                            else listOfNotNull(employee.firstName, employee.lastName).joinToString(" ")
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(chosen.toList()) }) { Text("Add") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
