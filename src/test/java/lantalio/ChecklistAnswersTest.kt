/*
 * Exercises ChecklistViewModel as MainActivity's ViewModelProvider creates it, after a real login
 * through AuthRepository against the stub and a sync of branch 1's checklists for a fixed date.
 * Each test loads a category through fetchRoutineItems and edits items as the screen would. It
 * then submits and reads the app's SQLite tables directly to check what was saved in submissions
 * and queued in local_outgoing_submissions and image_uploads. One test also runs the
 * pending-completion sync and checks the task's status at the stub. The queue tables are emptied
 * before and after each test, and waitFor idles the main looper so work posted there can run.
 */
package lantalio

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.checklist2.ListViewModel
import app.checklist2.QrScanResult
import app.checklist2.SharedScanViewModel
import app.repository.AuthRepository
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import app.ui.sales2.userFlow
import com.google.gson.JsonParser
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend
import testing.viewModel

/** Filling a checklist: the checklist view model as MainActivity's Hilt factory makes it, over the tasks a branch sync stored. */
@RunWith(RobolectricTestRunner::class)
class ChecklistAnswersTest {
    /**
     * Gives the tests the app's component, database, preferences and syncer.
     */
    private val data = DataLayer()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Set in openChecklist from a ViewModelProvider scoped to the launched activity.
     */
    private lateinit var viewModel: ChecklistViewModel
    private lateinit var scanViewModel: SharedScanViewModel

