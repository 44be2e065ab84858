/*
 * Checks work that runs without a screen. SyncWorker, run through WorkManager, uploads a locally
 * queued completion to the stub. TimeChangeReceiver.checkTimeChange records a clock or date change
 * in the preference store's pinFlow. AlarmStatusCheck reads a reminder task from local tables and
 * either starts AlarmSoundService and schedules an alarm or does neither, and AlarmSoundService
 * runs in the foreground until a screen-off broadcast stops it. Reminder tests insert their rows
 * with raw SQL, so no sync is needed before the check.
 */
package ixnozo.worknestbarista.background

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend

/** The jobs that run without a screen: the WorkManager sync fallback and clock-change tracking. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val data = DataLayer()

    @Test
    fun syncWorkerUploadsQueuedCompletions() {
        data.signInAsManager()
        // A queued local completion of task ti-102-4; the worker's upload has to turn its stub
        // status to COMPLETED.
        data.queueCompletion("ti-102-4")
        // WorkManager starts on demand with WorkNestApplication's configuration and its HiltWorkerFactory.
        val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
        val workManager = WorkManager.getInstance(data.context)
        // result.get() blocks until the enqueue operation is done.
        workManager.enqueue(request).result.get()

        // Polls for up to 10 seconds. Each round idles Robolectric's main looper so work posted to
        // the main thread runs, then sleeps 50 ms to let the worker's thread proceed.
        val deadline = System.currentTimeMillis() + 10_000
        while (!workManager.getWorkInfoById(request.id).get()!!.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // If the deadline passed first, the state is not SUCCEEDED and this fails.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-102-4"))
    }

    @Test
    fun clockChangeIsRecordedAsManualOrRollover() {
        val receiver = TimeChangeReceiver()
        // A broadcast the receiver does not track: Hilt's base injects the preference store, nothing is recorded.
        receiver.onReceive(data.context, Intent("other"))

        // A time change at midday sets pinFlow to true.
        runBlocking { receiver.checkTimeChange(Intent.ACTION_TIME_CHANGED, midday()) }
        assertEquals(true, runBlocking { data.preferences.pinFlow.first() })

        // A date change at 23:59 sets it back to false.
        runBlocking { receiver.checkTimeChange(Intent.ACTION_DATE_CHANGED, justBeforeMidnight()) }
        assertEquals(false, runBlocking { data.preferences.pinFlow.first() })
    }

    /**
     * Today at hour 12; minutes and seconds keep their current values.
     */
    private fun midday() = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
    private fun justBeforeMidnight() = java.util.Calendar.getInstance().apply {
        set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59)
    }.timeInMillis

    /** Today's task of definition 77 (one of the reminder's tasks) in the local checklist data. */
    private fun storeReminderTask(status: String) {
        val db = data.database.openHelper.writableDatabase
        // INSERT OR REPLACE lets each test call this without key clashes.
        db.execSQL("INSERT OR REPLACE INTO checklist_layers (layerId, layerName, percentageCompleted, layerOrder) VALUES (1, 'Daily Tasks', 0, 1)")
        db.execSQL("INSERT OR REPLACE INTO task_definitions (definitionId, originalLayerId, taskName, requiresApproval, lockWhenOverdue, orderNum, subCategory) VALUES (77, 1, 'Signage', 0, 0, 1, '')")
        // Scheduled for today at 18:00, under layer 1 and branch 1, with the status under test.
        db.execSQL(
            "INSERT OR REPLACE INTO tasks (taskInstanceId, instanceId, taskDefinitionId, scheduledTime, status, isLocked, ownerLayerId, branchId, completedBy) VALUES ('ti-77', 1, 77, ?, ?, 0, 1, 1, '')",
            arrayOf(java.time.LocalDate.now().toString() + "T18:00:00", status)
        )
    }

    private fun alarmCheck() = runBlocking {
        // Checks definition 77 only, run in the blocking scope.
        AlarmStatusCheck(data.context, listOf(77), MyAlarmReceiver()).invoke(this)
    }

    @Test
    fun pendingReminderTaskSoundsTheAlarmAndComesBack() {
        storeReminderTask("PENDING")

        alarmCheck()

        // The first service started through the application, as Robolectric's shadow records it.
        val started = shadowOf(data.context as Application).nextStartedService
        assertEquals(AlarmSoundService::class.java.name, started.component!!.className)
        assertEquals(arrayListOf(77), started.getIntegerArrayListExtra("EXTRA_TASK_IDS"))
        // One scheduled alarm brings the reminder back.
        val alarms = shadowOf(data.context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
    }

    @Test
    fun completedReminderTaskStopsTheReminders() {
        storeReminderTask("COMPLETED")

        alarmCheck()

        assertEquals(null, shadowOf(data.context as Application).nextStartedService)
        assertEquals(0, shadowOf(data.context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun alarmSoundRingsInTheForegroundUntilTheScreenGoesOff() {
        // Creates the service and delivers one start command with flags 0 and start id 1.
        val controller = org.robolectric.Robolectric.buildService(AlarmSoundService::class.java).create().startCommand(0, 1)
        val service = controller.get()

        assertEquals(102, shadowOf(service).lastForegroundNotificationId)

        data.context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // Idling the main looper delivers the screen-off broadcast to the service.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
