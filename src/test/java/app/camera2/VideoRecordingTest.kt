/*
 * Covers recording a video for a checklist item and the file's path to the backend. The first test
 * presses the record action (UpdateDownloadAction) twice against a real Recorder with no camera
 * behind it. The first press starts a recording. The second stops it, which clears both states and
 * never calls the save callback. The second test signs in, syncs a branch's checklists and
 * attaches a video file to a task through the item screen's callback. It then submits the task and
 * finds the video queued in video_uploads. Last, it runs the completion and video syncs and checks
 * the stub received the file and the submission points at it.
 */
package app.camera2

import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.compose.runtime.mutableStateOf
import app.repository.AuthRepository
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import lantalio.ChecklistViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sales.dashboard.UpdateDownloadAction
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel

/** Job 19: recording a checklist item's video with CameraX, and the recorded file's way to the backend. */
@RunWith(RobolectricTestRunner::class)
class VideoRecordingTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own data
     * layer.
     */
    private val data = DataLayer()

    @Test
    fun recordButtonStartsAndStopsTheRealRecorderAndAnUnfinishedVideoIsNotHandedOn() {
        val isRecording = mutableStateOf(false)
        val recording = mutableStateOf<Recording?>(null)
        val saved = mutableListOf<Uri>()
        // The dialog's record button (CameraDialogContent2): the camera's VideoCapture, the two states, the save callback.
        val press = UpdateDownloadAction(data.context, VideoCapture.withOutput(Recorder.Builder().build()), isRecording, recording, { uri: Uri -> saved += uri }, 1)

        // The first press starts the recording and sets both states before it returns.
        press.invoke()
        assertTrue(isRecording.value)
        assertTrue(recording.value != null)

        // No camera feeds the recorder here: stopping finalises the recording with an error.
        press.invoke()
        // The recorder's finalise event comes through the main looper, so twenty idles 20 ms apart
        // give it time to arrive.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(false, isRecording.value)
        assertEquals(null, recording.value)
        // An empty list shows that a recording which ends in error is never handed to the save
        // callback.
        assertEquals(emptyList<Uri>(), saved)
    }

    @Test
    fun aRecordedVideoIsQueuedWithItsItemAndUploadedAfterTheCompletionSyncs() {
        // A barista of branch 1 answers the 07:30 opening task with the video the camera recorded.
        val auth = data.component.authRepository.get() as AuthRepository
        // The login result's data is cast to LoginResponse; its access token is what signIn stores
        // for later requests.
        data.signIn(runBlocking { (auth.login(LoginRequest("199876543210", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse).accessToken })
        // Fills the local database with the branch's checklists for that date, so
        // fetchRoutineItems has tasks to load.
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        // 2048 bytes counting 0 to 255 and repeating: toByte keeps the low eight bits, so index
        // 256 writes 0 again.
        val video = File(data.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VIDEO_20250616_073000.mp4")
            .apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048) { it.toByte() }) }
        val viewModel = data.viewModel(ChecklistViewModel::class.java)
        viewModel.fetchRoutineItems(1, "Daily Tasks", "Opening", listOf(1))
        // Waits until loading has finished and tasks have arrived, so the item looked up below
        // exists.
        awaitMain { !viewModel.isLoading.value && viewModel.allTasksState.value.isNotEmpty() }

        // The item screen's recorded-video callback (n_2 kind 14): the camera closes and the video joins the item it was recorded for.
        val showVideoCamera = mutableStateOf(true)
        // The callback is invoked with the file's Uri, as the camera does once a recording is
        // saved.
        androidx.compose.foundation.n_2(showVideoCamera, mutableStateOf<String?>("ti-101-2"), viewModel, 14).invoke(Uri.fromFile(video))
        assertEquals(false, showVideoCamera.value)
        // The item's videoUrls hold the Uri string exactly as the callback received it.
        assertEquals(listOf(Uri.fromFile(video).toString()), viewModel.allTasksState.value.first { it.taskInstanceId == "ti-101-2" }.videoUrls)
        viewModel.submitCompletedTask(viewModel.allTasksState.value.first { it.taskInstanceId == "ti-101-2" })
        // The submission's local work has ended once pendingRetry becomes a TaggedValueThird; only
        // then is the queued row read.
        awaitMain { viewModel.pendingRetry.value is TaggedValueThird }
        val queued = data.database.openHelper.readableDatabase
            .query("SELECT localUri, isUploaded FROM video_uploads WHERE checklistItemId = ?", arrayOf("ti-101-2"))
            .use { it.moveToFirst(); it.getString(0) to it.getInt(1) }
        // isUploaded 0: the row waits in the queue until the upload sync runs.
        assertEquals(Uri.fromFile(video).toString() to 0, queued)

        // Runs the completion sync, then the video upload sync; the asserts below read what the
        // stub recorded after both.
        runBlocking {
            data.masterDataSyncer.processPendingCompletions2()
            data.masterDataSyncer.syncPendingVideoUploads()
        }
        val uploads = StubBackend.state().getAsJsonObject("uploads")
        // The 2048-byte size ties the stored upload to the file written above.
        assertTrue(uploads.entrySet().any { it.key.startsWith("videos/") && it.value.asJsonObject["size"].asInt == 2048 })
        val submission = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .first { it["taskInstanceId"].asString == "ti-101-2" }.getAsJsonArray("submissions").last().asJsonObject
        // single() also demands exactly one video in the latest submission for the task.
        assertTrue(submission.getAsJsonObject("submissionData").getAsJsonArray("videos").single().asString.contains("/upload/videos/"))
    }
}
