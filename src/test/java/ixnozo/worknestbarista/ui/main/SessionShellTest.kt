package ixnozo.worknestbarista.ui.main

import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.appComposeRule
import testing.assertLoginScreenAlone
import testing.confirmDialog
import testing.waitForApp

/** The shell's forced logout after a manual clock change (job 6): it ends on the login screen. */
@RunWith(RobolectricTestRunner::class)
class SessionShellTest {
    @get:Rule
    val compose = appComposeRule()
    private val data = DataLayer()

    /** Waits for [done] while the main looper's and compose's clocks move on. */
    private fun waitFor(done: () -> Boolean) = compose.waitForApp(done)

    @Test
    fun manualClockChangeAsksToLoginAgainAndLogsOut() {
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "41", "androidUATVersion": "41"}}""")
        // Signed in at the stub, so the home screen the splash opens syncs without errors.
        val login = data.signInAsManager()
        runBlocking { UserSettingsDataStore.getDataStore(data.context).edit { it[PreferenceKeys.USER_OBJECT_KEY] = data.gson.toJson(login.user) } }
        ActivityScenario.launch(MainActivity::class.java).use {
            // What TimeChangeReceiver stores for a change away from midnight.
            runBlocking { data.preferences.saveLastTimeChanged(true) }
            waitFor { compose.onAllNodes(hasText("You have changed date or time", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.confirmDialog("You have changed date or time")
            waitFor { runBlocking { data.preferences.loginFlow.first() } == null }
            compose.assertLoginScreenAlone(it)
        }
    }
}
