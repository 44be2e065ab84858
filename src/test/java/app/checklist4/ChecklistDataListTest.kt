/*
 * Exercises LantaLioViewModel against the stub after a manager sign-in. One test loads a
 * category's tasks for a list of branches. That fills the time slots, the completion ratio and the
 * selected slot's items. Another lets a first load succeed, then fails the next. The failure sets
 * the error message, empties the slots and ends the saving state. The last sets a date through
 * loadLantaLio, then replaces it with onDateSelected, which reloads the tasks.
 */
package app.checklist4

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.GregorianCalendar
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel

/** Job 11: the checklist data list's view model, loading the branches' tasks from the stub. */
@RunWith(RobolectricTestRunner::class)
class ChecklistDataListTest {
    private val data = DataLayer()
    /**
     * Built from the same data layer, so its repositories reach the stub that signIn prepared.
     */
    private val viewModel = data.viewModel(LantaLioViewModel::class.java)

    @Before
    fun signIn() {
        // Runs before each test, so every test starts signed in as the manager.
        data.signInAsManager()
    }

    @Test
    fun branchTasksOfTheCategoryAreListedBySlotWithTheirProgress() {
        viewModel.loadTasksByBranches("Opening", "2025-06-16", listOf(1), 1)
        // Waits for both the two slots and a ratio other than "0/0", so the asserts never read a
        // half-filled state.
        awaitMain { viewModel.timeSlotsFlow.value.size == 2 && viewModel.completionRatioFlow.value != "0/0" }

        assertEquals(listOf("07:00", "07:30"), viewModel.timeSlotsFlow.value.map { it.startTime })
        // "1/2": of the two tasks counted, one is completed.
        assertEquals("1/2", viewModel.completionRatioFlow.value)
        // The selected slot's items: the 07:00 task, done with its comment and photo.
        val shown = viewModel.checklistItemsFlow.value.single { it.taskInstanceId == "ti-101-1" }
        assertEquals(ChecklistItemStatus.completed, shown.status)
        assertEquals("Grinders set to 18g", shown.comment)
        assertEquals(listOf("https://uploads.example/checklists/ti-101-1.jpg"), shown.photoUrls)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndClearsTheList() {
        viewModel.loadTasksByBranches("Opening", "2025-06-16", listOf(1), 1)
        awaitMain { viewModel.timeSlotsFlow.value.isNotEmpty() }
        // The failure is set only after a good load, so the test shows the failing load clearing
        // slots that were already filled.
        StubBackend.fail("checklists/instances/tasks/by-branches", 500)

        viewModel.loadTasksByBranches("Opening", "2025-06-16", listOf(1), 1)
        awaitMain { viewModel.errorMessageFlow.value != null }

        assertTrue(viewModel.errorMessageFlow.value!!.contains("500"))
        assertEquals(emptyList<Any>(), viewModel.timeSlotsFlow.value)
        // The failure must also end the busy state, or the screen would stay in its saving mode.
        assertEquals(false, viewModel.isSavingFlow.value)
    }

    @Test
    fun theRoutesDateIsSelectedThenAPickedDateReplacesItAndTheTasksReload() {
        viewModel.loadLantaLio("2025-06-15")
        assertEquals("2025-06-15", viewModel.selectedDateFlow.value)

        // GregorianCalendar's month is zero-based, hence Calendar.JUNE rather than a number; the
        // formatted date must match the string the selected-date flow then holds.
        viewModel.onDateSelected(GregorianCalendar(2025, Calendar.JUNE, 16).time, "Opening", 1, listOf(1), "2025-06-16")
        assertEquals("2025-06-16", viewModel.selectedDateFlow.value)
        awaitMain { viewModel.timeSlotsFlow.value.size == 2 }
    }
}
