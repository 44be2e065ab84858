package ixnozo.worknestbarista.background

import android.content.Context
import android.util.Log
import androidx.room.util.performSuspending
import ixnozo.worknestbarista.data.local.AppDatabase
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * The status check a reminder alarm runs (MyAlarmReceiver): while a task of today with one of the
 * alarm's task definition ids is not completed in the local checklist data, the alarm sound plays
 * and the alarm comes back after the receiver's delay; once they are all done, nothing more is
 * scheduled.
 */
class AlarmStatusCheck(
    private val context: Context,
    private val taskIds: Collection<Int>,
    private val receiver: MyAlarmReceiver,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ids = taskIds.toList()
        val today = LocalDate.now().toString()
        val pending = performSuspending(AppDatabase.getInstance(context), true, false) { connection ->
            val placeholders = ids.joinToString(",") { "?" }
            connection.prepare(
                "SELECT COUNT(*) FROM tasks WHERE taskDefinitionId IN ($placeholders) AND status != ? AND scheduledTime LIKE ?"
            ).use { statement ->
                ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
                statement.bindText(ids.size + 1, "COMPLETED")
                statement.bindText(ids.size + 2, "$today%")
                if (statement.step()) statement.getLong(0) else 0L
            }
        }
        if (pending > 0) {
            Log.d("MyAlarmReceiver", "$pending task(s) still pending for $ids; sounding the alarm.")
            MyAlarmReceiver.startAlarmSound(receiver, context, ids)
            MyAlarmReceiver.rescheduleAlarm(receiver, context, ids)
        } else {
            Log.d("MyAlarmReceiver", "Tasks $ids are done; no further alarm.")
        }
    }
}
