/*
 * Foreground service that loops the default alarm ringtone under an ongoing notification until the
 * screen turns off or the service is stopped. onCreate creates the high-importance channel on API
 * 26+ and registers a screen-off receiver. onStartCommand posts the foreground notification and
 * starts or resumes the single MediaPlayer. The screen-off path and onDestroy both stop and
 * release that player, and onDestroy unregisters the receiver registered in onCreate.
 */
package ixnozo.worknestbarista.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ixnozo.worknestbarista.R

class AlarmSoundService : Service() {

    /**
     * Null whenever nothing is loaded, so a repeated start command reuses a live player instead of
     * creating a second one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, which is why this is
     * registered in onCreate rather than declared in the manifest.
     */
    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                Log.d("AlarmSoundService", "Screen locked. Stopping alarm sound.")
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                // stopSelf leads to onDestroy, which then finds mediaPlayer already null and skips
                // the stop and release.
                stopSelf() // Stop service and remove notification
            }
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 102
        private const val CHANNEL_ID = "AlarmSoundChannel"
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("AlarmSoundService", "Service created.")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Alarm Sound Channel", NotificationManager.IMPORTANCE_HIGH)
            val manager = getSystemService(NotificationManager::class.java)
            manager!!.createNotificationChannel(channel)
        }

        // Register receiver for screen off event
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        // Paired with unregisterReceiver in onDestroy, once per service instance.
        registerReceiver(screenOffReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AlarmSoundService", "Service destroyed.")
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        stopSelf()
        unregisterReceiver(screenOffReceiver)
        job.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("AlarmSoundService", "Service starting...")

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("WorkNest Alarm")
            .setContentText("Alarm is ringing...")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setOngoing(true)
            .build()

        // Called before playback starts, so the service is in the foreground before the sound
        // begins.
        startForeground(NOTIFICATION_ID, notification)

        try {
            if (mediaPlayer == null) {
                // MediaPlayer.create returns null when the ringtone cannot be prepared, and the
                // safe calls below then do nothing; thrown errors are caught and logged.
                mediaPlayer = MediaPlayer.create(
                    this,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                )
                mediaPlayer?.isLooping = true
            }
            mediaPlayer?.start()
        } catch (e: Exception) {
            Log.e("AlarmSoundService", "Error playing sound: ${e.localizedMessage}", e)
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated to ring again.
        return START_NOT_STICKY
    }
}
