package lantalio

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StartedApp
import testing.StubBackend
import testing.appComposeRule

/** The checklist jobs from the app's start: a barista signs in, takes the Checklists tile and the Daily Tasks layer, then the job's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChecklistsFromStartTest {
    @get:Rule
    val compose = appComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    private fun tap(text: String) {
        app.waitForText(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    private fun count(sql: String) = app.data.database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * The stub's checklist day made today (the day the app asks for), then a barista of branch 1 signs in; once the entry
     * sync has stored the day's tasks, the Checklists tile and the Daily Tasks layer open the layer menu.
     */
    private fun openDailyTasks() {
        val tasks = StubBackend.state().getAsJsonArray("tasks").toString().replace("2025-06-16", LocalDate.now().toString())
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        app.data.useWifi()
        app.signIn(BARISTA_NIC)
        app.waitFor { count("SELECT COUNT(*) FROM tasks") > 0 }
        tap("Checklists")
        tap("Daily Tasks")
    }

    @Test
    fun layerMenuListsTheLayersCategoriesForTheBaristasBranch() {
        openDailyTasks()
        app.waitForText("Checklists | Daily Tasks")
        listOf("Colombo 07 - Flower Road", "Opening", "Closing").forEach { app.waitForText(it) }
    }

    @Test
    fun anItemAnsweredWithItsCommentIsQueuedAndTheSyncServiceCompletesItAtTheStub() {
        openDailyTasks()
        tap("Opening")
        app.waitForText("Record fridge temperatures")
        tap("Comment")
        app.waitForText("Submit")
        compose.onNode(hasSetTextAction()).performTextReplacement("4 C")
        tap("Submit")
        tap("Done")
        app.waitFor { count("SELECT COUNT(*) FROM local_outgoing_submissions WHERE taskInstanceOwnerId = 'ti-101-2'") == 1 }

        // The host's part: Android runs the service the screen started.
        val intent = shadowOf(app.data.context as Application).nextStartedService
        assertEquals(ChecklistSyncForegroundService::class.java.name, intent.component?.className)
        Robolectric.buildService(ChecklistSyncForegroundService::class.java, intent).create().startCommand(0, 1)
        app.waitFor { StubBackend.taskStatus("ti-101-2") == "COMPLETED" }
    }

    companion object {
        /** An Outlet User of branch 1, whom the day's opening and closing tasks are assigned to. */
        const val BARISTA_NIC = "199876543210"
    }
}
