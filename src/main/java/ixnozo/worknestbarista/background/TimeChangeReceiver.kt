package ixnozo.worknestbarista.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import analytics.AnalyticsTracker

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TimeChangeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var timeChangeHandler: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        // Only these three clock broadcasts are tracked; any other action is ignored.
        if (intent.action == Intent.ACTION_TIME_CHANGED ||
            intent.action == Intent.ACTION_DATE_CHANGED ||
            intent.action == Intent.ACTION_TIMEZONE_CHANGED) {

            // Read after the change, so this is the new wall-clock time.
            val newTime = System.currentTimeMillis()
            val actionType = intent.action ?: "UNKNOWN"

            // Tracking runs on the IO dispatcher, and onReceive returns without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                timeChangeHandler.trackTimeChange(actionType, newTime)
            }
        }
    }
}
