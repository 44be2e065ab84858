/*
 * Walks the super admin's people screens through the real UI under Robolectric. Each test starts
 * the app signed in, then taps and types on the Compose tree while StartedApp's waits move the
 * main looper and the compose clock. The loyalty search, the user list's tabs and search filter,
 * and a user update are checked on screen, and the update's effect is read back from the stub's
 * state over HTTP. The After hook closes the activity and empties the database and preference
 * store, so each test starts as a fresh install.
 */
package userdetails

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StartedApp
import testing.StubBackend
import testing.appComposeRule

/**
 * The people jobs from the app's start, signed in as the stub's super admin: the loyalty look-up (21) through the
 * Operations tile's Loyalty item, the user list (24) and a user's update (25) through home's Approval.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the user update form's last item, its UPDATE button (a scroll of its list never goes idle here).
@Config(qualifiers = "w411dp-h1600dp")
class PeopleFromStartTest {
    /**
     * This rule resumes effects on the test's main thread, which navigation between these screens
     * needs.
     */
    @get:Rule
    val compose = appComposeRule()
    /**
     * Built with each test instance, so every test gets its own DataLayer and a cleared database
     * and session before it signs in.
     */
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    /**
     * Matches the whole text, unlike StartedApp's substring waits, and reads the tree once without
     * waiting.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Exact-text counterpart of StartedApp.click: a label that is only part of a longer one is not
     * picked, and the first match is clicked.
     */
    private fun tap(text: String) {
        app.waitFor { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
    }

    /**
     * Reads the stub's current record for the NIC; first throws if no such user is there, which
     * fails the test.
     */
    private fun stubUser(nic: String) = StubBackend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it["nic"].asString == nic }

    private fun openUserList() {
        app.signIn(SUPER_ADMIN_NIC)
        // signIn has already waited for home with no dialog over it, so the Approval item is
        // clicked without a further wait.
        compose.onAllNodes(hasContentDescription("Approval")).onFirst().performClick()
        app.waitForText("Users")
    }

    @Test
    fun loyaltyLookUpShowsTheCustomerOfAKnownNumberAndTheMessageForAnUnknownOne() {
        app.signIn(SUPER_ADMIN_NIC)
        tap("Operations")
        tap("Loyalty")
        app.waitForText("Search")
        // The search field is the only text-input node here; onNode fails when there is none or
        // more than one.
        compose.onNode(hasSetTextAction()).performTextReplacement("0700000000")
        tap("Search")
        // The same field is then replaced with a known number, so the second search must put the
        // customer where the error was.
        app.waitForText("Customer not found")
        compose.onNode(hasSetTextAction()).performTextReplacement("0771122334")
        tap("Search")
        app.waitForText("Ishara Peiris")
        app.waitForText("431")
    }

    @Test
    fun userListShowsEachStatusTabAndFiltersBySearchText() {
        openUserList()
        app.waitForText("Sachini")
        // The list opens on a tab where the active user is absent, until the Active tab is chosen.
        assertTrue(!shows("Kasun"))
        tap("Active")
        app.waitForText("Kasun")
        assertTrue(shows("Dilani") && !shows("Sachini"))
        compose.onNode(hasSetTextAction()).performTextReplacement("Fernando")
        // The filter applies as the text changes, with no button press, so the test waits for the
        // row that does not match to go.
        app.waitFor { !shows("Kasun") }
        assertTrue(shows("Dilani"))
    }

    @Test
    fun updatingAUserFromTheListPatchesTheStub() {
        openUserList()
        tap("Active")
        tap("Kasun")
        // The form fills in the background; waiting for a text field that already holds the last
        // name also picks out that field to replace.
        app.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("Silva")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Silva")).performTextReplacement("Silvester")
        tap("Status")
        tap("Inactive")
        tap("UPDATE")
        app.waitForText("Are you sure you want to update user?")
        tap("Yes")
        // The confirmed update is sent in the background, so the stub is polled until the new last
        // name arrives.
        app.waitFor { stubUser(USER_NIC)["lastName"].asString == "Silvester" }
        assertEquals("Kasun", stubUser(USER_NIC)["firstName"].asString)
        // the Status menu's choice is the status; the gender stays (the update sends it in lower case)
        assertEquals("inactive", stubUser(USER_NIC)["status"].asString)
        assertEquals("male", stubUser(USER_NIC)["gender"].asString)
    }

    companion object {
        const val SUPER_ADMIN_NIC = "199012345678"
        const val USER_NIC = "200011223344"
    }
}
