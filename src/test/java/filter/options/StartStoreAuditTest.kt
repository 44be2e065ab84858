package filter.options

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.google.gson.JsonArray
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

/** The start store audit screen (job 14) from the app's start: today's tasks, a YES answer, the submit and its sync. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartStoreAuditTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    @Test
    fun answeredItemIsSubmittedAndReachesTheServer() {
        // Today's store audit task of what the main menu's audit menu hands on: the menu's own
        // "Store Audit" layer (12, as the main menu adds it) and no branch chosen (branchId 0).
        val state = StubBackend.state()
        val definitions = state.getAsJsonArray("taskDefinitions")
        val definition = definitions.map { it.asJsonObject }.first { it["taskId"].asInt == 4 }.deepCopy()
        definition.addProperty("taskId", 900)
        definition.addProperty("layerId", 12)
        definitions.add(definition)
        val tasks = state.getAsJsonArray("tasks")
        tasks.add(JsonParser.parseString("""{"taskInstanceId": "ti-900-900", "instanceId": 900, "taskDefinitionId": 900,
            "scheduledTime": "${LocalDate.now()}T10:00:00", "status": "PENDING", "isLocked": false, "completedBy": null,
            "approvedBy": null, "responsibleBy": [{"groupId": 2, "groupName": "Area Manager"}], "actionDeadlineDate": null,
            "checklistInstance": {"date": "${LocalDate.now()}", "branch": {"branchId": 0}}, "submissions": []}"""))
        StubBackend.post("__stub/data", """{"tasks": $tasks, "taskDefinitions": $definitions}""")

        app.signIn("200011223344")
        app.click("Operations")
        app.click("Store Audit")
        app.click("Start")
        app.waitForText("Dining area clean and tidy")
        app.waitForText("Cleanliness")
        app.click("YES")
        app.click("Submit")
        app.waitForText("Task submitted successfully!")

        runBlocking { app.data.masterDataSyncer.processPendingCompletions2() }
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-900-900"))
        val sent = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .first { it["taskInstanceId"].asString == "ti-900-900" }["submissions"] as JsonArray
        assertTrue(sent.toString(), sent.toString().contains("\"YES\""))
    }
}
