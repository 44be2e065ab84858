/*
 * Drives the sign-in area from a cold start through StartedApp. A stored, unexpired session skips
 * the login screen. An unknown NIC shows the server's message and stores nothing, while the
 * manager's NIC reaches home. The drawer's logout clears the session, and home lists the manager's
 * module tiles. Each test's StartedApp is closed after it.
 */
package ixnozo.worknestbarista.ui.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.datastore.preferences.core.edit
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.DataLayer
import testing.StartedApp
import testing.appComposeRule

/** The sign-in area from the app's start (jobs 3, 4, 6 and 7): splash, login, home and its drawer's logout. */
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class SignInAreaTest {
    @get:Rule
    val compose = appComposeRule()
    /**
     * Wraps the compose rule; close, run after each test, ends what it launched.
     */
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    /**
     * Reads the semantics tree once without waiting, so it only answers for what is on screen at
     * that moment.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun splashTakesAStoredSessionStraightHome() {
        val login = app.data.signInAsManager()
        runBlocking {
            UserSettingsDataStore.getDataStore(app.data.context).edit {
                it[PreferenceKeys.USER_OBJECT_KEY] = app.data.gson.toJson(login.user)
                // A logout time one minute ahead keeps the stored session valid, so the splash
                // goes home without showing the login button.
                it[PreferenceKeys.LOGOUT_TIME_KEY] = System.currentTimeMillis() + 60_000
            }
        }
        app.launch().waitForHome()
        assertEquals(false, shown(StartedApp.LOGIN_BUTTON))
    }

    @Test
    fun loginShowsTheServersMessageForAnUnknownNicThenReachesHomeWithAStubUser() {
        app.launch().login("199911112222")
        app.waitForText("Invalid NIC or password")
        // The failed login must leave loginFlow null: no session is stored.
        assertEquals(null, runBlocking { app.data.preferences.loginFlow.first() })
        // The login screen's dialog and the shell's, which shows every error the app reports.
        app.dismissDialogs()

        app.login(DataLayer.MANAGER_NIC)
        app.waitForHome()
        assertNotNull(runBlocking { app.data.preferences.loginFlow.first() })
    }

    @Test
    fun drawersLogoutAsksThenClearsTheSessionAndShowsTheLoginScreen() {
        app.signIn()
        // A right swipe across the root opens the drawer, whose LOGOUT asks for confirmation
        // before the session is cleared.
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText("LOGOUT").performClick()
        app.waitForText("Are you sure you want to logout?")
        compose.onNodeWithText("Yes").performClick()
        app.waitForText(StartedApp.LOGIN_BUTTON)
        assertEquals(null, runBlocking { app.data.preferences.loginFlow.first() })
    }

    @Test
    fun homeShowsTheSignedInManagersModuleTiles() {
        app.signIn()
        listOf("Checklists", "Sales", "Operations").forEach { app.waitForText(it) }
    }
}
