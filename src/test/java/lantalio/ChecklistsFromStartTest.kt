package lantalio

import android.app.Application
import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.foundation.n_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.checklist3.CameraResultCallback
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import java.io.File
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.StartedApp
import testing.StubBackend
import testing.appComposeRule
import ui.navigation.AppNavigation

/** The checklist jobs from the app's start: a barista signs in, takes the Checklists tile and the Daily Tasks layer, then the job's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class ChecklistsFromStartTest {
    @get:Rule
    val compose = appComposeRule()
    private val app = StartedApp(compose)

    // The stub's data a test seeds is gone at the next test's start (StartedApp's DataLayer resets the stub).
    @After
    fun close() = app.close()

    private fun tap(text: String) {
        app.waitForText(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    /** The stub's [tasks] (a JSON array) with one more task definition and one task of it, as the backend sends them. */
    private fun seed(tasks: String, definition: String, task: String) {
        val definitions = StubBackend.state().getAsJsonArray("taskDefinitions").toString().dropLast(1) + ", $definition]"
        StubBackend.post("__stub/data", """{"taskDefinitions": $definitions, "tasks": ${tasks.dropLast(1)}, $task]}""")
    }

    private fun count(sql: String) = app.data.database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * The stub's [tasks] made today's, with the Opening slots (07:00, 07:30) moved to 00:00: a slot that has not begun
     * locks its items, so the day's Opening items are open whatever the time of day the test runs.
     */
    private fun today(tasks: String) = tasks.replace("2025-06-16", LocalDate.now().toString())
        .replace("\"07:00\"", "\"00:00\"").replace("\"07:30\"", "\"00:00\"")

    /**
     * The stub's checklist day made today (the day the app asks for), then a barista of branch 1 signs in; once the entry
     * sync has stored the day's tasks, the Checklists tile and the Daily Tasks layer open the layer menu.
     */
    private fun openDailyTasks() {
        val tasks = today(StubBackend.state().getAsJsonArray("tasks").toString())
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        app.data.useWifi()
        app.signIn(BARISTA_NIC)
        app.waitFor { count("SELECT COUNT(*) FROM tasks") > 0 }
        tap("Checklists")
        tap("Daily Tasks")
    }

    /**
     * Today's checklist day on the stub, then a super admin (a manager, whose layers the login's
     * prefetch stores) takes the Checklists tile, the Daily Tasks layer and its Opening category.
     */
    private fun openOpeningBranchStatus() {
        val tasks = StubBackend.state().getAsJsonArray("tasks").toString().replace("2025-06-16", LocalDate.now().toString())
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        app.data.useWifi()
        app.signIn(SUPER_ADMIN_NIC)
        tap("Checklists")
        tap("Daily Tasks")
        tap("Opening")
        app.waitForText("Branch Status")
    }

    /**
     * Today's day with one more Opening task of branch 1 at 00:00 (an optional QR tag, a photo and a video to
     * take, then Done), seeded as the backend sends one, and the slot's other task done (only the
     * first open task of a slot can be answered); then the barista's Opening checklist, after [signIn].
     */
    private fun openMediaItem(signIn: () -> Unit = { app.signIn(BARISTA_NIC) }) {
        val today = LocalDate.now().toString()
        val day = StubBackend.state().getAsJsonArray("tasks")
        day.map { it.asJsonObject }.first { it["taskInstanceId"].asString == "ti-101-2" }.addProperty("status", "COMPLETED")
        seed(today(day.toString()), """{"taskId": 30, "layerId": 1,
            "taskName": "Fridge seal check", "category": {"categoryId": 1, "name": "Opening", "subCategory": "NONE"}, "inputType": [
            {"key": "qr", "type": "QR", "label": "Fridge tag", "options": null, "minCount": null, "isMandatory": false},
            {"key": "photo", "type": "PHOTO", "label": "Seal photo", "options": null, "minCount": 1, "isMandatory": true},
            {"key": "video", "type": "VIDEO", "label": "Door video", "options": null, "minCount": 1, "isMandatory": false},
            {"key": "done", "type": "DONE", "label": "Done", "options": null, "minCount": null, "isMandatory": true}],
            "requiresApproval": false, "lockWhenOverdue": false, "order": 4, "guideImages": [], "subCategory": "NONE", "recurrence": null}""",
            """{"taskInstanceId": "ti-101-9",
            "instanceId": 101, "taskDefinitionId": 30, "scheduledTime": "00:00", "status": "PENDING", "isLocked": false,
            "completedBy": null, "approvedBy": null, "responsibleBy": [{"groupId": 4, "groupName": "Outlet User"}],
            "actionDeadlineDate": null, "checklistInstance": {"date": "$today", "branch": {"branchId": 1}}, "submissions": []}""")
        app.data.useWifi()
        signIn()
        app.waitFor { count("SELECT COUNT(*) FROM tasks") > 0 }
        tap("Checklists")
        tap("Daily Tasks")
        tap("Opening")
        app.waitForText("Fridge seal check")
    }

    /** The camera dialog's close button: the item screen has none. */
    private fun closeButtons() = compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().size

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
        // The slot chips show their start times.
        app.waitFor { compose.onAllNodes(hasText("00:00")).fetchSemanticsNodes().isNotEmpty() }
        tap("Comment")
        app.waitForText("Submit")
        compose.onNode(hasSetTextAction()).performTextReplacement("4 C")
        tap("Submit")
        tap("Done")
        app.waitFor { count("SELECT COUNT(*) FROM local_outgoing_submissions WHERE taskInstanceOwnerId = 'ti-101-2'") == 1 }
        // The card shows the item completed: its Done takes no second press.
        app.waitFor { compose.onAllNodes(hasText("Done") and isEnabled()).fetchSemanticsNodes().isEmpty() }

        // The host's part: Android runs the service the screen started.
        val intent = shadowOf(app.data.context as Application).nextStartedService
        assertEquals(ChecklistSyncForegroundService::class.java.name, intent.component?.className)
        Robolectric.buildService(ChecklistSyncForegroundService::class.java, intent).create().startCommand(0, 1)
        app.waitFor { StubBackend.taskStatus("ti-101-2") == "COMPLETED" }
    }

    @Test
    fun branchStatusSortsTheBranchesIntoTabsByTheStubsCompletionStats() {
        openOpeningBranchStatus()
        // One branch a tab: Galle Fort has done none of its Opening tasks, Colombo 07 one of two, Kandy both.
        listOf("Pending", "Ongoing", "Completed").forEach { tab ->
            app.waitFor { compose.onAllNodes(hasText(tab) and hasText("01")).fetchSemanticsNodes().size == 1 }
        }
        app.waitForText("Galle Fort")
        tap("Completed")
        app.waitForText("Kandy - Dalada Veediya")
    }

    @Test
    fun aBranchRowOpensThatBranchsChecklistDataFromTheStub() {
        openOpeningBranchStatus()
        tap("Galle Fort")
        app.waitForText("Daily Tasks | Opening | Galle Fort")
        app.waitForText("0/2")
        app.waitForText("Switch on coffee machines and calibrate grinders")
    }

    @Test
    fun anItemsAddPhotoTileOpensTheCameraDialogAndItsCloseButtonClosesIt() {
        shadowOf(app.data.context as Application).grantPermissions(Manifest.permission.CAMERA)
        openMediaItem()
        compose.onAllNodesWithText("+ 0/1").onFirst().performClick()
        app.waitFor { closeButtons() == 1 }
        compose.onNode(hasContentDescription("Close")).performClick()
        app.waitFor { closeButtons() == 0 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoTakenForAnItemIsDrawnOnSavedAndAddedToThatItemAndSentWithItsVideo() {
        shadowOf(app.data.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Once started, the activity shows its graph host (AppNavigation) again, with a NavController the test holds (the shell
        // keeps its own to itself); the barista signs in there.
        lateinit var nav: NavHostController
        openMediaItem {
            app.launch()
            app.onActivity { it.setContent { nav = rememberNavController(); AppNavigation(nav, it.updateService, it.updateRepository) } }
            app.login(BARISTA_NIC)
            app.waitForHome()
        }
        compose.onAllNodesWithText("+ 0/1").onFirst().performClick()
        app.waitFor { closeButtons() == 1 }

        // The device's part: the camera saved a white photo, and the dialog hands its file on to the item screen's capture callback.
        val photo = File(app.data.context.cacheDir, "IMG_20250616_073000.png")
        photo.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CameraResultCallback(nav, mutableStateOf(true), mutableStateOf("ti-101-9"), 3).invoke(Uri.fromFile(photo))

        // A green stroke (the drawing screen's colour at the start) across the photo, then Save.
        app.waitFor { compose.onAllNodes(hasText("Save") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        val top = compose.onNodeWithText("Back").fetchSemanticsNode().boundsInRoot.bottom
        compose.onRoot().performTouchInput { swipe(Offset(20f, top + 60f), Offset(width - 20f, top + 60f), 300) }
        tap("Save")
        // Back on the item screen (which keeps its loaded list), the drawing joins its item.
        app.waitForText("+ 1/1")
        val drawn = File(app.data.context.cacheDir, "ti-101-9.png").inputStream().use { BitmapFactory.decodeStream(it) }
        assertTrue((0 until drawn.width).any { x -> (0 until drawn.height).any { y -> drawn.getPixel(x, y) == Color.GREEN } })

        // A video beside it: the video dialog hands its recording to the screen's result callback (as the camera's part).
        val video = File(app.data.context.cacheDir, "VID_20250616_073100.mp4").apply { writeBytes(ByteArray(2048)) }
        val screen = ViewModelProvider(nav.currentBackStackEntry!!)[ChecklistViewModel::class.java]
        n_2(mutableStateOf(true), mutableStateOf<String?>("ti-101-9"), screen, 14).invoke(Uri.fromFile(video))
        app.waitFor { compose.onAllNodes(hasText("+ 1/1")).fetchSemanticsNodes().size == 2 }
        // Done: the sync the save starts sends the item with both its photo and its video.
        compose.onAllNodes(hasText("Done") and isEnabled()).onFirst().performClick()
        app.waitFor {
            StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }.first { it["taskInstanceId"].asString == "ti-101-9" }
                .getAsJsonArray("submissions").map { it.asJsonObject.getAsJsonObject("submissionData") }
                .any { it.getAsJsonArray("images")?.size() == 1 && it.getAsJsonArray("videos")?.size() == 1 }
        }
    }

    @Test
    fun anItemsAddVideoTileOpensTheRecordingDialog() {
        shadowOf(app.data.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        openMediaItem()
        compose.onAllNodesWithText("+ 0/1").onLast().performClick()
        app.waitForText("REC")
    }

    @Test
    fun anItemsScanQrButtonOpensTheScannerWhichAsksForTheCamera() {
        // Android starts the manifest's providers with the app (ML Kit's among them); Robolectric leaves that to the test.
        runCatching { MlKitContext.getInstance() }.onFailure {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "ixnozo.worknestbarista.mlkitinitprovider")
        }
        openMediaItem()
        tap("SCAN QR")
        app.waitForText("Camera permission needed to scan QR codes.")
    }

    @Test
    fun aMarshallsRecipeKnowledgeCategoryOpensThePerEmployeeChecklistWhereAnEmployeesTaskIsSubmittedAndSynced() {
        // Today's Recipe Knowledge task of the marshall audit layer in branch 2, seeded as the backend sends one.
        val today = LocalDate.now().toString()
        seed(StubBackend.state().getAsJsonArray("tasks").toString(), """{"taskId": 31, "layerId": 14,
            "taskName": "Milk steaming ratio", "category": {"categoryId": 7, "name": "Recipe Knowledge", "subCategory": "NONE"}, "inputType": [
            {"key": "done", "type": "DONE", "label": "Done", "options": null, "minCount": null, "isMandatory": true}],
            "requiresApproval": false, "lockWhenOverdue": false, "order": 1, "guideImages": [], "subCategory": "NONE",
            "recurrence": {"isRecurring": false, "durationMinutes": 60}}""",
            """{"taskInstanceId": "ti-201-1",
            "instanceId": 201, "taskDefinitionId": 31, "scheduledTime": "10:00", "status": "PENDING", "isLocked": false,
            "completedBy": null, "approvedBy": null, "responsibleBy": [{"groupId": 5, "groupName": "Marshall"}],
            "actionDeadlineDate": null, "checklistInstance": {"date": "$today", "branch": {"branchId": 2}}, "submissions": []}""")
        app.data.useWifi()
        app.signIn(MARSHALL_NIC)
        tap("Operations")
        tap("Marshall Audit")
        tap("Start")
        // A branch's row syncs that branch's day, then opens its marshall category menu.
        tap("Kandy - Dalada Veediya")
        tap("Recipe Knowledge")
        // The per-employee checklist of that category (user_select_checklist_item_detail).
        app.waitForText("Marshall Audit  |  Recipe Knowledge")
        // An employee chosen, then that employee's card submitted: the slot's task is queued as their log entry.
        tap("Add employees")
        tap("Tharindu")
        compose.onAllNodesWithText("Add").onFirst().performClick()
        tap("Submit")
        app.waitForText("Task submitted successfully!")

        // The host's part: Android runs the service the screen started.
        val intent = shadowOf(app.data.context as Application).nextStartedService
        Robolectric.buildService(ChecklistSyncForegroundService::class.java, intent).create().startCommand(0, 1)
        app.waitFor {
            StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }.first { it["taskInstanceId"].asString == "ti-201-1" }
                .getAsJsonArray("submissions").any { it.asJsonObject.getAsJsonObject("submissionData")["target_employee"]?.asString == "Tharindu" }
        }
    }

    companion object {
        /** A Marshall of branches 1 to 3, who starts the marshall audits. */
        const val MARSHALL_NIC = "880123456V"



        /** A Super Admin of branches 1 to 3: a manager, who sees the branches' status of a category. */
        const val SUPER_ADMIN_NIC = "199012345678"

        /** An Outlet User of branch 1, whom the day's opening and closing tasks are assigned to. */
        const val BARISTA_NIC = "199876543210"
    }
}
