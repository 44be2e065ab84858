package filter.options

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import java.time.LocalDate
import kotlinx.coroutines.flow.first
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
import testing.appComposeRule

/** The marshall audit (job 15), its action plan to start and to approve and the store one's (job 16), ad hoc tasks (job 17) and the store audit's managers, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AuditsFromStartTest {
    @get:Rule
    val compose = appComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    private fun see(text: String) {
        try {
            app.waitForText(text)
        } catch (e: Throwable) {
            throw AssertionError("no '$text' in\n" + compose.onAllNodes(isRoot()).printToString(maxDepth = 100), e)
        }
    }

    private fun requests() = StubBackend.state().getAsJsonArray("requests").map { it.asJsonObject["path"].asString }

    /**
     * A marshall audit item of the category "Execution" (one of the category menu's own four) on the
     * stub, in the layer the main menu's Marshall Audit opens for a marshall (the stub's stored
     * layer 14 of that name) that Galle Fort (branch 3) holds, with its task there of today ([taskToday]) or of an earlier day.
     */
    private fun seedExecution(taskToday: Boolean, status: String = "PENDING") {
        val state = StubBackend.state()
        val definitions = state.getAsJsonArray("taskDefinitions")
        val definition = definitions.map { it.asJsonObject }.first { it["taskId"].asInt == 6 }.deepCopy()
        definition.addProperty("taskId", 901)
        definition.addProperty("layerId", 14)
        definition.addProperty("taskName", "Espresso pulled in 25 seconds")
        definition.add("category", JsonParser.parseString("""{"categoryId": 7, "name": "Execution", "subCategory": "NONE"}"""))
        definitions.add(definition)
        val tasks = state.getAsJsonArray("tasks")
        // An item past its first answer holds that submission.
        val submissions = if (status == "PENDING") "[]" else """[{"submissionId": 901, "inputType": "COMPLETION", "value": "true",
            "submittedAt": "${LocalDate.now()}T12:30:00.000Z", "submissionData": {"completed": true, "images": [], "videos": []},
            "submittedBy": {"nic": "880123456V"}, "submissionType": "COMPLETION"}]"""
        // Without a task today, an earlier one: the stub assigns generated tasks as their definition's others.
        val day = if (taskToday) LocalDate.now().toString() else "2025-06-16"
        tasks.add(JsonParser.parseString("""{"taskInstanceId": "ti-901-901", "instanceId": 901, "taskDefinitionId": 901,
            "scheduledTime": "${day}T12:00:00", "status": "$status", "isLocked": false, "completedBy": null,
            "approvedBy": null, "responsibleBy": [{"groupId": 5, "groupName": "Marshall"}], "actionDeadlineDate": null,
            "checklistInstance": {"date": "$day", "branch": {"branchId": 3}}, "submissions": $submissions}"""))
        val branches = state.getAsJsonArray("branches")
        branches.map { it.asJsonObject }.first { it["branchId"].asInt == 3 }.getAsJsonArray("layerIds").add(14)
        StubBackend.post("__stub/data", """{"tasks": $tasks, "taskDefinitions": $definitions, "branches": $branches}""")
    }

    /**
     * Today's task [id] of the store or marshall audit definition [definition] at Flower Road (branch 1), in [status],
     * assigned to the outlet managers, with its first answer ([completed]) by [nic].
     */
    private fun flowerRoadTask(id: Int, definition: Int, status: String, completed: Boolean, nic: String) = LocalDate.now().let { today ->
        JsonParser.parseString("""{"taskInstanceId": "ti-$id-$id", "instanceId": $id, "taskDefinitionId": $definition,
            "scheduledTime": "${today}T10:00:00", "status": "$status", "isLocked": false, "completedBy": null,
            "approvedBy": null, "responsibleBy": [{"groupId": 3, "groupName": "Outlet Manager"}], "actionDeadlineDate": null,
            "checklistInstance": {"date": "$today", "branch": {"branchId": 1}}, "submissions": [{"submissionId": $id,
            "inputType": "COMPLETION", "value": "$completed", "submittedAt": "${today}T04:30:00.000Z", "submittedBy": {"nic": "$nic"},
            "submissionData": {"completed": $completed, "images": [], "videos": []}, "submissionType": "COMPLETION"}]}""")
    }

    /** Operations, Store Audit, then [steps] to Flower Road's store audit of today, its first item shown. */
    private fun openFlowerRoadsStoreAudit(vararg steps: String) {
        (listOf("Operations", "Store Audit") + steps + "AUDIT").forEach { app.click(it) }
        see("Dining area clean and tidy")
    }

    /** A marshall signs in and starts a marshall audit at Galle Fort: its sync, then its category menu. */
    private fun startAtGalleFort() {
        app.signIn("880123456V")
        app.click("Operations")
        app.click("Marshall Audit")
        app.click("Start")
        app.click("Galle Fort")
        see("Execution")
    }

    @Test
    fun aMarshallAuditAnswerIsSubmittedAndReachesTheServer() {
        seedExecution(taskToday = true)
        startAtGalleFort()
        app.click("Execution")

        see("Espresso pulled in 25 seconds")
        see("Operations| Marshall Audit | Start")
        app.click("Yes")

        // The answer is saved locally; the sync engine sends it on.
        app.waitFor {
            runBlocking { app.data.masterDataSyncer.processPendingCompletions2() }
            StubBackend.taskStatus("ti-901-901") == "COMPLETED"
        }
    }

    @Test
    fun aCategoryWithNoTaskTodayGeneratesItsTasksOnYes() {
        seedExecution(taskToday = false)
        startAtGalleFort()
        app.click("Execution")

        see("No tasks generated today for Execution")
        app.click("Yes")

        // The generated task of the category, brought down by the branch's sync, opens to be filled.
        see("Espresso pulled in 25 seconds")
        assertTrue(requests().toString(), "checklists/branches/3/layers/14/generate-adhoc" in requests())
    }

    /** Back, as the device's back key does it, on the activity that shows. */
    private fun back() {
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first() as ComponentActivity
        activity.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun aMarshallApprovesAnActionPlanItemAndItsSubmissionIsPatched() {
        // Today's Execution item at Galle Fort awaits approval: an item the marshall's Start brings down with the branch.
        seedExecution(taskToday = true, status = "AWAITING_APPROVAL")
        startAtGalleFort()
        back()
        see("Branches")
        back()

        // The marshall menu's Outlet Review: the branch's marshall audits of the month, then today's action plan to approve.
        app.click("Outlet Review")
        app.click("Galle Fort")
        app.click("AUDIT")
        see("Espresso pulled in 25 seconds")
        app.click("Approve")

        app.waitFor { "checklists/submissions/901" in requests() }
        val submission = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .first { it["taskInstanceId"].asString == "ti-901-901" }.getAsJsonArray("submissions")[0].asJsonObject
        assertEquals(901, submission["submissionId"].asInt)
        // The list is loaded again from the server: the approved item is done.
        app.waitFor { compose.onAllNodes(hasText("Completed")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aManagerApprovesAndRejectsTheStoreActionPlanLoadedFromTheServer() {
        app.signIn("199012345678")
        // Today's store audit at Flower Road (branch 1), run on another device after this sign-in: two items of the
        // store audit layer's definitions 4 and 5 await approval.
        val tasks = StubBackend.state().getAsJsonArray("tasks")
        for ((id, definition) in listOf(960 to 4, 961 to 5)) {
            tasks.add(flowerRoadTask(id, definition, "AWAITING_APPROVAL", true, "951234567V"))
        }
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        openFlowerRoadsStoreAudit("Outlet Review", "Flower Road")
        see("Food items labelled with expiry dates")

        fun patches() = StubBackend.state().getAsJsonArray("requests").map { it.asJsonObject }
            .filter { it["method"].asString == "PATCH" && it["path"].asString.startsWith("checklists/submissions/") }
        app.click("Approve")
        app.waitFor { patches().size == 1 }
        assertEquals(true, patches()[0].getAsJsonObject("body")["completed"].asBoolean)
        // Loaded again from the server, the approved item is done; the other still awaits approval, and is sent back.
        app.waitFor { compose.onAllNodes(hasText("Completed")).fetchSemanticsNodes().size == 1 }
        app.click("Reject")
        app.waitFor { patches().size == 2 }
        assertEquals(false, patches()[1].getAsJsonObject("body")["completed"].asBoolean)
        app.waitFor { compose.onAllNodes(hasText("Pending Action")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(patches().map { it["path"].asString }.toSet() == setOf("checklists/submissions/960", "checklists/submissions/961"))
    }

    @Test
    fun anOutletManagerStartsTheActionPlanOfTodaysStoreAuditAndItReachesTheServer() {
        // Today's store audit at Flower Road (Dilani's branch 1): its item of the store audit layer's definition 4 failed.
        val tasks = StubBackend.state().getAsJsonArray("tasks")
        tasks.add(flowerRoadTask(950, 4, "PENDING_ACTION", false, "200011223344"))
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        app.signIn("951234567V")
        // Home's entry sync stores the branch's layers; until then the menu offers its fixed stand-in Store Audit layer (12).
        app.waitFor { runBlocking { app.data.database.checklistLayerDao().observeChecklist().first() }.any { it.layer.layerName == "Store Audit" } }
        // An outlet user's Store Audit opens her own outlet's audit list.
        openFlowerRoadsStoreAudit()
        app.click("Submit")

        // The plan is saved locally; the sync engine sends it on as the item's second submission.
        app.waitFor {
            runBlocking { app.data.masterDataSyncer.processPendingCompletions2() }
            StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
                .first { it["taskInstanceId"].asString == "ti-950-950" }.getAsJsonArray("submissions").size() == 2
        }
    }

    @Test
    fun anOutletsMarshallActionPlanToStartShowsItsPendingAction() {
        // Today's marshall audit at Flower Road (Dilani's branch 1) sent its grooming item back to the outlet manager.
        val state = StubBackend.state()
        val tasks = state.getAsJsonArray("tasks")
        tasks.add(flowerRoadTask(970, 6, "PENDING_ACTION", false, "880123456V"))
        // The outlet managers may open the marshall audit menu.
        val groups = state.getAsJsonArray("groups")
        groups.map { it.asJsonObject }.first { it["groupId"].asInt == 3 }.getAsJsonArray("permissions").add("MARSHALL_AUDIT_MENU_VIEW")
        StubBackend.post("__stub/data", """{"tasks": $tasks, "groups": $groups}""")
        app.signIn("951234567V")
        app.waitFor { runBlocking { app.data.database.checklistLayerDao().observeChecklist().first() }.any { it.layer.layerName == "Marshall Audit" } }
        app.click("Operations")
        app.click("Marshall Audit")
        app.click("Outlet Review")
        app.click("Flower Road")
        app.click("AUDIT")
        see("Staff grooming and uniform check")

        // The item sent back is the outlet's to act on: the action plan tab lists it as a pending action.
        app.click("Action Plan")
        app.waitFor { compose.onAllNodes(hasText("Pending Action")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theStoreAuditManagersShowTheirAdhocStats() {
        app.signIn("199012345678")
        app.click("Operations")
        app.click("Store Audit")
        app.click("Managers")
        see("Kasun")
        assertTrue(requests().toString(), "checklists/adhoc-stats" in requests())

        // A manager's row opens that manager's branches (the users on the stored branches carry theirs).
        app.click("Kasun")
        see("Kandy - Dalada Veediya")
    }
}
