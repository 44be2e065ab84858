/*
 * Drives the app from its launch screen under Robolectric, on a fixed screen size, and checks
 * home-area features end to end against the stub backend. Each test starts the app through
 * StartedApp, either launching it fresh or signing in, and then finds Compose nodes by text,
 * content description or click action. It then checks either what the screen shows or what the
 * stub recorded in its state: users, requests and task status. The helpers tap, field and type
 * wait for their node before acting, because screens appear asynchronously after each step. close
 * runs after every test to shut the app down before the next one starts.
 */
package app.home

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.DataLayer
import testing.StartedApp
import testing.StubBackend
import testing.appComposeRule

/** Register, the main menu, the profile, the sync status and the internet check from the app's start (jobs 5, 8, 22, 36 and 42). */
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class HomeAreaFromStartTest {
    /**
     * JUnit only finds the rule through a public getter, hence the annotation target; StartedApp
     * is built on this same rule, so its waits see the nodes the test acts on.
     */
    @get:Rule
    val compose = appComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    /**
     * Waits until the text is shown, then clicks the first match, so a text that appears in more
     * than one node does not make the click fail.
     */
    private fun tap(text: String) {
        app.waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * Matching text together with a click action skips plain labels; after the wait, onNode needs
     * exactly one match, so two clickable nodes with the same label would fail the interaction.
     */
    private fun field(label: String): SemanticsNodeInteraction {
        val matcher = hasText(label) and hasClickAction()
        app.waitFor { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    /**
     * Replaces the field's whole text rather than appending to it, so an existing value never
     * mixes with the typed one.
     */
    private fun type(label: String, text: String) = field(label).performTextReplacement(text)

    /**
     * Reads the stub's current users and returns the first whose nic equals the argument, or null
     * while the registration has not reached the stub.
     */
    private fun stubUser(nic: String) = StubBackend.state().getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["nic"].asString == nic }

    @Test
    fun onAFreshInstallSettingsLoadsTheOutletsAndFiveTapsOnTheLoginLogoOpenTheRegisterFormWhoseRequestReachesTheStub() {
        app.launch()
        // A fresh install holds no outlets: the login screen's Settings loads them before anyone signs in.
        tap("Settings")
        // The settings flow's first value stays null until the outlets are stored, so this wait
        // ends only once Settings has finished loading.
        app.waitFor { runBlocking { app.data.preferences.settingsFlow.first() } != null }
        // The outlets loaded, the login button is usable again.
        app.waitFor { compose.onAllNodes(hasText(StartedApp.LOGIN_BUTTON) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // The counter makes each wait return on its eleventh check, so the app gets time to handle
        // each logo tap before the next one.
        repeat(5) {
            compose.onNode(hasContentDescription("App Logo")).performClick()
            var frames = 0
            app.waitFor { ++frames > 10 }
        }
        app.waitForText("REQUEST REGISTRATION")

        field("Outlet").performClick()
        tap("Galle Fort")
        type("First Name", "ishara")
        type("Last Name", "Dias")
        type("NIC No.", "199512345678")
        type("Contact No.", "0771239876")
        field("Gender").performClick()
        tap("Female")
        field("Date of Birth").performClick()
        // Date of Birth opens a platform DatePickerDialog rather than a Compose node, so the test
        // reaches it through ShadowDialog once it is the latest dialog.
        app.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // updateDate takes a zero-based month, so (1995, 1, 3) is 3 February 1995, which the
            // assertion below reads back as "1995-02-03".
            updateDate(1995, 1, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tap("REQUEST REGISTRATION")
        // The request asks for confirmation first; Yes sends it.
        tap("Yes")

        // The request is sent asynchronously, so the test polls the stub until the user shows up.
        app.waitFor { stubUser("199512345678") != null }
        val user = stubUser("199512345678")!!
        // Primitives are compared as strings and anything else as its JSON text, so branches reads
        // "[3]"; the typed first name is expected back capitalised and the status as pending.
        assertEquals(listOf("pending", "Ishara", "1995-02-03", "[3]"), listOf("status", "firstName", "dob", "branches").map { user[it].let { v -> if (v.isJsonPrimitive) v.asString else v.toString() } })
    }

    @Test
    fun theOperationsTileOpensTheMainMenuWhoseLoyaltyItemOpensTheLookUp() {
        // Signs in with the NIC kept in the companion, not signIn's default user.
        app.signIn(SUPER_ADMIN_NIC)
        tap("Operations")
        // All four menu items must be on screen before Loyalty is tapped.
        listOf("Store Audit", "Marshall Audit", "Maintenance", "Loyalty").forEach { app.waitForText(it) }
        tap("Loyalty")
        // The loyalty look-up is recognised by its Phone Number field.
        app.waitForText("Phone Number")
    }

    @Test
    fun theDrawersProfileShowsTheSignedInUser() {
        app.signIn()
        // The drawer opens with a right swipe across the root node.
        compose.onRoot().performTouchInput { swipeRight() }
        tap("Profile")
        // The user role is the user's groups, as the login stored their names.
        listOf("Dilani", DataLayer.MANAGER_NIC, "Colombo 07 - Flower Road", "Outlet Manager").forEach { app.waitForText(it) }
    }

    @Test
    fun theBottomBarsSyncOpensTheSyncStatusWhoseSyncAllSendsThePendingCompletion() {
        // The stub's checklist day made today, then an item answered while offline: its task stored and its completion queued.
        val today = LocalDate.now().toString()
        // Replaces every "2025-06-16" in the stub's task list with today and posts the list back,
        // so a sync of today finds those tasks.
        StubBackend.post("__stub/data", """{"tasks": ${StubBackend.state().getAsJsonArray("tasks").toString().replace("2025-06-16", today)}}""")
        // Counts the recorded requests whose path ends with instances/by-branches; the baseline
        // below is taken before sign-in so that requests from earlier tests do not count.
        val syncs = { StubBackend.state().getAsJsonArray("requests").count { it.asJsonObject["path"].asString.endsWith("instances/by-branches") } }
        val before = syncs()
        app.signIn()
        // The home's entry sync is through.
        app.waitFor { syncs() > before && !app.data.masterDataSyncer.isSyncing.value }
        runBlocking { app.data.masterDataSyncer.syncBranchChecklists(1, today) }
        app.data.queueCompletion("ti-104-7")
        compose.onNode(hasContentDescription("Sync")).performClick()
        app.waitForText("Sync status")
        app.waitForText("Register new loyalty customers")
        tap("Sync All")
        // Sync All runs asynchronously, so the test polls the stub until the queued task is marked
        // completed.
        app.waitFor { StubBackend.taskStatus("ti-104-7") == "COMPLETED" }
    }

    @Test
    fun theBottomBarsInternetItemProbesTheConnectionAndSaysItIsLive() {
        // The probe URL comes from this system property, so the internet check hits the stub's
        // generate_204 path instead of a public endpoint.
        System.setProperty("worknest.connectivityProbeUrl", StubBackend.baseUrl + "generate_204")
        val probes = { StubBackend.state().getAsJsonArray("requests").count { it.asJsonObject["path"].asString.endsWith("generate_204") } }
        app.data.useWifi()
        app.signIn()
        // The baseline is taken after sign-in, so only probes made by the tap are counted.
        val before = probes()
        compose.onNode(hasContentDescription("Internet")).performClick()
        app.waitForText("Internet connection is active!")
        assertEquals(true, probes() > before)
    }

    private companion object {
        /**
         * A NIC other than the default signIn user's, used to open the Operations tile.
         */
        const val SUPER_ADMIN_NIC = "199012345678"
    }
}
