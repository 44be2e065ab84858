/*
 * Checks per-employee checklist submission. The view model loads one slot's tasks from checklists
 * synced into the local database, each chosen employee gets an entry in combinedTasksFlow, and
 * submitForEmployee queues rows in local_outgoing_log_entry_submissions and starts the sync
 * service. The queue is counted with raw SQL, and the stub's state shows what
 * processPendingCompletions posted. A refusal shows on errorState as TaggedValueFirst, and a
 * queued submit shows as TaggedValueThird.
 */
package app.userselect

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel
import ixnozo.worknestbarista.data.dto.UserDto
import userdetails.FieldUpdateLambda

/** Job 12: per-employee checklists through UserSelectViewModel, the local tables and the sync engine, against the stub. */
@RunWith(RobolectricTestRunner::class)
class UserSelectChecklistTest {
    private val data = DataLayer()
    private val viewModel = data.viewModel(UserSelectViewModel::class.java)

    /**
     * Counts every queued row, whatever its employee or task; moveToFirst must come before reading
     * column 0 of the single COUNT row.
     */
    private fun queuedLogEntries(): Int = data.database.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM local_outgoing_log_entry_submissions").use { it.moveToFirst(); it.getInt(0) }

    @Before
    fun openTheSlot() {
        data.signInAsManager()
        // loadTasks reads the slot's tasks from local tables, so branch 1's checklist for that day
        // has to be stored first.
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        viewModel.loadTasks(1, "Opening", listOf(1))
        awaitMain { viewModel.checklistItems.value.isNotEmpty() }
    }

    @Test
    fun eachChosenEmployeesOpenTasksArePostedAsTheirLogEntries() {
        val chosen = runBlocking { data.api.getUsers() }.body()!!.data!!.filter { it.nic == "199876543210" || it.nic == "951234567V" }
        // Taken before the submits, so the posted submissions can be narrowed to this slot's
        // tasks.
        val slotTasks = viewModel.checklistItems.value.map { it.taskInstanceId }
        viewModel.chooseEmployees(chosen)
        awaitMain { viewModel.combinedTasksFlow.value.size == 2 }

        chosen.forEach { viewModel.submitForEmployee(it.nic!!) }
        // Each employee gets one row per slot task: with 4 slot tasks and two employees, the queue
        // reaches 8.
        awaitMain { queuedLogEntries() == 2 * slotTasks.size && viewModel.errorState.value is TaggedValueThird }
        assertEquals("ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC",
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService.action)

        // The upload is run here directly, because Robolectric only records the started service.
        runBlocking { data.masterDataSyncer.processPendingCompletions() }
        val posted = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .filter { it["taskInstanceId"].asString in slotTasks }
            .flatMap { task -> task.getAsJsonArray("submissions").map { it.asJsonObject } }
            .filter { it["inputType"].asString == "LOG_ENTRY" }
            .map { it.getAsJsonObject("submissionData")["target_employee"].asString }
        // Each slot task gives one entry per employee; sorting and then reversing groups each
        // employee's entries in the order of the expected list.
        assertEquals(slotTasks.map { "Ruwan" } + slotTasks.map { "Dilani" }, posted.sorted().reversed())
    }

    @Test
    fun anEmployeeNotChosenIsRefusedAndNothingIsQueued() {
        viewModel.submitForEmployee("199012345678")
        awaitMain { viewModel.errorState.value is TaggedValueFirst }

        assertEquals("No tasks found for user 199012345678", viewModel.errorState.value!!.message)
        assertEquals(0, queuedLogEntries())
    }

    @Test
    fun theNewEmployeeRowIsQueuedUnderTheNameTypedIntoItsFieldAndABlankNameIsRefused() {
        // A new-employee row keyed by NEW_ITEM_NIC with empty name fields; submitForEmployee is
        // called with that key.
        val newRow = UserDto("NEW_ITEM_NIC", "ACTIVE", "", "", null, null, null, emptyList(), emptyList(), null, null, false, true)
        viewModel.chooseEmployees(listOf(newRow))
        awaitMain { viewModel.combinedTasksFlow.value.size == 1 }

        // Later counts are compared against this one rather than zero, so rows already present
        // don't matter.
        val before = queuedLogEntries()
        viewModel.submitForEmployee("NEW_ITEM_NIC")
        awaitMain { viewModel.errorState.value is TaggedValueFirst }
        assertEquals("Target employee name cannot be blank", viewModel.errorState.value!!.message)
        assertEquals(before, queuedLogEntries())

        // The screen's name field hands its text to the view model's updateNewUserName (kind 8).
        FieldUpdateLambda(viewModel, 8).invoke("Kasun Perera")
        // The same key is submitted again, now that the row carries a typed name.
        viewModel.submitForEmployee("NEW_ITEM_NIC")
        val slotTasks = viewModel.checklistItems.value.size
        awaitMain { queuedLogEntries() == before + slotTasks && viewModel.errorState.value is TaggedValueThird }
        // The typed name, not the key, is stored in targetEmployeeNic for each of the slot's rows.
        val named = data.database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM local_outgoing_log_entry_submissions WHERE targetEmployeeNic = 'Kasun Perera'").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(slotTasks, named)
    }
}
