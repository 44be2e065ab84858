/*
 * Runs one login attempt for the view model: it checks the entered NIC, sends a login request with
 * device details to the company repository, and maps the tagged result to login UI states. On
 * success it applies a UAT outlet check and an exact app-version check. It then stores the token,
 * user JSON, resolved environment and logout time in the preferences DataStore, saves roles, and
 * syncs branches and all data before it sets Success. Each exit path other than the loading case
 * sets an Error or Success state, and most errors are also posted through the view model's sync
 * scheduler.
 */
package app.login.viewmodel

import android.os.Build
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import app.sync.AppUtils
import app.checklist2.ServerError
import app.checklist2.OtherError
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.FlowType
import app.analytics.Environment2
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import app.analytics.EnvironmentResolver
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse

private const val LOGIN_PASSWORD = "PASSWORD_PLACEHOLDER"

private const val UAT_UNAVAILABLE_MESSAGE =
    "This UAT version is not available for your outlet. Please install the live version here https://app.example/"

/**
 * Keeps no state of its own; every invoke reads and writes fields of the shared ThemeViewModel, so
 * overlapping calls write to the same loginState.
 */
internal class LoginContinuation(
    private val viewModel: ThemeViewModel,
    private val deviceId: String,
    private val appVersion: String
) {

    suspend operator fun invoke() {
        val buildEnvironment = viewModel.environment
        val errorReporter = viewModel.syncScheduler

        // Loading is set first, and the validation failures below overwrite it straight away.
        viewModel.loginState.value = LoadingState.INSTANCE

        // This cast sits outside the try, so a non-String or null query throws to the caller
        // instead of becoming an Error state.
        val nic = viewModel.searchQuery.value as String
        if (nic.isBlank() || LOGIN_PASSWORD.isBlank()) {
            viewModel.loginState.value = LoginUiState.Error("NIC and password cannot be empty.")
            return
        }

        // A null result means normalizeNic rejected the format; only the normalized value is sent
        // to the server.
        val normalizedNic = AppUtils.normalizeNic(nic)
        if (normalizedNic == null) {
            viewModel.loginState.value =
                LoginUiState.Error("Invalid NIC format. Please enter a valid 9, 10, or 12 digit NIC.")
            return
        }

        try {
            // Each nullable Build field falls back to "Unknown" so the request always has non-null
            // device fields.
            val credentials = LoginRequest(
                nic = normalizedNic,
                password = LOGIN_PASSWORD,
                deviceId = deviceId,
                appVersion = appVersion,
                platformType = "Android",
                osVersion = Build.VERSION.RELEASE ?: "Unknown",
                deviceBrand = Build.BRAND ?: "Unknown",
                deviceModel = Build.MODEL ?: "Unknown"
            )

            // The Third case carries the response data and is handled as success, First as failure
            // with a message, and Second as still loading.
            when (val result = viewModel.companyRepository.login(credentials)) {
                is TaggedValueThird -> {
                    Log.d("LoginViewModel", "Login Successful.")
                    val loginResponse = result.data as LoginResponse?
                    if (loginResponse == null) {
                        viewModel.loginState.value = LoginUiState.Error("Login user data not found.")
                        return
                    }
                    // Later lines use branches without null checks and rely on this guard.
                    if (loginResponse.user.branches == null) {
                        Log.e("LoginViewModel", "Login successful but user data or branches missing.")
                        viewModel.loginState.value =
                            LoginUiState.Error("Login completed but user data is incomplete.")
                        return
                    }

                    if (buildEnvironment == Environment2.UAT) {
                        val outletGroups = listOf("Outlet Manager", "Outlet User", "Outlet In Charge")
                        // Group names are compared case-insensitively, so "outlet user" counts as
                        // an outlet group.
                        val isOutletUser = loginResponse.user.groups.any { group ->
                            outletGroups.any { group.groupName.equals(it, ignoreCase = true) }
                        }
                        // Outlet users may only use the UAT build when they belong to branch 32
                        if (isOutletUser && loginResponse.user.branches.none { it.branchId == 32 }) {
                            viewModel.loginState.value = LoginUiState.Error(UAT_UNAVAILABLE_MESSAGE)
                            errorReporter.postEvent(OtherError(UAT_UNAVAILABLE_MESSAGE))
                            return
                        }
                    }

                    // The first two environments are compared against the UAT app version
                    val remoteVersion = when (buildEnvironment.ordinal) {
                        // toLong throws NumberFormatException on a non-numeric version string, and
                        // the outer catch turns that into an Error state.
                        0, 1 -> loginResponse.version.androidUATVersion.toLong()
                        else -> loginResponse.version.androidAppVersion.toLong()
                    }
                    val localVersion = AppUtils.getVersionCode(viewModel.application)
                    Log.d(
                        "MainAppUpdateVM",
                        "Latest remote version from API: $remoteVersion, Local version: $localVersion"
                    )

                    // The check is strict inequality, so a newer local build is rejected too. For
                    // example, remote 45 and local 44 produce "old version 1.0.44 ... latest
                    // version 1.0.45". A null local version always fails.
                    if (localVersion == null || remoteVersion != localVersion.toLong()) {
                        val message = "You are using an old version 1.0.$localVersion . Please download the latest version 1.0.$remoteVersion. If you don\u2019t see the update prompt, force close the app and reopen it to get the latest version."
                        viewModel.loginState.value = LoginUiState.Error(message)
                        errorReporter.postEvent(OtherError(message))
                        return
                    }

                    // Stays false unless every step of the sync block completes; the catch path
                    // leaves it false so the method returns below.
                    var isSynced = false
                    try {
                        // Old local data is cleared on the IO dispatcher before any new session
                        // values are written.
                        withContext(Dispatchers.IO) { viewModel.clearLocalDataIfNeeded() }

                        val accessToken = loginResponse.accessToken
                        UserSettingsDataStore.getDataStore(viewModel.application)
                            .edit { it[PreferenceKeys.ACCESS_TOKEN_KEY] = accessToken }

                        val preferencesRepository =
                            viewModel.settingsRepository
                        val userJson = Gson().toJson(loginResponse.user)
                        // The whole user object is stored as Gson JSON, so anything reading
                        // USER_OBJECT_KEY must parse the same shape.
                        UserSettingsDataStore.getDataStore(preferencesRepository.context).edit { it[PreferenceKeys.USER_OBJECT_KEY] = userJson }

                        val environment = EnvironmentResolver.resolve(loginResponse.user)
                        Log.d("LoginViewModel", "Updating build environment to: $environment")
                        UserSettingsDataStore.getDataStore(preferencesRepository.context).edit {
                            it[PreferenceKeys.BUILD_ENVIRONMENT_KEY] = environment.name
                        }

                        // joinToString uses ", " and turns a null groupName into an empty entry,
                        // so groups "Outlet User" and "Admin" are saved as "Outlet User, Admin".
                        val groupNames = loginResponse.user.groups.joinToString { it.groupName.orEmpty() }
                        viewModel.settingsRepository.saveRole(groupNames)

                        // Next run is tomorrow at 03:00
                        val calendar = Calendar.getInstance()
                        // The day is added before the time fields are set, so a login at 01:00
                        // still targets 03:00 of the next day, not the same day.
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        calendar.set(Calendar.HOUR_OF_DAY, 3)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val triggerAtMillis = calendar.timeInMillis
                        // This write is launched separately and not awaited, so login continues
                        // while the logout time is being saved.
                        viewModel.viewModelScope.launch {
                            UserSettingsDataStore.getDataStore(preferencesRepository.context).edit { it[PreferenceKeys.LOGOUT_TIME_KEY] = triggerAtMillis }
                        }

                        val branchIds = loginResponse.user.branches.mapNotNull { it.branchId }
                        // Branches are synced before syncAll; any exception from either sync lands
                        // in the catch below.
                        viewModel.userPreferences.syncBranches(branchIds)
                        viewModel.userPreferences.syncAll()
                        // A fixed two-second pause follows the syncs before the flow is marked
                        // done.
                        delay(2000L)
                        isSynced = true
                    } catch (e: Exception) {
                        // On failure the token, user object, environment and group-name keys are
                        // removed; LOGOUT_TIME_KEY is not among the removed keys.
                        Log.e("LoginViewModel", "Master Data/Initial Sync Failed: ${e.message}", e)
                        val message = "Master Data/Initial Sync Failed: ${e.message}"
                        UserSettingsDataStore.getDataStore(viewModel.application).edit {
                            it.remove(PreferenceKeys.ACCESS_TOKEN_KEY); it.remove(PreferenceKeys.USER_OBJECT_KEY)
                            it.remove(PreferenceKeys.BUILD_ENVIRONMENT_KEY); it.remove(PreferenceKeys.USER_GROUP_NAMES_KEY)
                        }
                        viewModel.loginState.value = LoginUiState.Error(message)
                        errorReporter.postEvent(OtherError(message))
                    }

                    if (!isSynced) {
                        return
                    }

                    val appFlow = loginResponse.user?.appFlow
                    if (appFlow == FlowType.MANAGER_FLOW) {
                        // Layer prefetch runs in its own coroutine, so Success is set without
                        // waiting for it.
                        viewModel.viewModelScope.launch { viewModel.prefetchLayers(loginResponse) }
                    }
                    viewModel.loginState.value = LoginUiState.Success
                }

                is TaggedValueFirst -> {
                    Log.w("LoginViewModel", "Login Failed. Error from repository: ${result.message}")
                    // Messages that contain 401 or 500 show a generic retry text and post no
                    // event; every other message is posted as a ServerError and shown as is.
                    if (result.message?.contains("Error: 401", ignoreCase = true) == true ||
                        result.message?.contains("Error: 500", ignoreCase = true) == true
                    ) {
                        viewModel.loginState.value = LoginUiState.Error("Login failed. Please try again.")
                    } else {
                        errorReporter.postEvent(ServerError(result.message ?: "An unexpected login error occurred."))
                        viewModel.loginState.value = LoginUiState.Error(result.message ?: "Login failed.")
                    }
                }

                is TaggedValueSecond -> {
                    // A loading result only re-sets the loading state and leaves the rest of the
                    // flow unrun.
                    viewModel.loginState.value = LoadingState.INSTANCE
                }
            }
        } catch (e: Exception) {
            // Catches exceptions from the request, the version parsing and the success handling,
            // and reports the exception message as both a UI error and a ServerError event.
            Log.e("LoginViewModel", "Unexpected exception during login flow", e)
            viewModel.loginState.value = LoginUiState.Error(e.message ?: "An unexpected error occurred.")
            errorReporter.postEvent(ServerError("Critical error: ${e.message}"))
        }
    }
}
