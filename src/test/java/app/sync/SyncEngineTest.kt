/*
 * Tests MasterDataSyncer's offline queue, branch checklist sync, master-data storage, the
 * foreground sync service and image upload. It reads the app's Room database with raw SQL and
 * checks the stub's state. Every test signs in as a manager and empties local_outgoing_submissions
 * first. queueCompletion then adds a row, which processPendingCompletions2 or the service sends.
 * queued reads the status and retry count of the first row, which is the only one because the
 * table was emptied.
 */
package app.sync

import android.app.Application
import app.analytics.SyncStatus2
import app.checklist.SubmissionSyncStatusConverter
import app.checklist2.MappedFlow
import app.repository.UserSettingsDataStore
import com.google.gson.JsonPrimitive
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto
import ixnozo.worknestbarista.data.dto.GroupDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.checklist.SyncStatusConverter2
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend

/** The sync engine's upload of task completions saved while offline. */
@RunWith(RobolectricTestRunner::class)
class SyncEngineTest {
    private val data = DataLayer()

    @Before
    fun signIn() {
        data.signInAsManager()
        // The database outlives a test in this JVM (other tests queue completions too); the queue
        // starts empty.
        data.database.openHelper.writableDatabase.execSQL("DELETE FROM local_outgoing_submissions")
    }

    /**
     * moveToFirst's result is not checked, so queued expects at least one row; on an empty table
     * getString fails.
     */
    private fun queued(): Pair<String, Int> =
        data.database.openHelper.readableDatabase.query("SELECT syncStatus, retryCount FROM local_outgoing_submissions").use {
            it.moveToFirst()
            it.getString(0) to it.getInt(1)
        }

    @Test
    fun queuedCompletionReachesTheBackendAndIsMarkedSynced() {
        data.queueCompletion("ti-101-2")

        runBlocking { data.masterDataSyncer.processPendingCompletions2() }

        assertEquals("COMPLETED", StubBackend.taskStatus("ti-101-2"))
        // The expected status goes through the converter, so the test follows the stored string
        // rather than a literal.
        assertEquals(SubmissionSyncStatusConverter.toStatusString(SyncStatus2.SYNCED), queued().first)
    }

    @Test
    fun aFailedUploadStaysPendingWithOneMoreRetry() {
        data.queueCompletion("ti-101-3")
        // The stub answers this task's complete path with 500, so the upload fails.
        StubBackend.fail("checklists/tasks/ti-101-3/complete", 500)

        runBlocking { data.masterDataSyncer.processPendingCompletions2() }

        assertEquals("PENDING", StubBackend.taskStatus("ti-101-3"))
        // The row keeps PENDING_SYNC and its retryCount goes from 0 to 1.
        assertEquals(SubmissionSyncStatusConverter.toStatusString(SyncStatus2.PENDING_SYNC) to 1, queued())
    }

    /**
     * Returns null when the task has no local row, which shows that a task was removed.
     */
    private fun localTaskStatus(taskInstanceId: String): String? =
        data.database.openHelper.readableDatabase.query("SELECT status FROM tasks WHERE taskInstanceId = ?", arrayOf(taskInstanceId)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    private fun definitionCount(): Int =
        data.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM task_definitions").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun branchReSyncReplacesTheStoredChecklistData() {
        // The first sync stores branch 1's checklists for that day.
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        val definitions = definitionCount()
        assertEquals("PENDING", localTaskStatus("ti-104-7"))

        // Done elsewhere (another device): the next sync brings the new state down.
        runBlocking { data.taskRepository.completeTask("ti-104-7", ixnozo.worknestbarista.data.dto.TaskCompletionRequest(true, null, null, null, null, null, null, null)) }
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }

        assertEquals("COMPLETED", localTaskStatus("ti-104-7"))
        // An unchanged definition count means the re-sync replaced the stored definitions instead
        // of adding to them.
        assertEquals(definitions, definitionCount())
        // Guards against both counts being zero, which would make the equality above meaningless.
        assertEquals(true, definitions > 0)

