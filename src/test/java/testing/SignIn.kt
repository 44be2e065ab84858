package testing

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.analytics.FlowType
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import ixnozo.worknestbarista.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper

/**
 * The compose rule of a test that starts the app from MainActivity: effects resume on the test's main
 * thread, as the app's own resume on Android's. The default rule resumes them on whichever thread
 * finished their work (the preference store's, say), where navigation refuses to run; this one runs
 * them as [waitForApp] moves its clock on.
 */
@OptIn(ExperimentalTestApi::class)
fun appComposeRule() = createEmptyComposeRule(StandardTestDispatcher())

/** Moves the main looper and the compose clock on a frame at a time until [done] (60 s at most: a loaded machine is slow). */
fun ComposeTestRule.waitForApp(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not reached in 60 s in\n" + onAllNodes(isRoot()).printToString(maxDepth = 100) }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        mainClock.advanceTimeBy(16)
    }
}

/**
 * Waits for the login screen of the app that [scenario] runs and checks that nothing is left under it
 * (a forced logout clears the back stack): back leaves the app.
 */
fun ComposeTestRule.assertLoginScreenAlone(scenario: ActivityScenario<MainActivity>) {
    waitForApp { onAllNodes(hasText(StartedApp.NIC_FIELD, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    scenario.onActivity {
        it.onBackPressedDispatcher.onBackPressed()
        check(it.isFinishing) { "back did not leave the app from the login screen" }
    }
}

/** Presses OK in the dialog that shows [text] (the first, where the app shows it twice). */
fun ComposeTestRule.confirmDialog(text: String) =
    onAllNodes(hasText("OK") and hasAnyAncestor(hasAnyDescendant(hasText(text, substring = true)))).onFirst().performClick()

/**
 * The app from its start, the way a user goes through it: the stub's app version made the app's own
 * (no update dialog, no old-version refusal at login), MainActivity launched from the manifest as
 * StartApp does, the splash, then the login screen. [signIn] is the one sign-in a test makes.
 * [compose] is an [appComposeRule].
 */
class StartedApp(private val compose: ComposeTestRule) {
    val data = DataLayer()
    private var scenario: ActivityScenario<MainActivity>? = null

    init {
        // A fresh install: no session or rows that an earlier test in this process left in the singletons.
        runBlocking { data.database.clearAllTablesSuspend(); data.preferences.clearSession() }
    }

    /** Launches MainActivity; a signed-out start ends on the login screen. */
    fun launch(): StartedApp {
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "41", "androidUATVersion": "41"}}""")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The start's update check lays an overlay over the screen that takes every touch until it ends,
        // and until the frame after its end that takes the overlay away.
        waitFor {
            var check: Any? = null
            scenario!!.onActivity { check = it.updateViewModel.checkStateFlow.value }
            check !is UpdateCheckState.Idle && check !is UpdateCheckState.Checking &&
                compose.onAllNodes(hasText("Checking for updates...")).fetchSemanticsNodes().isEmpty()
        }
        return this
    }

    /** Types [nic] into the login screen's NIC field and presses its login button. */
    fun login(nic: String) {
        waitForText(NIC_FIELD)
        compose.onNode(hasSetTextAction()).performTextReplacement(nic)
        compose.onNode(hasText(LOGIN_BUTTON) and hasClickAction()).performClick()
    }

    /** Launches the app and signs in with [nic] on the login screen until home shows. */
    fun signIn(nic: String = DataLayer.MANAGER_NIC): StartedApp {
        launch()
        login(nic)
        // Now and then the login's master-data sync sends its first request without the token it has
        // just stored (the stub sees no Authorization header; the cause is open, see the closing note
        // of 2026-12-16): once, that failure's dialogs are closed and the login is pressed again.
        val syncFailed = hasText("Master Data/Initial Sync Failed", substring = true)
        waitFor { isHome() || compose.onAllNodes(syncFailed).fetchSemanticsNodes().isNotEmpty() }
        if (!isHome()) {
            dismissDialogs()
            login(nic)
        }
        waitForHome()
        // A manager's layers are stored by the login's prefetch, which runs on after home shows (LoginContinuation);
        // until then the menus offer their fixed stand-in layers (MainMenuViewModel), as a user who is quick sees them.
        waitFor { runBlocking { data.preferences.userFlow.first()?.appFlow != FlowType.MANAGER_FLOW || data.preferences.layersFlow.first() != null } }
        return this
    }

    private fun isHome() = compose.onAllNodes(hasContentDescription("Home")).fetchSemanticsNodes().isNotEmpty() &&
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1

    /** Waits for the home screen, known by its bottom bar's Home item, with no dialog over it (the entry sync's). */
    fun waitForHome() = waitFor { isHome() }

    /** Presses OK on each dialog that shows. */
    fun dismissDialogs() {
        while (compose.onAllNodes(hasText("OK") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(hasText("OK") and hasClickAction()).onFirst().performClick()
        }
    }

    /** Waits for a clickable node whose text holds [text], in any window, and clicks the first; on failure the screen's tree says what showed. */
    fun click(text: String) {
        try {
            waitFor { compose.onAllNodes(hasText(text, substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            throw AssertionError("no '$text' in\n" + compose.onAllNodes(isRoot()).printToString(maxDepth = 100), e)
        }
        compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0].performClick()
    }

    /** Runs [action] on the running MainActivity. */
    fun onActivity(action: (MainActivity) -> Unit) {
        scenario!!.onActivity(action)
    }

    /** Waits for [text] to show in any window. */
    fun waitForText(text: String) = waitFor { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    fun waitFor(done: () -> Boolean) = compose.waitForApp(done)

    /** Closes the activity and leaves the singletons' database and preference store empty. */
    fun close() {
        scenario?.close()
        // The closed app's calls still in flight (its entry sync) end first: a late 401 from the stub,
        // once the next test has reset it, would let this app clear the session the next test signs in to.
        val calls = (data.component.okHttpClient.get() as OkHttpClient).dispatcher
        val end = System.currentTimeMillis() + 10_000
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        runBlocking { data.database.clearAllTablesSuspend(); data.preferences.clearSession() }
    }

    companion object {
        const val NIC_FIELD = "NIC No."
        const val LOGIN_BUTTON = "Login"
    }
}
