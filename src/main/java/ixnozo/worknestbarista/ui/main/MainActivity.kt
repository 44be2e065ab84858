/*
 * Hosts the main Compose screen and carries an in-app update from finished download to installer.
 * A download-complete broadcast whose id matches currentDownloadId has its status read from
 * DownloadManager. On success the file is copied into the cache, wrapped in a FileProvider URI and
 * passed to installApk. If installing unknown apps is not yet allowed, the URI waits in
 * pendingInstallUri while the settings screen opens through installPermissionLauncher, and
 * onInstallPermissionResult retries. Failures show a toast and call
 * updateViewModel.reportUpdateError. A second receiver reloads timeViewModel when the clock, date
 * or time zone changes; both receivers live from onCreate to onDestroy.
 */
package ixnozo.worknestbarista.ui.main

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.checklist2.AppErrorViewModel
import app.checklist2.ListViewModel
import app.repository.UserPreferencesRepository
import app.sync.MasterDataSyncer
import app.sync.NetworkStateHolder
import app.update.MainActivityBase
import app.update.MainComposable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.update.MainAppUpdateViewModel
import java.io.File
import java.io.FileOutputStream
import ixnozo.worknestbarista.data.dto.UpdateCheckState

@AndroidEntryPoint
class MainActivity : MainActivityBase() {

    /**
     * Id of the tracked download, or -1 when none is tracked. The download receiver acts only on a
     * broadcast carrying this id and sets it back to -1 afterwards, so the id must be stored here
     * before the download finishes or the broadcast is only logged.
     */
    val currentDownloadId = mutableStateOf(-1L)

    /**
     * FileProvider URI waiting to be installed. It is set before each install attempt so the
     * permission callback can retry it, and cleared once the installer starts, when preparing the
     * file fails, or after the permission result.
     */
    val pendingInstallUri = mutableStateOf<Uri?>(null)
    private val installPermissionPending = mutableStateOf(false)

    val pendingErrorMessage = mutableStateOf<String?>(null)
    // True shows MainScreenContent's "changed date or time" dialog, whose confirm clears it.
    val dateTimeChanged = mutableStateOf(false)

    /**
     * Both view models come from viewModels(), so they are created lazily and scoped to this
     * activity.
     */
    val timeViewModel: ListViewModel by viewModels()
    val updateViewModel: MainAppUpdateViewModel by viewModels()

    lateinit var settingsUi: UserPreferencesRepository
    private lateinit var installPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var updateService: NetworkStateHolder
    lateinit var updateRepository: MasterDataSyncer
    lateinit var updateNotifier: AppErrorViewModel

