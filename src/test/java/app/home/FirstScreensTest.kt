/*
 * Runs the first screens' view models against the stub and the app's real database and preference
 * store. Those are login, home, main menu, layer menu, sync status, session, and register.
 * ViewModelProvider makes each one for a launched MainActivity. storeUser logs in through
 * AuthRepository and writes the returned user to the preference store. login drives the login
 * button's action and waits for a final state. waitFor pumps the main looper until a condition
 * holds or time runs out. close empties the database and the session after each test, so no test
 * sees another's data.
 */
package app.home

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.viewModelScope
import app.camera2.ScreenLoadCoroutine
import app.flow.DetailsScreenNavigationData
import app.flow.MainMenuViewModel
import app.flow.MenuScreenNavigationBranchData
import app.flow.MenuScreenNavigationData
import ixnozo.worknestbarista.data.dto.UserDto
import app.menu.MenuViewModel
import app.menu.load_places_daily_report
import app.sync.AppUtils
import app.login.viewmodel.LoginUiState
import app.model.ChecklistLayerEntity
import app.support.SyncStatusViewModel
import app.login.viewmodel.LoginSyncCoroutine
import app.sync.ErrorState
import app.sync.SuccessState
import ixnozo.worknestbarista.data.dto.BranchDto
import kotlinx.coroutines.CoroutineScope
import register.CoroutineContinuation
import register.RegisterFormAction
import register.RegisterViewModel
import session.SessionViewModel
import kotlinx.coroutines.launch
import app.login.viewmodel.ThemeViewModel
import app.repository.AuthRepository
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.SyncState
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.DataLayer
import testing.StubBackend
import ui.components.DialogCallbackLambda
import callbacks.ViewModelCallback

/** The first screens' view models as the app's Hilt component makes them for MainActivity, against the stub. */
@RunWith(RobolectricTestRunner::class)
class FirstScreensTest {
    /**
     * Field initialisers run top to bottom, so the data layer exists before MainActivity is
     * launched.
     */
    private val data = DataLayer()
    /**
     * A fresh activity for each test; its ViewModelStore holds every view model the helpers fetch,
     * so repeated calls for one type give the same instance.
     */
    private val scenario = ActivityScenario.launch(MainActivity::class.java)

    /** The database and the preference store outlive a test (singletons): leave them empty. */
    @After
    fun close() {
        // The activity closes first; then the tables and the session are cleared in one blocking
        // call.
        scenario.close()
        runBlocking { data.database.clearAllTablesSuspend(); data.preferences.clearSession() }
    }

    private inline fun <reified T : ViewModel> viewModel(): T {
        var model: T? = null
        // onActivity runs the block on the main thread and returns only after it ran, so model is
        // set when read.
        scenario.onActivity { model = ViewModelProvider(it)[T::class.java] }
        return model!!
    }

    /**
     * True when any request the stub recorded has exactly this path.
     */
    private fun requested(path: String) =
        StubBackend.state().getAsJsonArray("requests").any { it.asJsonObject["path"].asString == path }