    @Before
    fun openChecklist() {
        // Cleared before login, so rows left by an earlier test in the same JVM cannot be counted
        // here.
        clearQueues()
        // A barista of branch 1, whose group the opening and closing tasks are assigned to.
        val auth = data.component.authRepository.get() as AuthRepository
        // Logs in as a branch 1 barista through the app's AuthRepository and hands the returned
        // access token to the data layer; a response that is not LoginResponse makes the cast
        // throw.
        data.signIn(runBlocking { (auth.login(LoginRequest("199876543210", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse).accessToken })
        // Stores the branch's tasks for that date before the activity opens, so the loads below
        // find them.
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            viewModel = ViewModelProvider(it)[ChecklistViewModel::class.java]
            scanViewModel = ViewModelProvider(it)[SharedScanViewModel::class.java]
        }
    }

    @After
    fun close() {
        // The activity is closed first, then the queues are emptied.
        scenario.close()
        clearQueues()
    }

    /** The database outlives a test in this JVM; each test starts and ends with nothing queued. */
    private fun clearQueues() =
        listOf("local_outgoing_submissions", "image_uploads", "submissions").forEach { data.database.openHelper.writableDatabase.execSQL("DELETE FROM $it") }

    /**
     * Polls with a 10 second deadline; each pass idles the main looper, then sleeps 10 ms, and
     * passing the deadline throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theItemScreensSessionHoldsTheSignedInUserOnceItHoldsTheLogoutTime() {
        // The session the login stored, which the item screen's LogoutEffect reads from a ListViewModel of its own.
        val login = runBlocking { (data.component.authRepository.get() as AuthRepository).login(LoginRequest("199876543210", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse }
        runBlocking {
            UserSettingsDataStore.getDataStore(data.context).edit {
                it[PreferenceKeys.USER_OBJECT_KEY] = data.gson.toJson(login.user)
                it[PreferenceKeys.LOGOUT_TIME_KEY] = System.currentTimeMillis() + 60_000
            }
        }
        try {
            val session = data.viewModel(ListViewModel::class.java)
            // userFlow is read only after searchQuery turns non-null, the state the test waits for
            // before checking the signed-in user.
            waitFor { session.searchQuery.value != null }
            assertEquals("199876543210", session.userFlow.value?.nic)
        } finally {
            // The preference store outlives the test: the other tests' checklists are of a barista signed in without a stored user.
            runBlocking { UserSettingsDataStore.getDataStore(data.context).edit { it.remove(PreferenceKeys.USER_OBJECT_KEY); it.remove(PreferenceKeys.LOGOUT_TIME_KEY) } }
        }
    }

    private fun load(category: String) {
        // Layer 1, "Daily Tasks", the given category and a list holding 1, then a wait until
        // isLoading is false.
        viewModel.fetchRoutineItems(1, "Daily Tasks", category, listOf(1))
        waitFor { !viewModel.isLoading.value }
    }

    private fun submit(taskInstanceId: String) {
        // Clears any earlier outcome, so the wait below can only end on this submission's result.
        viewModel.pendingRetryState.value = null
        // Submits the item as it now stands in allTasksState, so edits made through updateItem are
        // included.
        viewModel.submitCompletedTask(viewModel.allTasksState.value.first { it.taskInstanceId == taskInstanceId })
        // The tests treat TaggedValueThird as a saved item and TaggedValueFirst, whose tag carries
        // the message, as a refused one; the wait ends on either.
        waitFor { viewModel.pendingRetry.value is TaggedValueThird || viewModel.pendingRetry.value is TaggedValueFirst }
    }

    /**
     * Returns each row as its columns read with getString, so an integer 0 comes back as "0" and a
     * SQL null as null; use closes the cursor.
     */
    private fun rows(sql: String, vararg args: String): List<List<String?>> =
        data.database.openHelper.readableDatabase.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    @Test
    fun answeredItemIsSavedQueuedAndSynced() {
        load("Opening")
        // Opening holds only ti-101-2 for this barista, and its slot time 07:30 becomes the
        // selected time.
        assertEquals(listOf("ti-101-2"), viewModel.allTasksState.value.map { it.taskInstanceId })
        assertEquals("07:30", viewModel.selectedTime.value)

        viewModel.updateItem("ti-101-2") { it.copy(comment = "Fridge at 4C") }
        submit("ti-101-2")

        assertTrue(viewModel.pendingRetry.value is TaggedValueThird)
        // The queued request is stored as JSON text in submissionData; single() fails unless
        // exactly one row is queued for the item.
        val request = JsonParser.parseString(rows("SELECT submissionData FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ?", "ti-101-2").single()[0]).asJsonObject
        assertEquals(true, request["completed"].asBoolean)
        assertEquals("Fridge at 4C", request["comment"].asString)
        // The local row has a positive localSubmissionId and no apiSubmissionId yet.
        assertEquals(listOf("COMPLETION", "true"), rows("SELECT inputType, value FROM submissions WHERE taskInstanceOwnerId = ? AND localSubmissionId > 0 AND apiSubmissionId IS NULL", "ti-101-2").single())
        // Submitting also starts a service with the checklist sync action.
        val started = shadowOf(data.context as Application).nextStartedService
        assertEquals("ACTION_SYNC_CHECKLIST_DEFINITIONS", started.action)

        // Runs the pending sync directly rather than through the service, after which the stub
        // must report the task COMPLETED.
        runBlocking { data.masterDataSyncer.processPendingCompletions2() }
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-101-2"))
    }

    @Test
    fun scannedQrTextFillsItsItemAndIsSent() {
        load("Opening")
        // The item's scan button names the item; the scanner screen posts what it read.
        scanViewModel.setCurrentItemId("ti-101-2")
        scanViewModel.postScanResult("FRIDGE-1")
        // Called as a plain function with the current scan result and task list; the assertions
        // require it to set the matching item's QR value and clear the scan result.
        ComposableSwitchLambda(scanViewModel, scanViewModel.scanResultFlow.value as QrScanResult?, viewModel, viewModel.allTasksState.value)
        assertEquals("FRIDGE-1", viewModel.allTasksState.value.single().qrCodeScannedValue)
        assertNull(scanViewModel.scanResultFlow.value)

        // A result for an item that is not in this list changes nothing and is consumed too.
        scanViewModel.setCurrentItemId("ti-201-2")
        scanViewModel.postScanResult("OTHER")
        ComposableSwitchLambda(scanViewModel, scanViewModel.scanResultFlow.value as QrScanResult?, viewModel, viewModel.allTasksState.value)
        assertEquals("FRIDGE-1", viewModel.allTasksState.value.single().qrCodeScannedValue)
        assertNull(scanViewModel.scanResultFlow.value)

        submit("ti-101-2")
        val request = JsonParser.parseString(rows("SELECT submissionData FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ?", "ti-101-2").single()[0]).asJsonObject
        assertEquals("FRIDGE-1", request["qrValue"].asString)
    }

    @Test
    fun photoAnswerQueuesTheLocalImageAndSendsOnlyUploadedOnes() {
        load("Closing")
        val local = "content://media/external/images/media/7"
        // One local content URI and one remote URL: only the local one is expected in
        // image_uploads.
        viewModel.updateItem("ti-101-3") { it.copy(photoUrls = listOf(local, "https://uploads.example/done.jpg")) }
        submit("ti-101-3")

        // isUploaded reads as "0" through rows, and the remote URL gets no upload row.
        assertEquals(listOf(listOf(local, "0")), rows("SELECT localUri, isUploaded FROM image_uploads WHERE checklistItemId = ?", "ti-101-3"))
        val request = JsonParser.parseString(rows("SELECT submissionData FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ?", "ti-101-3").single()[0]).asJsonObject
        // The request's images hold only the remote URL; the local photo is absent from it.
        assertEquals(listOf("https://uploads.example/done.jpg"), request["images"].asJsonArray.map { it.asString })
    }

    @Test
    fun yesNoAnswerIsTheSavedValueAndARemovedPhotoIsNotQueued() {
        // The store audit's yes/no tasks are the area manager's.
        val auth = data.component.authRepository.get() as AuthRepository
        // Signs in again as a second user and resyncs branch 1, so the store audit tasks are
        // stored for that user.
        data.signIn(runBlocking { (auth.login(LoginRequest("200011223344", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse).accessToken })
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        // Layer 12, "Store Audit", category Cleanliness; single() below requires exactly one task
        // there.
        viewModel.fetchRoutineItems(12, "Store Audit", "Cleanliness", listOf(1))
        waitFor { !viewModel.isLoading.value }
        val id = viewModel.allTasksState.value.single().taskInstanceId
        // The card's NO button and its photo row's remove button, as the screen hands them on.
        viewModel.updateYesNoSelection(id, "NO")
        val kept = "content://media/external/images/media/9"
        viewModel.updateItem(id) { it.copy(photoUrls = listOf("content://media/external/images/media/8", kept)) }
        // Index 0 is the first photo (media/8), so only the second URI, kept, remains to be
        // queued.
        viewModel.removePhoto(id, 0)
        submit(id)

        // The saved row carries input type YES_NO with the NO chosen above.
        assertEquals(listOf("YES_NO", "NO"), rows("SELECT inputType, value FROM submissions WHERE taskInstanceOwnerId = ? AND apiSubmissionId IS NULL", id).single())
        assertEquals(listOf(listOf(kept)), rows("SELECT localUri FROM image_uploads WHERE checklistItemId = ?", id))
    }

    @Test
    fun agreeingCompletesTheVerificationTasksInOneSave() {
        load("Closing")
        // Cleared here because SubmitActionAll is called directly instead of through submit.
        viewModel.pendingRetryState.value = null
        // The list's "I Agree" button hands on the verification tasks.
        viewModel.SubmitActionAll(viewModel.allTasksState.value)
        waitFor { viewModel.pendingRetry.value is TaggedValueThird || viewModel.pendingRetry.value is TaggedValueFirst }

        assertTrue(viewModel.pendingRetry.value is TaggedValueThird)
        // The agreed task ti-101-3 is saved as a COMPLETION row with value true, and its status in
        // the list becomes completed.
        assertEquals(listOf("COMPLETION", "true"), rows("SELECT inputType, value FROM submissions WHERE taskInstanceOwnerId = ? AND apiSubmissionId IS NULL", "ti-101-3").single())
        assertEquals(true, JsonParser.parseString(rows("SELECT submissionData FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ?", "ti-101-3").single()[0]).asJsonObject["completed"].asBoolean)
        assertEquals(ChecklistItemStatus.completed, viewModel.allTasksState.value.single().status)
    }

    @Test
    fun itemWithUploadsRunningIsRefusedAndAnUnknownTaskIsOutOfSync() {
        load("Closing")
        // A pending upload count of 1 makes the submit refuse the item; the refusal text is the
        // tag of TaggedValueFirst.
        viewModel.updateItem("ti-101-3") { it.copy(pendingUploadsCount = 1) }
        submit("ti-101-3")
        assertEquals("Please wait for all image uploads to complete for this item.", viewModel.pendingRetry.value.let { (it as TaggedValueFirst).tag })

        viewModel.pendingRetryState.value = null
        // An id the local tables do not hold, so the save fails with the out-of-sync message.
        viewModel.submitCompletedTask(viewModel.allTasksState.value.first().copy(taskInstanceId = "ti-999-9"))
        waitFor { viewModel.pendingRetry.value is TaggedValueFirst }
        assertEquals("Failed to save submission. Data is out of sync. Please try again after syncing.", viewModel.errorMessage.value)
        // Zero rows in the whole table shows that neither the refused attempt nor the failed one
        // queued anything.
        assertEquals(0, rows("SELECT * FROM local_outgoing_submissions").size)
    }
}
