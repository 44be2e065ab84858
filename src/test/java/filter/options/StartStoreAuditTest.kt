package filter.options

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.google.gson.JsonParser
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StartedApp
import testing.StubBackend

/** The start store audit screen (job 14) from the app's start: today's tasks, a YES and a NO answer, the submit and its sync, then the outlet's review; a NO delegated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartStoreAuditTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    /**
     * Today's store audit tasks at Kandy (branch 2, one of the area manager's outlets) in the main
     * menu's "Store Audit" layer (12, as the main menu adds it and the stub names it), one a name.
     */
    private fun seedStoreAudit(vararg names: String) {
        val state = StubBackend.state()
        val definitions = state.getAsJsonArray("taskDefinitions")
        val tasks = state.getAsJsonArray("tasks")
        names.forEachIndexed { i, name ->
            val id = 900 + i
            val definition = definitions.map { it.asJsonObject }.first { it["taskId"].asInt == 4 }.deepCopy()
            definition.addProperty("taskId", id)
            definition.addProperty("layerId", 12)
            definition.addProperty("taskName", name)
            definitions.add(definition)
            tasks.add(JsonParser.parseString("""{"taskInstanceId": "ti-$id-$id", "instanceId": $id, "taskDefinitionId": $id,
                "scheduledTime": "${LocalDate.now()}T10:00:00", "status": "PENDING", "isLocked": false, "completedBy": null,
                "approvedBy": null, "responsibleBy": [{"groupId": 2, "groupName": "Area Manager"}], "actionDeadlineDate": null,
                "checklistInstance": {"date": "${LocalDate.now()}", "branch": {"branchId": 2}}, "submissions": []}"""))
        }
        StubBackend.post("__stub/data", """{"tasks": $tasks, "taskDefinitions": $definitions}""")
    }

    /** An area manager opens the start store audit from the main menu: his outlets, Kandy, its store audit menu. */
    private fun startStoreAudit() {
        app.signIn("200011223344")
        app.click("Operations")
        app.click("Store Audit")
        app.click("Kandy")
        app.click("Start")
    }

    /** Clicks [answer] of [item]: the first answer button below the item's text. */
    private fun answer(item: String, answer: String) {
        val top = compose.onNode(hasText(item)).fetchSemanticsNode().boundsInRoot.top
        val buttons = compose.onAllNodes(hasText(answer) and hasClickAction())
        val below = buttons.fetchSemanticsNodes().map { it.boundsInRoot.top - top }
        buttons[below.indices.filter { below[it] > 0 }.minBy { below[it] }].performClick()
    }

    private fun submission(taskInstanceId: String) = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
        .first { it["taskInstanceId"].asString == taskInstanceId }.getAsJsonArray("submissions")

    @Test
    fun answeredItemIsSubmittedAndReachesTheServer() {
        seedStoreAudit("Dining area clean and tidy", "Counter wiped down")
        startStoreAudit()
        app.waitForText("Dining area clean and tidy")
        app.waitForText("Cleanliness")
        answer("Dining area clean and tidy", "YES")
        answer("Counter wiped down", "NO")
        app.click("Submit")
        app.waitForText("Task submitted successfully!")

        runBlocking { app.data.masterDataSyncer.processPendingCompletions2() }
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-900-900"))
        val sent = submission("ti-900-900")
        assertTrue(sent.toString(), sent.toString().contains("\"YES\""))
        // A NO is sent as not completed.
        assertEquals(submission("ti-901-901").toString(), "false", submission("ti-901-901")[0].asJsonObject["value"].asString)

        // Back on Kandy's store audit menu, Outlet Review lists the outlet's audit of today.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.click("Outlet Review")
        app.waitForText("AUDIT")
    }

    @Test
    fun aNoIsDelegatedToAGroupByADeadline() {
        seedStoreAudit("Dining area clean and tidy")
        startStoreAudit()
        app.waitForText("Dining area clean and tidy")
        app.click("NO")
        app.click("Delegate")

        // The delegation dialog: a description, a responsible group of the stored master data, today as the deadline.
        app.waitForText("Assign Responsibility")
        compose.onNode(hasSetTextAction()).performTextInput("Chair broken, maintenance to replace it")
        app.click("Outlet Manager")
        app.waitForText("1 selected")
        app.click("Select deadline date")
        app.click("OK")
        app.waitForText(LocalDate.now().toString())
        app.click("Assign")
        app.waitForText("Task submitted successfully!")

        runBlocking { app.data.masterDataSyncer.processPendingCompletions2() }
        val task = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }.first { it["taskInstanceId"].asString == "ti-900-900" }
        assertEquals("PENDING_ACTION", task["status"].asString)
        assertEquals(LocalDate.now().toString(), task["actionDeadlineDate"].asString)
        assertEquals(3, task.getAsJsonArray("responsibleBy")[0].asJsonObject["groupId"].asInt)
        assertEquals("Chair broken, maintenance to replace it", submission("ti-900-900")[0].asJsonObject["submissionData"].asJsonObject["comment"].asString)
    }
}