    /** Stores the user the stub signs in under [nic], as the login flow does. */
    private fun storeUser(nic: String) = runBlocking {
        // The cast gives access to login on the repository the component provides.
        val auth = data.component.authRepository.get() as AuthRepository
        val login = auth.login(LoginRequest(nic, "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse
        // The login's user is stored as JSON under USER_OBJECT_KEY; the home and menu tests change
        // the user shown by calling this again.
        UserSettingsDataStore.getDataStore(data.context).edit { it[PreferenceKeys.USER_OBJECT_KEY] = data.gson.toJson(login.user) }
    }

    /** The login button's action (DialogCallbackLambda kind 3) with the NIC typed in. */
    private fun login(nic: String): LoginUiState {
        val model = viewModel<ThemeViewModel>()
        ViewModelCallback(model, 19)(nic)
        // An empty Error fails the wait condition below, so the wait cannot stop early on a state
        // left by an earlier login.
        model.themeState.value = LoginUiState.Error("")
        // A focus manager that does nothing; the action takes one, but no UI is shown.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        DialogCallbackLambda(focus, model, "device-1", "41", 3).invoke()
        // Done on Success or on an Error with a message; waits up to fifteen seconds because the
        // login goes to the stub.
        waitFor(15_000) { model.themeStateFlow.value.let { it is LoginUiState.Success || (it as? LoginUiState.Error)?.message?.isNotEmpty() == true } }
        return model.themeStateFlow.value as LoginUiState
    }

    @Test
    fun goodNicStoresTheSessionAndFetchesMasterData() {
        // Sets both of the stub's app versions to the "41" the login action sends, so they match.
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "41", "androidUATVersion": "41"}}""")
        assertEquals(LoginUiState.Success, login(DataLayer.MANAGER_NIC))
        assertNotNull(runBlocking { data.preferences.loginFlow.first() })
        assertEquals(DataLayer.MANAGER_NIC, runBlocking { data.preferences.branchesFlow.first() }?.nic)
        // The master-data fetch follows the login, so the three request paths are polled until all
        // have been seen.
        assertEventually(listOf(true, true, true)) { listOf("groups", "branches/details", "users").map(::requested) }
    }

    @Test
    fun wrongOrEmptyNicGivesTheAppsMessage() {
        // Clears any session left over, so the last assert proves the failed attempts stored no
        // token.
        runBlocking { data.preferences.clearSession() }
        StubBackend.post("__stub/data", """{"appVersion": {"androidAppVersion": "41", "androidUATVersion": "41"}}""")
        // A single space counts as empty input.
        assertEquals("NIC and password cannot be empty.", (login(" ") as LoginUiState.Error).message)
        // Five digits fail the 9, 10 or 12 digit format rule before any request is made.
        assertEquals("Invalid NIC format. Please enter a valid 9, 10, or 12 digit NIC.", (login("12345") as LoginUiState.Error).message)
        // A well-formed but unknown NIC reaches the stub and gets its rejection message.
        assertEquals("Invalid NIC or password", (login("199911112222") as LoginUiState.Error).message)
        assertEquals(null, runBlocking { data.preferences.loginFlow.first() })
    }

    /** Runs the main looper until [done] or [millis] have passed. */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // done is checked before each step, so a condition already true returns at once; each step
        // idles the looper for 20 ms and sleeps 20 ms so background threads can post results.
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Waits up to five seconds for [actual] to give [expected], then compares them. */
    private fun <T> assertEventually(expected: T, actual: () -> T) {
        waitFor(5_000) { actual() == expected }
        // The compare runs even after a timeout, so a failure shows both values instead of
        // hanging.
        assertEquals(expected, actual())
    }

    @Test
    fun homeTilesFollowTheUsersGroups() {
        val home = viewModel<HomeViewModel>()
        // For home, themeStateFlow holds the tile list; the cast reads each tile's title.
        val tiles = { (home.themeStateFlow.value as List<HomeItemData>).map { it.title } }
        storeUser(DataLayer.MANAGER_NIC)
        assertEventually(listOf("Checklists", "Sales", "Operations"), tiles)
        storeUser("880123456V")
        // Switching the stored user shrinks the tiles to Operations, so the tiles follow the
        // user's groups.
        assertEventually(listOf("Operations"), tiles)
    }

    @Test
    fun mainMenuItemsFollowTheStoredLayersAndTheMenu() {
        storeUser(DataLayer.MANAGER_NIC)
        // Two layers, inserted in the opposite order of the asserted list; 100.0 shows as
        // Completed and 40.0 as Pending.
        runBlocking { data.database.checklistLayerDao().insertLayers(listOf(ChecklistLayerEntity(3, "Toilet Cleaning", 100.0), ChecklistLayerEntity(1, "Daily Tasks", 40.0))) }
        val menu = viewModel<MainMenuViewModel>()
        val user = runBlocking { data.preferences.branchesFlow.first() }
        fun items(menuTitle: String): List<String> {
            // Launched in the menu's own scope, as the screen does; the title picks which menu is
            // built.
            menu.viewModelScope.launch(block = ScreenLoadCoroutine(menu, user, menuTitle, null))
            waitFor(5_000) { !menu.isLoading.value }
            return menu.menuItems.value.map { it.title + ":" + it.status }
        }
        assertEquals(listOf("Daily Tasks:Pending", "Toilet Cleaning:Completed"), items("Checklists"))
        // The fixed layers, each behind its permission (the outlet manager has no loyalty menu).
        assertEquals(listOf("Maintenance:Pending", "Store Audit:Pending", "Marshall Audit:Pending"), items("Operations"))
    }

    @Test
    fun mainMenuItemTapsRequestTheRouteOfTheirKind() {
        storeUser(DataLayer.MANAGER_NIC)
        runBlocking { data.database.checklistLayerDao().insertLayers(listOf(ChecklistLayerEntity(1, "Daily Tasks", 40.0))) }
        val menu = viewModel<MainMenuViewModel>()
        val manager = runBlocking { data.preferences.branchesFlow.first() }
        // categories, when given, overrides the item's hasCategories through copy, to reach the
        // other route of the same item.
        fun tap(menuTitle: String, title: String, user: UserDto? = manager, categories: Boolean? = null) {
            menu.viewModelScope.launch(block = ScreenLoadCoroutine(menu, manager, menuTitle, null))
            waitFor(5_000) { !menu.isLoading.value }
            val item = menu.menuItems.value.first { it.title == title }
            menu.onItemClick(if (categories == null) item else item.copy(hasCategories = categories), user)
        }
        // An outlet manager fills the checklist; an area manager sees its branches' status first.
        tap("Checklists", "Daily Tasks")
        // With no categories, the outlet manager goes straight to the details route.
        assertEquals(DetailsScreenNavigationData(1, "Daily Tasks"), menu.detailNavigation.value)
        tap("Checklists", "Daily Tasks", categories = true)
        assertEquals(MenuScreenNavigationData(1, "Daily Tasks"), menu.menuNavigation.value)
        // A second user is stored and passed to onItemClick; the menu is still loaded with the
        // manager.
        storeUser("200011223344")
        tap("Checklists", "Daily Tasks", user = runBlocking { data.preferences.branchesFlow.first() })
        assertEquals(MenuScreenNavigationBranchData(1, "Daily Tasks"), menu.branchStatusNavigation.value)
        tap("Operations", "Store Audit")
        // Store Audit and Marshall Audit carry the fixed layer ids 12 and 14.
        assertEquals(MenuScreenNavigationData(12, "Store Audit"), menu.storeAuditNavigation.value)
        tap("Operations", "Marshall Audit")
        assertEquals(MenuScreenNavigationData(14, "Marshall Audit"), menu.auditMenuNavigation.value)
    }

    @Test
    fun layerMenuItemsFollowTheLayersCategories() {
        data.signInAsManager()
        // Gives both a token and a stored user object before the menu loads.
        storeUser(DataLayer.MANAGER_NIC)
        // The stub's tasks moved to today, the date the menu asks for.
        val tasks = com.google.gson.JsonParser.parseString(java.io.File("stubs/data.json").readText()).asJsonObject.getAsJsonArray("tasks")
        tasks.forEach { it.asJsonObject.getAsJsonObject("checklistInstance").addProperty("date", AppUtils.todayOrDate(null)) }
        StubBackend.post("__stub/data", """{"tasks": $tasks}""")
        val menu = viewModel<MenuViewModel>()
        val user = runBlocking { data.preferences.branchesFlow.first() }
        fun items(layerId: Int): List<String> {
            menu.load_places_daily_report(layerId, user, true, null)
            waitFor(5_000) { menu.loadingFlow.value == false }
            // Any error message is added to the list, so a failed load shows its message in the
            // assert's output instead of an empty list.
            return menu.menuItemsFlow.value.map { it.description } + listOfNotNull(menu.errorMessageFlow.value as String?)
        }
        assertEquals(listOf("Opening", "Closing"), items(1))
        assertEquals(listOf("Cleanliness", "Food Safety"), items(12))
    }

    @Test
    fun syncStatusListsPendingUploadsUntilTheManualSync() {
        data.signInAsManager()
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        // Puts the task's completion in the local queue the status screen lists.
        data.queueCompletion("ti-104-7")
        val status = viewModel<SyncStatusViewModel>()
        // SwitchThunk 26's launch, as the screen's start makes it.
        @Suppress("UNCHECKED_CAST")
        status.viewModelScope.launch(block = CoroutineContinuation(status, null, 19) as suspend CoroutineScope.() -> Unit)
        waitFor(5_000) { status.items.value.isNotEmpty() }
        assertEquals(listOf("ti-104-7"), status.items.value.map { it.taskInstanceId })

        // syncAll uploads the queue; the list empties and the stub marks the task COMPLETED.
        status.syncAll()
        waitFor(5_000) { status.items.value.isEmpty() }
        assertEquals(0, status.items.value.size)
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-104-7"))
    }

    @Test
    fun splashTakesAStoredTokenBeforeItsLogoutTimeAsSignedIn() {
        val session = viewModel<SessionViewModel>()
        fun signedIn(logoutTime: Long?) = runBlocking {
            // Sets the logout time, or removes it when null, then asks the session view model.
            UserSettingsDataStore.getDataStore(data.context).edit { if (logoutTime == null) it.remove(PreferenceKeys.LOGOUT_TIME_KEY) else it[PreferenceKeys.LOGOUT_TIME_KEY] = logoutTime }
            session.isSignedIn()
        }
        // No token and no logout time: not signed in.
        assertEquals(false, signedIn(null))
        data.signIn("token-1")
        // A logout time a minute ahead keeps the stored token signed in; one a millisecond in the
        // past does not.
        assertEquals(true, signedIn(System.currentTimeMillis() + 60_000))
        assertEquals(false, signedIn(System.currentTimeMillis() - 1))
    }

    @Test
    fun homeSchedulesTheSignageAlarmsAtSixOnlyForGroupsAllowedToTriggerThem() {
        val home = viewModel<HomeViewModel>()
        val alarms = { org.robolectric.Shadows.shadowOf(data.context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms }
        storeUser("880123456V")
        // Run for a user whose groups may not trigger the alarms; the wait of { false } just lets
        // it run a full second before counting alarms.
        home.viewModelScope.launch(block = HomeInternetCheckCoroutine(home, null, 2))
        waitFor(1_000) { false }
        assertEquals(0, alarms().size)

        storeUser(DataLayer.MANAGER_NIC)
        home.viewModelScope.launch(block = HomeInternetCheckCoroutine(home, null, 2))
        waitFor(5_000) { home.alarmSet }
        // Each alarm's trigger time is read as an hour of the day in the default time zone; two
        // alarms, both at 18.
        val hours = alarms().map { java.util.Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(java.util.Calendar.HOUR_OF_DAY) }
        assertEquals(listOf(18, 18), hours)
    }

    @Test
    fun registerPostsTheFormWithTheStubsBranchesAndShowsTheServersError() {
        val auth = data.component.authRepository.get() as AuthRepository
        data.signIn(runBlocking { (auth.login(LoginRequest("880123456V", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse).accessToken })
        // The login screen's branch load (SwitchThunk 20) stores the branches the register screen offers.
        val login = viewModel<ThemeViewModel>()
        // Launched in the login model's scope; the register model's options are then polled until
        // all three branch names are there.
        login.viewModelScope.launch(block = LoginSyncCoroutine(login, null, 2))
        val register = viewModel<RegisterViewModel>()
        val options = { register.optionsFlow.value as List<BranchDto> }
        assertEventually(listOf("Colombo 07 - Flower Road", "Galle Fort", "Kandy - Dalada Veediya")) { options().map { it.branchName } }

        // The form's handlers; the confirm dialog's "Yes" validates before it sends (RegisterFormAction 1).
        val dialog = androidx.compose.runtime.mutableStateOf(true)
        fun confirm() = RegisterFormAction(register, "device-9", dialog, 1).invoke()
        // Entered lowercase; the stored "Ishara" shows the first name is capitalised before
        // sending.
        register.onFirstNameChanged("ishara")
        register.onLastNameChanged("Dias")
        register.onNicChanged("199512345678")
        register.onContactNoChanged("771239876")
        // The month argument is zero-based: 1 becomes February in the stored dob.
        register.onDateSet(1995, 1, 3)
        // Action 0 takes its string as the chosen gender.
        RegisterFormAction(register, "Female", dialog, 0).invoke()
        confirm()
        // The first confirm fails validation: nine digits with no leading zero for the contact
        // number, and no branch chosen; no user reaches the stub.
        assertEquals(setOf("contactNo", "branch"), (register.pendingFlow.value as Map<*, *>).keys)
        assertEquals(false, StubBackend.state().getAsJsonArray("users").any { it.asJsonObject["nic"].asString == "199512345678" })
        register.onContactNoChanged("0771239876")
        // The second branch offered; its id 3 shows up in the stored "branches".
        register.onBranchSelected(options()[1], dialog)
        confirm()
        assertEventually(SuccessState.INSTANCE) { register.screenStateFlow.value }
        val user = StubBackend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it["nic"].asString == "199512345678" }
        // Primitives are read as strings and arrays through toString, so "[3]" and the device id
        // list compare as text.
        assertEquals(listOf("pending", "Ishara", "0771239876", "1995-02-03", "Female", "[3]", "[\"device-9\"]"), listOf("status", "firstName", "contactNo", "dob", "gender", "branches", "deviceIds").map { user[it].let { v -> if (v.isJsonPrimitive) v.asString else v.toString() } })

        // Sending the same NIC again gets the server's duplicate-user message.
        confirm()
        assertEventually("A user with this NIC already exists") { (register.screenStateFlow.value as? ErrorState)?.message }
    }

    @Test
    fun homeSyncRunsTheMasterDataSyncAndGoesBackToIdleOnceReported() {
        data.signInAsManager()
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        data.queueCompletion("ti-104-7")
        val home = viewModel<HomeViewModel>()
        // Starts the master-data sync, which also uploads the queued completion; the wait allows
        // fifteen seconds.
        home.syncMasterData()
        waitFor(15_000) { home.syncState.value is SyncState.Success }
        assertEquals(SyncState.Success, home.syncState.value)
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-104-7"))
        // Reporting the Success state back resets syncState to Idle and contentState to false.
        home.onSyncStateChanged(data.context, home.syncState.value)
        assertEquals(listOf(SyncState.Idle, false), listOf(home.syncState.value, home.contentState.value))
    }
}
