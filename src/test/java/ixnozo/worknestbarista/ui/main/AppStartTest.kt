/*
 * Runs MainActivity under Robolectric against a stub backend and checks what happens at start. The
 * injected singletons must be the very instances the test's data layer sees. The version check
 * must react to missing, newer and failing answers, and an expired or rejected session must end in
 * a dialog whose confirm logs out. Each test seeds the stub first, launches the activity, then
 * polls through waitForApp until the app's state or UI reaches the expected point. Preference
 * reads go straight to the DataStore the app writes.
 */
package ixnozo.worknestbarista.ui.main

import android.app.Application
import android.app.DownloadManager
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import app.sync.NetworkMonitor
import com.google.gson.Gson
import ixnozo.worknestbarista.WorkNestApplication
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend
import testing.appComposeRule
import testing.assertLoginScreenAlone
import testing.confirmDialog
import testing.waitForApp

/** The program's start as Android runs it: WorkNestApplication from the manifest, then MainActivity and its shell. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = appComposeRule()
    /**
     * DataLayer exposes the component, context and view models the app itself uses, which the
     * identity checks with === depend on.
     */
    private val data = DataLayer()

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    /**
     * Matches text as a substring, so a message inside a longer sentence also counts.
     */
    private fun waitForText(text: String) =
        compose.waitForApp { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Both version fields get the same value, so whichever field the app reads sees it.
     */
    private fun setVersionOnStub(version: String) =
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "$version", "androidUATVersion": "$version"}}""")

    @Test
    fun appStartsInjectedAndChecksForAnUpdate() {
        // With the stub reporting 41, the final assertion expects no "is available" message.
        setVersionOnStub("41")
        launch().use { scenario ->
            compose.waitForApp { StubBackend.state().getAsJsonArray("requests").any { it.asJsonObject["path"].asString == "version" } }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val app = activity.application as WorkNestApplication
                // Reference equality: the application's network monitor must be the same object
                // the component hands out as its connectivity checker.
                assertTrue(app.networkMonitor === data.component.connectivityChecker.get() as NetworkMonitor)
                assertTrue(activity.updateNotifier === data.appErrorViewModel)
            }
            assertEquals(0, compose.onAllNodes(hasText("is available", substring = true)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun aVersionAnswerWithoutTheVersionEndsTheCheckWithAnError() {
        // An appVersion object with neither field, which the check must turn into an Error state.
        StubBackend.post("__stub/data", """{"appVersion": {}}""")
        launch().use { scenario ->
            var check: Any? = null
            // The state is read on the main thread inside onActivity and polled until it becomes
            // UpdateCheckState.Error.
            compose.waitForApp {
                scenario.onActivity { check = it.updateViewModel.checkStateFlow.value }
                check is UpdateCheckState.Error
            }
            assertEquals("Could not determine the latest version.", (check as UpdateCheckState.Error).message)
        }
    }

    @Test
    fun newerVersionOffersTheUpdateWhoseDownloadEndsInTheInstaller() {
        // No version is seeded, so the stub's defaults apply; the expected download URL names
        // version 42.
        launch().use { scenario ->
            waitForText("New version")
            compose.confirmDialog("New version")

            val downloads = shadowOf(data.context.getSystemService(DownloadManager::class.java))
            // The download is enqueued asynchronously, so the test first waits for any request,
            // then requires exactly one.
            compose.waitForApp { downloads.requestCount > 0 }
            assertEquals(1, downloads.requestCount)
            var id = -1L
            // The activity exposes the id it enqueued, which selects the request whose URI is
            // checked.
            scenario.onActivity { id = it.currentDownloadId.value }
            val request = downloads.getRequest(id)
            assertEquals(Uri.parse(StubBackend.baseUrl + "apks/worknest_v42.apk"), shadowOf(request).uri)

            // The host's part: DownloadManager finishes the file and says so.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
            // Registers bytes under the all_downloads content URI for this id, so opening the
            // finished download yields a readable stream.
            shadowOf(data.context.contentResolver).registerInputStream(
                ContentUris.withAppendedId(Uri.parse("content://downloads/all_downloads"), id), "apk".byteInputStream())
            shadowOf(data.context.packageManager).setCanRequestPackageInstalls(true)
            // The broadcast carries the id the activity reported, so it refers to this download.
            data.context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            compose.waitForIdle()

            // The next activity started on the application must be the installer: a VIEW intent
            // with the APK MIME type.
            val install = shadowOf(data.context as Application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
        }
    }

    @Test
    fun backendErrorOnTheUpdateCheckShowsTheAppsMessage() {
        // A 500 on the version path; the text waited for is a fixed message in the app.
        StubBackend.fail("version", 500)
        launch().use {
            waitForText("A server error occurred. Please try again later.")
        }
    }

    /**
     * Reads one key from the first value the DataStore emits, blocking the test thread.
     */
    private fun preference(key: androidx.datastore.preferences.core.Preferences.Key<*>) =
        runBlocking { UserSettingsDataStore.getDataStore(data.context).data.first()[key] }

    /** Waits until logging out has removed the session from the preference store. */
    private fun waitForLogout() = compose.waitForApp { preference(PreferenceKeys.ACCESS_TOKEN_KEY) == null }

    @Test
    fun expiredSessionShowsTheTokenDialogWhoseConfirmLogsOut() {
        // Signed in as the login flow leaves it, with a logout time that has passed.
        val login = data.signInAsManager()
        runBlocking {
            UserSettingsDataStore.getDataStore(data.context).edit {
                it[PreferenceKeys.USER_OBJECT_KEY] = Gson().toJson(login.user)
                // A logout time one minute in the past makes the stored session expired at launch.
                it[PreferenceKeys.LOGOUT_TIME_KEY] = System.currentTimeMillis() - 60_000
            }
        }
        setVersionOnStub("41")
        launch().use {
            waitForText("Token expired. Please login again")
            // The shell's dialog, and the home screen's own where the graph has opened home.
            compose.waitForApp {
                val open = compose.onAllNodes(hasText("Token expired", substring = true)).fetchSemanticsNodes().isNotEmpty()
                if (open) compose.confirmDialog("Token expired")
                !open
            }
            waitForLogout()
            // Logging out removes the token, and the user object and logout time must be gone as
            // well.
            assertEquals(null, preference(PreferenceKeys.USER_OBJECT_KEY))
            assertEquals(null, preference(PreferenceKeys.LOGOUT_TIME_KEY))
        }
    }

    @Test
    fun unauthorizedAnswerShowsTheSessionDialogWhoseConfirmLogsOut() {
        data.signInAsManager()
        // Signed in, then a 401 on the version check, which must raise the session dialog.
        StubBackend.fail("version", 401)
        launch().use {
            waitForText("Your session has expired. Please log in again.")
            // The confirm button of that dialog (the update check's own error dialog shows as well).
            compose.confirmDialog("Your session has expired")
            waitForLogout()
            compose.assertLoginScreenAlone(it)
        }
    }
}
