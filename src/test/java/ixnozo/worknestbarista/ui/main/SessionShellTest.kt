package ixnozo.worknestbarista.ui.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testing.DataLayer
import testing.StubBackend

/** The shell's forced logout after a manual clock change (job 6). */
@RunWith(RobolectricTestRunner::class)
class SessionShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val data = DataLayer()

    /** Waits for [done] while the main looper's clock moves on, so the activity's frames are drawn. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    @Test
    fun manualClockChangeAsksToLoginAgainAndLogsOut() {
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "41", "androidUATVersion": "41"}}""")
        data.signIn("token-1")
        ActivityScenario.launch(MainActivity::class.java).use {
            // What TimeChangeReceiver stores for a change away from midnight.
            runBlocking { data.preferences.saveLastTimeChanged(true) }
            waitFor { compose.onAllNodes(hasText("You have changed date or time", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("OK").performClick()
            waitFor { runBlocking { data.preferences.loginFlow.first() } == null }
        }
    }
}