    /**
     * Runs the reload on lifecycleScope, so the work is tied to this activity and is cancelled
     * when it is destroyed.
     */
    private val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.d("MainActivity", "Device time/date changed. Action: ${action ?: "UNKNOWN"}")
            lifecycleScope.launch {
                timeViewModel.reload()
            }
        }
    }

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // downloadId is null only when the intent is null; a missing extra gives the default
            // -1.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (context == null || downloadId == null || downloadId == -1L) {
                Log.w("MainActivity", "DownloadReceiver: Invalid ID or context.")
                // Only a null context can reach this with a usable id, because null and -1 are
                // excluded. Example: context null, id 42, currentDownloadId 42, so the error is
                // reported; with id -1 it is only logged.
                if (downloadId == currentDownloadId.value && downloadId != -1L) {
                    updateViewModel.reportUpdateError("Download broadcast with invalid ID or context.")
                }
                return
            }

            // Broadcasts for other downloads fall through to the log branch and leave the tracked
            // id unchanged.
            if (downloadId == currentDownloadId.value) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val cursor: Cursor? = manager.query(query)

                var status: Int
                var reason: String

                if (cursor != null && cursor.moveToFirst()) {
                    val statusColumnIndex =
                        cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val reasonColumnIndex =
                        cursor.getColumnIndex(DownloadManager.COLUMN_REASON)

                    // A missing status column counts as failed, so the success branch runs only on
                    // an explicit STATUS_SUCCESSFUL.
                    status =
                        if (statusColumnIndex != -1) cursor.getInt(statusColumnIndex) else DownloadManager.STATUS_FAILED
                    reason =
                        if (reasonColumnIndex != -1) describeDownloadError(cursor.getInt(reasonColumnIndex)) else "Unknown error"

                    cursor.close()
                } else {
                    status = DownloadManager.STATUS_FAILED
                    reason = "Failed to query download status."
                    Log.e("MainActivity", "DownloadReceiver: Cursor is null or empty for ID $downloadId.")
                    cursor?.close()
                }

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Toast.makeText(context, "Download complete!", Toast.LENGTH_SHORT).show()
                    Log.d("MainActivity", "Download complete for ID: $downloadId")

                    // The millisecond timestamp gives each download its own file name inside the
                    // cache folder.
                    val fileName = "app_update_${System.currentTimeMillis()}.apk"
                    // Here currentDownloadId.value equals downloadId, because the enclosing check
                    // already matched them.
                    val fileUri = copyDownloadedFileToCacheAndGetFileProviderUri(context, currentDownloadId.value, fileName)

                    if (fileUri != null) {
                        Log.d("MainActivity", "Proceeding to install with FileProvider URI: $fileUri")
                        // Put the update view model back into its idle, not-downloading state
                        updateViewModel.setDownloading(false)
                        updateViewModel.checkState.value = UpdateCheckState.Idle
                        Log.i("MainAppUpdateVM", "Download succeeded.")
                        // The URI is stored before installApk runs, so that if permission has to
                        // be requested, onInstallPermissionResult can find it.
                        setPendingInstallUri(fileUri)
                        installApk(context, fileUri, installPermissionLauncher)
                    } else {
                        Log.e("MainActivity", "Error: copyDownloadedFileToCacheAndGetFileProviderUri returned null for ID ${currentDownloadId.value}.")
                        Toast.makeText(context, "Error preparing downloaded APK for installation.", Toast.LENGTH_LONG).show()
                        updateViewModel.reportUpdateError("Error preparing downloaded APK for installation.")
                        pendingInstallUri.value = null // Clear any pending install URI
                    }
                } else {
                    Log.e("MainActivity", "Download failed for ID: $downloadId, Status: $status, Reason: $reason")
                    Toast.makeText(context, "Download failed: $reason", Toast.LENGTH_LONG).show()
                    updateViewModel.reportUpdateError("DownloadManager: $reason")
                }
                // Reset after both success and failure, so a repeated broadcast for the same id
                // only hits the log branch.
                currentDownloadId.value = -1L
            } else if (downloadId != -1L) {
                Log.w("MainActivity", "Received download complete for ID $downloadId, but currentDownloadId is ${currentDownloadId.value}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // From API 33 the overload with an export flag is used; older releases only have the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeChangeReceiver, filter, RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            registerReceiver(timeChangeReceiver, filter)
        }

        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here in onCreate.
        installPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onInstallPermissionResult(this@MainActivity, result)
        }

        // Registered after installPermissionLauncher is assigned, so a completion broadcast cannot
        // reach installApk while that lateinit is still unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED)
        } else {
            registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        // MainComposable is built with this activity and then invoked as the screen content.
        setContent {
            MainComposable(
                0, activity = this
            )()
        }
    }

    /**
     * Unregisters the same two receivers that onCreate registered, and drops any tracked download
     * id.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadCompleteReceiver)
        unregisterReceiver(timeChangeReceiver)
        currentDownloadId.value = -1L
    }

    /**
     * Turns a finished download into a URI the installer can read. It gets the download's content
     * URI, copies the bytes into cacheDir/apk_updates/fileName, and returns a FileProvider URI for
     * that copy. It returns null on every failure; a toast appears for access, folder and copy
     * errors, but a null download URI is only logged.
     */
    private fun copyDownloadedFileToCacheAndGetFileProviderUri(
        context: Context,
        downloadId: Long,
        fileName: String
    ): Uri? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // A SecurityException leaves the whole method early from inside this try expression.
        val downloadedFileContentUri: Uri? = try {
            downloadManager.getUriForDownloadedFile(downloadId)
        } catch (e: SecurityException) {
            Log.e("MainActivity", "SecurityException getting URI for downloaded file ID: $downloadId. ${e.message}")
            Toast.makeText(context, "Error accessing downloaded file. Please check permissions.", Toast.LENGTH_LONG).show()
            return null
        }


        // With no URI there is nothing to copy; the query below only logs status, reason and local
        // path for diagnosis, and the method still returns null.
        if (downloadedFileContentUri == null) {
            Log.e("MainActivity", "Cannot get URI for downloaded file ID: $downloadId. Querying for details...")
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val reasonColumn = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                val localUriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)

                // status is Int or the string "N/A". A missing reason column gives -1, which
                // describeDownloadError turns into "Error code: -1".
                val status = if (statusColumn != -1) cursor.getInt(statusColumn) else "N/A"
                val reason = if (reasonColumn != -1) cursor.getInt(reasonColumn) else -1
                val localUriStr = if (localUriColumn != -1) cursor.getString(localUriColumn) else "N/A"
                Log.e("MainActivity", "Download details: Status=$status, Reason=${describeDownloadError(reason)}, LocalUri=$localUriStr (may not be directly usable)")
                cursor.close()
            } else {
                cursor?.close()
            }
            return null
        }

        // FileProvider.getUriForFile throws IllegalArgumentException when the "<package>.provider"
        // authority has no path configured for this folder. That exception is caught below and
        // turned into a null result.
        val cacheDirPath = File(context.cacheDir, "apk_updates")
        if (!cacheDirPath.exists()) {
            if (!cacheDirPath.mkdirs()) {
                Log.e("MainActivity", "Failed to create cache directory: ${cacheDirPath.absolutePath}")
                Toast.makeText(context, "Error creating update directory.", Toast.LENGTH_LONG).show()
                return null
            }
        }
        val cachedFile = File(cacheDirPath, fileName)

        try {
            // Both streams are closed by use, even if copyTo throws.
            context.contentResolver.openInputStream(downloadedFileContentUri)?.use { input ->
                FileOutputStream(cachedFile).use { output ->
                    input.copyTo(output)
                }
            }
            // Makes the cached copy readable by all users, not only by this app.
            cachedFile.setReadable(true, false)
            Log.d("MainActivity", "APK copied to cache: ${cachedFile.absolutePath}")
            val fileProviderUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                cachedFile
            )
            return fileProviderUri
        } catch (e: Exception) {
            Log.e("MainActivity", "Error copying downloaded file to cache: ${e.localizedMessage}", e)
            Toast.makeText(context, "Error preparing update file.", Toast.LENGTH_LONG).show()
            return null
        }
    }

    /**
     * Starts the system installer for the given URI. On API 26 and up, if this app may not request
     * package installs, it stores the URI, opens the per-app "unknown sources" settings through
     * the launcher and returns; the outcome arrives in onInstallPermissionResult. Below API 26 it
     * installs directly.
     */
    private fun installApk(context: Context, fileProviderUri: Uri?, launcher: ActivityResultLauncher<Intent>) {
        // Check whether this app may install packages
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // O = API 26
            if (!context.packageManager.canRequestPackageInstalls()) {
                Log.d("MainActivity", "Install permission NOT granted. Requesting...")
                setPendingInstallUri(fileProviderUri) // Store URI for after permission grant

                // Open settings for the user to grant permission
                val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                    Uri.parse(String.format("package:%s", context.packageName))
                )
                try {
                    launcher.launch(settingsIntent)
                } catch (e: Exception) {
                    Log.e("MainActivity", "Error launching ACTION_MANAGE_UNKNOWN_APP_SOURCES: ${e.message}")
                    Toast.makeText(context, "Could not open settings to grant install permission.", Toast.LENGTH_LONG).show()
                    updateViewModel.reportUpdateError("Could not open settings for install permission.")
                }
                return
            }
        }

        Log.d("MainActivity", "Install permission granted or not required. Proceeding with install for URI: $fileProviderUri")

        // FLAG_ACTIVITY_NEW_TASK lets this start from a receiver's context, not just an activity.
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer open the FileProvider URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileProviderUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(intent)
            // Cleared only when the installer actually starts; if startActivity throws, the URI
            // stays set.
            setPendingInstallUri(null) // Clear pending install URI as it's being used
        } catch (e: Exception) {
            Log.e("MainActivity", "Error starting APK install activity: ${e.localizedMessage}", e)
            Toast.makeText(context, "Failed to start installation. Error: ${e.message}", Toast.LENGTH_LONG).show()
            updateViewModel.reportUpdateError("Failed to launch installer.")
        }
    }

    private fun setPendingInstallUri(uri: Uri?) {
        pendingInstallUri.value = uri
    }

    /**
     * Decides by asking canRequestPackageInstalls again, not by reading the result code. Below API
     * 26 it does nothing.
     */
    private fun onInstallPermissionResult(activity: MainActivity, result: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.packageManager.canRequestPackageInstalls()) {
                Log.d("MainActivity", "Install unknown apps permission GRANTED AFTER request.")
                // If permission was granted but no URI is pending, nothing further happens.
                pendingInstallUri.value?.let {
                    Log.d("MainActivity", "Retrying installation for pending URI: $it")
                    installApk(activity, it, activity.installPermissionLauncher)
                    // Cleared even when installApk fails to start the installer, so a failed retry
                    // is not attempted again on a later result.
                    setPendingInstallUri(null) // Clear after attempting to install
                }
            } else {
                Log.d("MainActivity", "Install unknown apps permission NOT GRANTED AFTER request.")
                Toast.makeText(activity, "Install permission not granted. Cannot update.", Toast.LENGTH_LONG).show()
                updateViewModel.reportUpdateError("Install permission not granted.")
                setPendingInstallUri(null) // Clear pending URI if permission denied
            }
        }
    }

    /**
     * Turns DownloadManager's named error codes into short text. Any other value, such as -1 from
     * the diagnostic path, becomes "Error code: <value>".
     */
    private fun describeDownloadError(reasonCode: Int): String {
        return when (reasonCode) {
            DownloadManager.ERROR_CANNOT_RESUME -> "Cannot resume"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Device not found"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File already exists"
            DownloadManager.ERROR_FILE_ERROR -> "File error"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP data error"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient space"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too many redirects"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP code"
            DownloadManager.ERROR_UNKNOWN -> "Unknown error"
            else -> "Error code: $reasonCode"
        }
    }
}
