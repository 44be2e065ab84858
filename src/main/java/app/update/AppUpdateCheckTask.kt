/*
 * Runs one update check for MainAppUpdateViewModel: it reads the installed version code, fetches
 * the remote version through updateRepository, and publishes the outcome on checkState.
 * AppUpdateCheckTask is a suspend function object whose invocation only delegates to
 * checkForUpdate. The state goes to Checking first, then to Error, UpdateAvailable or NoUpdate. It
 * stays Checking when the fetch result is TaggedValueSecond, whose branch does nothing. Any
 * non-cancellation exception thrown during the fetch or the parsing becomes an Error state.
 */
package app.update

import android.util.Log
import app.sync.AppUtils
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.AppVersionDto
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/** The coroutine MainActivityUpdateCheckJob launches in the view model's scope: one update check. */
class AppUpdateCheckTask(private val viewModel: MainAppUpdateViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkForUpdate()
}

suspend fun MainAppUpdateViewModel.checkForUpdate() {
        // Set before the first suspension, so collectors see Checking while the fetch is in
        // flight.
        checkState.value = UpdateCheckState.Checking
        // A null version code ends the check before any network call, replacing Checking with an
        // Error.
        val currentVersion = AppUtils.getVersionCode(getApplication<android.app.Application>())
            ?: run {
                checkState.emit(UpdateCheckState.Error("Could not get current app version."))
                return
            }
        Log.d("MainAppUpdateVM", "Current installed version: $currentVersion")
        try {
            when (val result = updateRepository.fetchAppVersion()) {
                is TaggedValueSecond -> {}
                is TaggedValueFirst -> {
                    Log.e("MainAppUpdateVM", "Error fetching latest version from API: ${result.message}")
                    // A null message falls back to a generic network error text.
                    checkState.emit(UpdateCheckState.Error(result.message ?: "Network error."))
                    return
                }
                is TaggedValueThird -> {
                    // A null payload is reported as a generic failure. A value of another type
                    // makes the cast throw ClassCastException, which the catch below turns into a
                    // network error state.
                    val versionData = result.value as ApiResponse<AppVersionDto>? ?: run {
                        checkState.emit(UpdateCheckState.Error("Failed to check for updates."))
                        return
                    }
                    // Only an explicit false counts as failure. A null success flag falls through
                    // to reading the version.
                    if(versionData.success == false) {
                        val defaultMessage =
                            versionData.message ?: "Failed to check for updates due to a server error."
                        // The match ignores case, so a server message such as "request has
                        // expired." is shown as "Please check the device time".
                        val displayMessage = if (defaultMessage.contains("Request has expired.", ignoreCase = true)) {
                            "Please check the device time"
                        } else { defaultMessage }
                        Log.e("MainAppUpdateVM", "Application error with HTTP 200: $displayMessage")
                        checkState.emit(UpdateCheckState.Error(displayMessage))
                        return
                    }
                    Log.d("MainAppUpdateVM", "Build Version: ${buildType.name}")
                    // The first two build types follow the UAT version, all others the app version.
                    val remoteVersionCode = when (buildType.ordinal) {
                        0, 1 -> versionData.data?.androidUATVersion?.toLong()
                        else -> versionData.data?.androidAppVersion?.toLong()
                    }

                    // A missing or null version field is reported as an error.
                    if (remoteVersionCode != null) {
                        Log.d(
                            "MainAppUpdateVM",
                            "Latest remote version from API: $remoteVersionCode, Local version: $currentVersion"
                        )
                        // Any difference counts as an update, including a lower remote code. For
                        // example, remote 41 against local 42 still yields UpdateAvailable.
                        if (remoteVersionCode != currentVersion.toLong()) {
                            val downloadUrl =
                                MainAppUpdateViewModel.buildApkUrl(this@checkForUpdate, remoteVersionCode)
                            availableUpdate = UpdateCheckState.UpdateAvailable(
                                latestVersion = remoteVersionCode.toString(),
                                apkUrl = downloadUrl
                            )
                            Log.i(
                                "MainAppUpdateVM",
                                "Update available. Remote: $remoteVersionCode, Local: $currentVersion, URL: $downloadUrl"
                            )
                            checkState.emit(availableUpdate!!)
                        } else {
                            Log.i("MainAppUpdateVM", "App is up to date.")
                            checkState.value = UpdateCheckState.NoUpdate
                        }
                    } else {
                        checkState.emit(UpdateCheckState.Error("Could not determine the latest version."))
                    }

                }
            }

        }catch (e: Exception) {
            // Rethrown so the coroutine stops, instead of reporting a cancelled check as a network
            // error.
            if (e is CancellationException) throw e
            android.util.Log.e(
                "MainAppUpdateVM",
                "Error fetching latest version: ${e.message}",
                e
            )
            // Covers exceptions from the fetch and from the cast and conversions above. All of
            // them are shown as a network error carrying the exception message.
            checkState.emit((UpdateCheckState.Error("Network error: ${e.message}")))
        }
    }
