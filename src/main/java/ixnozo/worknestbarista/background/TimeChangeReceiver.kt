/*
 * Saves to user preferences whether the latest clock, date or time-zone broadcast looks like a
 * manual time change. onReceive accepts only those three actions, captures the current time, and
 * passes both to checkTimeChange on an IO coroutine. checkTimeChange saves false when that time
 * falls within a minute of midnight and true otherwise. Exceptions raised there are logged and
 * dropped.
 */
package ixnozo.worknestbarista.background

import android.content.Context
import android.content.Intent
import android.util.Log

import app.repository.UserPreferencesRepository

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TimeChangeReceiver : Hilt_TimeChangeReceiver() {

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's base injects userPreferencesRepository here.
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_TIME_CHANGED ||
            intent.action == Intent.ACTION_DATE_CHANGED ||
            intent.action == Intent.ACTION_TIMEZONE_CHANGED) {

            val newTime = System.currentTimeMillis()
            // The action has already matched one of three values here, so the fallback is not
            // reached on this path.
            val actionType = intent.action ?: "UNKNOWN"

            // A new scope per broadcast lets onReceive return at once while the preference write
            // runs on IO.
            CoroutineScope(Dispatchers.IO).launch {
                checkTimeChange(actionType, newTime)
            }
        }
    }
}

suspend fun TimeChangeReceiver.checkTimeChange(action: String, timeMillis: Long) {
    try {
        val instant = Calendar.getInstance()
            .apply { timeInMillis = timeMillis }
        val hour = instant.get(Calendar.HOUR_OF_DAY)
        val minute = instant.get(Calendar.MINUTE)

        // A change within a minute of midnight is treated as a day rollover.
        if ((hour == 0 && minute < 1) || (hour == 23 && minute > 58)) {
            Log.d("TimeChangeReceiver", "Midnight rollover detected. Action: $action")
            userPreferencesRepository.saveLastTimeChanged(false)
        } else {
            Log.d("TimeChangeReceiver", "Manual time change detected. Action: $action")
            userPreferencesRepository.saveLastTimeChanged(true)
        }

    } catch (e: Exception) {
        Log.w("TimeChangeReceiver", "Failed to get or save preferences: ${e.message}")
    }
}