        // The outlet loses its Loyalty layer (16): the next snapshot has no such task, and its stored one goes.
        val branches = StubBackend.state().getAsJsonArray("branches")
        // Removes 16 from branch 1's layerIds in place, so the posted branches array carries the
        // change.
        branches.map { it.asJsonObject }.first { it["branchId"].asInt == 1 }.getAsJsonArray("layerIds").remove(JsonPrimitive(16))
        StubBackend.post("__stub/data", """{"branches": $branches}""")
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        assertEquals(null, localTaskStatus("ti-104-7"))
    }

    @Test
    fun theMasterDataSyncStoresTheGroupsBesideTheLoginsMasterLayers() {
        val layers = listOf(GetLayersResponseDto(1, 1, "Daily Tasks", true, 0.0))
        // One layer is saved straight to preferences before syncBranches runs, so the test can
        // check that the sync stores groups without overwriting that layer.
        runBlocking { data.preferences.saveLayers(layers); data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }

        val store = UserSettingsDataStore.getDataStore(data.context).data
        // The main menu's master layers (MappedFlow 4) and the groups (MappedFlow 2), each under its own key.
        assertEquals(layers, runBlocking { MappedFlow(store, 4).first() })
        val groups = runBlocking { MappedFlow(store, 2).first() } as List<*>
        // Every stored group must be a GroupDto with a non-empty name.
        assertTrue(groups.isNotEmpty() && groups.all { it is GroupDto && it.groupName.isNotEmpty() })
    }

    @Test
    fun serviceStartUploadsTheQueuedCompletion() {
        data.queueCompletion("ti-101-2")
        // Wi-Fi, so the service syncs instead of giving up.
        data.useWifi()

        // start only sends an intent; the test takes it from the shadow application, builds the
        // service with it and calls onStartCommand itself.
        ChecklistSyncForegroundService.start(data.context)
        val intent = shadowOf(data.context as Application).nextStartedService
        assertEquals("ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC", intent.action)
        Robolectric.buildService(ChecklistSyncForegroundService::class.java, intent).create().startCommand(0, 1)

        // The upload runs off the test thread, so the loop polls every 50 ms for up to 10 s; the
        // assertion after it fails with the last value on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (queued().first != SubmissionSyncStatusConverter.toStatusString(SyncStatus2.SYNCED) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(SubmissionSyncStatusConverter.toStatusString(SyncStatus2.SYNCED), queued().first)
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-101-2"))
    }

    @Test
    fun photoOfASyncedCompletionIsUploadedToTheSignedUrl() {
        data.queueCompletion("ti-101-2")
        // The submission is synced before the image row is added.
        runBlocking { data.masterDataSyncer.processPendingCompletions2() }
        val photo = java.io.File(data.context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Adds a pending image row pointing to a 3-byte file in cacheDir.
        data.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO image_uploads (checklistItemId, localUri, isUploaded, isAttempting, syncStatus, retryCount) VALUES (?, ?, 0, 0, ?, 0)",
            arrayOf("ti-101-2", android.net.Uri.fromFile(photo).toString(), SyncStatusConverter2.statusToDb(SyncStatus2.PENDING_SYNC))
        )

        runBlocking { data.masterDataSyncer.syncPendingImages() }

        // Exactly one upload must be stored, and its size of 3 matches the file written above.
        val upload = StubBackend.state().getAsJsonObject("uploads").entrySet().single()
        assertEquals(3, upload.value.asJsonObject["size"].asInt)
        data.database.openHelper.readableDatabase.query("SELECT syncStatus, s3Url FROM image_uploads").use {
            it.moveToFirst()
            assertEquals(SyncStatusConverter2.statusToDb(SyncStatus2.SYNCED), it.getString(0))
            // The stored s3Url ends with the stub's key for the upload, tying the row to that
            // object.
            assertTrue(it.getString(1).endsWith(upload.key))
        }
        // The backend took the submission with the photo's URL, so the local copy is gone.
        data.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM local_outgoing_submissions").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
