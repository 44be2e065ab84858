/*
 * Tests the audit screens' view models and tap handlers, with a manager signed in by default and
 * view models taken from the app's component. View model tests start a load and then use awaitMain
 * to poll their flows until loading has ended and a result or an error is there. They then compare
 * that with the stub's data or with the requests the stub recorded. Navigation tests build a
 * NavHostController holding the audit routes, invoke a tap handler, idle the main looper so the
 * navigation runs, and read the destination's route and arguments. Some tests switch to the
 * marshall user before acting.
 */
package app.ui.audit

import app.analytics.AuditType
import app.audit2.GenerateAdhocTasksCoroutine
import app.repository.AuthRepository
import app.repository.BranchRepository
import app.sync.TaggedValueFirst
import app.checklist5.onActionSelected
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.MenuItemData
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import ixnozo.worknestbarista.data.dto.GroupDto
import ixnozo.worknestbarista.data.dto.UserDto
import androidx.test.core.app.ApplicationProvider
import cylerix.ui.runTaskGeneration
import cylerix.actionplan.loadTodaysTasks
import cylerix.actionplan.submitActionPlan
import cylerix.ui.getOutletOnAuditBranches
import cylerix.ui.outletOnAuditBranches
import cylerix.ui.showOutlets
import cylerix.ui.doneSyncErrorMessage
import cylerix.ui.loadAdhocStats
import cylerix.ui.loadBranches
import cylerix.ui.selectedDate
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.GetBranchesWithUsersRequest
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel

/** Store audits, ad hoc tasks and action plans, through the view models the app's Hilt component makes. */
@RunWith(RobolectricTestRunner::class)
class AuditsTest {
    private val data = DataLayer()

    @Before
    fun signIn() {
        data.signInAsManager()
    }

    // The app's database outlives the test (one instance a process): what these tests saved goes.
    @After
    fun clearDatabase() = runBlocking(Dispatchers.IO) { data.database.clearAllTables() }

    /**
     * Reified so callers can write viewModel<Type>() instead of passing a class.
     */
    private inline fun <reified T> viewModel(): T = data.viewModel(T::class.java)

    @Suppress("UNCHECKED_CAST")
    private fun branchesWithUsers() = runBlocking {
        val repository = data.component.bookingRemoteSource.get() as BranchRepository
        (repository.fetchBranchesWithUsers(GetBranchesWithUsersRequest(listOf(1, 2, 3))).value as ApiResponse<List<*>>).data!!
    }

    @Test
    fun managersListShowsTheStubsAdhocStats() {
        // The managers screen takes the branch list the master-data sync stored, as its view model shares it.
        runBlocking { data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }
        val vm = viewModel<TordaRaViewModel>()
        // A collector is started so the manager list flow produces values that awaitMain can wait
        // for.
        vm.viewModelScope.launch { vm.managerListFlow.collect {} }
        awaitMain { vm.managerListFlow.value.isNotEmpty() }
        // The date is set first; loadManagerStats then reads it back from dateState.
        vm.loadTasksForTimeSlot("2025-06-16")
        // Layer 12 is the store audit, as the review test below states.
        vm.loadManagerStats(12, vm.managerListFlow.value, vm.dateState.value)

        awaitMain { (vm.filterFlow.value as List<*>).isNotEmpty() && vm.loadingFlow.value == false }
        // The one area manager holds branches 1 and 2, each with one store audit that June.
        val stats = vm.filterFlow.value as List<ManagerAuditStats>
        // Only each manager's NIC and checklist count are compared.
        assertEquals(listOf("200011223344" to 2), stats.map { it.manager.nic to it.totalChecklists })
        assertEquals(null, vm.errorFlow.value)
    }

    @Test
    fun aServerErrorReachesTheManagersList() {
        val vm = viewModel<TordaRaViewModel>()
        // The branches are fetched before the failure is set, so only the adhoc-stats call fails.
        val branches = branchesWithUsers()
        StubBackend.fail("checklists/adhoc-stats", 500)
        vm.loadManagerStats(12, branches, "2025-06-16")

        awaitMain { vm.errorFlow.value != null }
        // The error text must contain the status code 500, and loading must have ended.
        assertTrue(vm.errorFlow.value.toString(), (vm.errorFlow.value as String).contains("500"))
        assertEquals(false, vm.loadingFlow.value)
    }

    @Test
    fun marshallManagersListCountsEachMarshallsOwnAudits() {
        // The marshall does the marshall audit of branch 1 that June.
        signInAsMarshall()
        // The marshall completes ti-103-6 first, which gives the count of 1 expected below.
        runBlocking { data.taskRepository.completeTask("ti-103-6", TaskCompletionRequest(true, null, null, null, null, null, null, null)) }
        val vm = viewModel<cylerix.ui.OutletReviewViewModel>()

        // Layer 14 is the marshall audit, as the category test below states.
        vm.loadManagerAuditChecklistStats(14, branchesWithUsers(), "2025-06-16")

        awaitMain { (vm.selectedSource.value as List<*>).isNotEmpty() && vm.outletSource.value == false }
        // Only users of the Marshall group are listed, each with the completions under their own NIC.
        val stats = vm.selectedSource.value as List<cylerix.ui.MarshallManagerAuditStats>
        assertEquals(listOf("880123456V" to 1), stats.map { it.manager.nic to it.totalChecklists })
    }

    @Test
    fun marshallBranchesListShowsTheStoredBranchesAdhocStats() {
        // The marshall branches screen takes the stored branch list and the month's ad hoc stats of its branches.
        runBlocking { data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }
        val vm = viewModel<cylerix.ui.AuditMenuViewModel>()
        // As above, collecting keeps the branch list flow producing values.
        vm.viewModelScope.launch { vm.branchList.collect {} }
        awaitMain { vm.branchList.value.isNotEmpty() }
        // loadBranches sets the month that loadAdhocStats reads from selectedDate.
        vm.loadBranches("2025-06-16")
        vm.loadAdhocStats(3L, vm.branchList.value, vm.selectedDate.value)

        awaitMain { vm.adhocStats.value.isNotEmpty() && vm.loadingSource.value == false }
        val stored = vm.branchList.value.map { it.branchId }
        // Every stat must belong to a branch in the stored list; the list appears in the message
        // if one does not.
        assertTrue(vm.adhocStats.value.toString(), vm.adhocStats.value.all { it.branchId in stored })
        assertEquals(null, vm.errorMessage.value)
    }

    @Test
    fun storeBranchesListShowsTheStoredBranchesAdhocStats() {
        runBlocking { data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }
        val vm = viewModel<ScheduleViewModel>()
        vm.viewModelScope.launch { vm.branchList.collect {} }
        awaitMain { vm.branchList.value.isNotEmpty() }
        // setSelectedMonth sets the date that postEvent reads back from selectedDate.
        vm.setSelectedMonth("2025-06-16")
        vm.postEvent(vm.selectedDate.value, 2L, vm.branchList.value)

        awaitMain { vm.branchStats.value.isNotEmpty() && vm.isLoading.value == false }
        val stored = vm.branchList.value.map { it.branchId }
        // Every branch stat must belong to a stored branch.
        assertTrue(vm.branchStats.value.toString(), vm.branchStats.value.all { it.branchId in stored })
        assertEquals(null, vm.errorMessage.value)
    }

    @Test
    fun theReviewShowsTheBranchsStoreAuditOfThatDay() {
        // One of the branch's two store audit items is completed, so the review shows 50 percent.
        runBlocking { data.taskRepository.completeTask("ti-102-4", TaskCompletionRequest(true, null, null, null, null, null, null, null)) }
        val vm = viewModel<app.audit.TordaRaReviewViewModel>()

        // The review screen's load: layer 12 (store audit) of branch 1 on the route's date.
        vm.refreshTaskQuestion(index = 12, taskId = 1L, auditId = "2025-06-16")

        awaitMain { vm.items.value.isNotEmpty() && !vm.loading.value }
        assertEquals(listOf("ti-102-4", "ti-102-5"), vm.items.value.map { it.taskInstanceId }.sorted())
        // One of two items done gives 50.0, within 0.001.
        assertEquals(50.0, vm.completionPercent.value, 0.001)
        assertEquals("2025-06-16", vm.date.value)
    }

    @Test
    fun theStoreAuditListShowsTheMonthsAuditedDays() {
        // The same single completion as in the review test, seen from the list screen.
        runBlocking { data.taskRepository.completeTask("ti-102-4", TaskCompletionRequest(true, null, null, null, null, null, null, null)) }
        val vm = viewModel<MonthFilterViewModel>()

        // The list screen's load: branch 1's store audits (layer 12) of June, from a day in it.
        vm.onDateSelected("2025-06-20")
        vm.loadAuditDates(1L, 12L, vm.dateFlow.value)

        awaitMain { vm.itemsFlow.value.isNotEmpty() && !vm.loadingFlow.value }
        // One audited day: both items of the day, one of them done.
        assertEquals(listOf(Triple("2025-06-16", 2, 1)), vm.itemsFlow.value.map { Triple(it.date, it.totalTasks, it.completedTasks) })
        assertEquals(null, vm.errorFlow.value)
    }

    private fun signInAsMarshall() {
        // Logs in through the component's AuthRepository with the marshall's NIC; device fields
        // other than the ID and version are null.
        val marshall = runBlocking {
            (data.component.authRepository.get() as AuthRepository).login(LoginRequest("880123456V", "PASSWORD_PLACEHOLDER", "device-2", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse
        }
        // Stores the marshall's token, so later calls are made as that user.
        data.signIn(marshall.accessToken)
    }

    @Test
    fun aMarshallCategoryWithNoTaskTodayGeneratesItsTasks() {
        signInAsMarshall()
        val vm = viewModel<cylerix.ui.MainViewModel>()
        // "Start" on the Service category of branch 2's marshall audit (layer 14): no task today.
        val start = cylerix.ui.CyleRixCategoryItemAction("Marshall Audit", "Start", CategoryDto("Service", 0.0),
            NavController(ApplicationProvider.getApplicationContext()), 14, "Marshall Audit", 2L, vm, null, mutableStateOf(null))
        start(MenuItemData("1", 0, "Start", null, null))

        // With no task today, the tap raises the dialog and remembers the chosen category.
        awaitMain { vm.dialogVisibleState.value == true }
        assertEquals("Service", vm.selectedItemState.value)

        // The dialog's "Yes": generate-adhoc, then the branch's sync of today brings the tasks down.
        runBlocking { vm.runTaskGeneration(2, 14, "Service") }
        assertEquals(null, vm.errorState.value)
        // Success leaves no error and enables save.
        assertEquals(true, vm.saveEnabledState.value)
    }

    /** The app's audit routes (action plans, the store menu's and the marshall category menu) in a NavController as the graph declares them. */
    private fun actionPlanNavigator() = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        // A NavHostController needs a ComposeNavigator before composable destinations can be added
        // to its graph.
        navigatorProvider.addNavigator(ComposeNavigator())
        // These are the shared route arguments; date is nullable because it is an optional query
        // parameter.
        val args = listOf(navArgument("layerId") { type = NavType.IntType }, navArgument("layerName") { type = NavType.StringType },
            navArgument("breadcrumb") { type = NavType.StringType }, navArgument("branchId") { type = NavType.LongType },
            navArgument("date") { type = NavType.StringType; nullable = true })
        graph = createGraph("list") {
            composable("list") {}
            composable("start_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}", args) {}
            composable("action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}", args) {}
            // The category menu route adds an optional flow argument to the shared ones.
            composable("marshallauditcategorymenu/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&flow={flow}",
                args + navArgument("flow") { type = NavType.StringType; nullable = true }) {}
            composable("start_store_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}", args) {}
            composable("store_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}", args) {}
            // Routes without a branchId placeholder drop its argument, so each destination
            // declares only the arguments its route holds.
            val noBranch = args.filter { it.name != "branchId" }
            composable("store_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}", noBranch) {}
            composable("store_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}",
                noBranch + navArgument("managerNic") { type = NavType.StringType; nullable = true }) {}
            composable("marshall_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}", noBranch) {}
        }
    }

    /**
     * Builds a user whose only group is named by the argument; the other fields are null or "1".
     */
    private fun user(group: String) = UserDto("1", null, null, null, null, null, null, listOf(GroupDto(1, group, emptyList())), null, null, null)

    @Test
    fun aTappedAuditDateOpensTheActionPlanToStartOrToApprove() {
        // An outlet manager works the plan through; an area manager approves it (NavigateToPlanAction, the store list's tap).
        for ((group, route) in listOf("Outlet Manager" to "start_action_plan_screen", "Area Manager" to "action_plan_approve_screen")) {
            val nav = actionPlanNavigator()
            // The handler gets layer 2, the names, branch 1, the user as state and mode 0, and is
            // invoked with the tapped date.
            NavigateToPlanAction(nav, 2L, "Store Audit", "Store Audit | North", 1L, mutableStateOf(user(group)), 0)
                .invoke(ixnozo.worknestbarista.data.dto.DisplayableAuditDate("2025-06-16", 2, 1, "North", null, null))

            // Navigation runs on the main looper, so idling it makes the destination current
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle()

            val entry = nav.currentBackStackEntry!!
            // The route appears in the message, so a wrong destination names itself.
            assertTrue(entry.destination.route!!, entry.destination.route!!.startsWith("$route/"))
            val args = entry.arguments!!
            // The names arrive form-encoded ('+' for a space), as the action plan screens decode them.
            assertEquals(listOf(2, "Store+Audit", "Store+Audit+|+North", 1L, "2025-06-16"),
                listOf(args.getInt("layerId"), args.getString("layerName"), args.getString("breadcrumb"), args.getLong("branchId"), args.getString("date")))
        }
    }

    private fun startMarshallAudit(vm: cylerix.ui.AuditMenuViewModel, picked: MutableState<Long>) =
        cylerix.ui.SelectionHandler("Start", NavController(ApplicationProvider.getApplicationContext()), 3L, "Marshall Audit", vm, mutableStateOf(""), picked).invoke(2L)

    @Test
    fun startOnTheMarshallMenuSyncsTheBranchAndHandsItOn() {
        signInAsMarshall()
        val vm = viewModel<cylerix.ui.AuditMenuViewModel>()
        val picked = mutableStateOf(0L)

        startMarshallAudit(vm, picked)

        // The branch's checklists of today come down; the flag that opens its category menu is raised.
        awaitMain { vm.themeState.value == true && vm.loadingSource.value == false }
        assertEquals(2L, picked.value)
        // No error is set after a successful sync.
        assertEquals(null, vm.selectedSource.value)
        val syncs = StubBackend.state().getAsJsonArray("requests").map { it.asJsonObject["path"].asString }
        // The recorded paths must include the branch checklist sync.
        assertTrue(syncs.toString(), "checklists/instances/by-branches" in syncs)

        // The menu's effect then hands the branch on to its category menu (CyleRixSender) and lowers the flag.
        val nav = actionPlanNavigator()
        // invokeSuspend(Unit) runs the effect's body directly, with the raised flag and the picked
        // branch.
        cylerix.ui.CyleRixSender(nav, 3L, "Start", "Marshall Audit", vm, mutableStateOf(true), picked, null).invokeSuspend(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.route!!.startsWith("marshallauditcategorymenu/"))
        val args = nav.currentBackStackEntry!!.arguments!!
        // The date handed on is today in yyyy-MM-dd; the breadcrumb is form-encoded.
        assertEquals(listOf(3, "Start", "Marshall+Audit", 2L, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())),
            listOf(args.getInt("layerId"), args.getString("layerName"), args.getString("breadcrumb"), args.getLong("branchId"), args.getString("date")))
        // Handing the branch on lowers the flag again.
        assertEquals(false, vm.themeState.value)
    }

    @Test
    fun aFailedBranchSyncReachesTheMarshallMenu() {
        signInAsMarshall()
        val vm = viewModel<cylerix.ui.AuditMenuViewModel>()
        // The branch sync path answers 500, so starting must report a failure.
        StubBackend.fail("checklists/instances/by-branches", 500)

        startMarshallAudit(vm, mutableStateOf(0L))

        awaitMain { vm.selectedSource.value != null }
        // The error must start with "Sync failed", with the flag and loading both left off.
        assertTrue(vm.selectedSource.value.toString(), (vm.selectedSource.value as String).startsWith("Sync failed"))
        assertEquals(false, vm.themeState.value)
        assertEquals(false, vm.loadingSource.value)
    }

    @Test
    fun theStoreAuditMenuOpensEachItemsScreen() {
        // Start uses today's date; the other items keep the date passed to the handler.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // (item, branch) -> the route opened, its breadcrumb and date (MenuItemNavigation, the store audit menu's tap).
        val cases = listOf(
            Triple("Start", 1L, listOf("start_store_audit_screen/", "Store+Audit+|+Start", today)),
            Triple("Managers", 1L, listOf("store_audit_managers_screen/", "Store+Audit+|+Managers", "2025-06-16")),
            Triple("Outlet Review", 1L, listOf("store_audit_list_screen/", "Store+Audit+|+Outlet+Review", "2025-06-16")),
            Triple("Outlet Review", 0L, listOf("store_audit_screen/", "Store+Audit+|+Outlet+Review", "2025-06-16")),
        )
        for ((item, branch, expected) in cases) {
            val nav = actionPlanNavigator()
            // The handler gets layer 2, the branch of the case and the date "2025-06-16", and is
            // invoked with the case's item.
            MenuItemNavigation("Store Audit", nav, 2, "Store Audit", branch, "2025-06-16").invoke(MenuItemData("1", 0, item, null, null))
            shadowOf(Looper.getMainLooper()).idle()

            val route = nav.currentDestination!!.route!!
            val args = nav.currentBackStackEntry!!.arguments!!
            // The item name is the message, so a failing case names itself; substringBefore('{')
            // drops the route's placeholders.
            assertEquals(item, listOf(expected[0], 2, expected[1], expected[2]),
                listOf(route.substringBefore('{'), args.getInt("layerId"), args.getString("breadcrumb"), args.getString("date")))
        }
    }

    @Test
    fun aManagerRowOpensTheManagersBranchesAndTheMarshallsItemItsManagers() {
        // A manager tapped on the store audit managers list (TordaRaActionLambda 0): that manager's branches of the month.
        val nav = actionPlanNavigator()
        // Mode 0 with the date held in state, invoked with a user, navigates to that manager's
        // store audit screen.
        TordaRaActionLambda("Store Audit", nav, 2, "Store Audit", mutableStateOf("2025-06-16"), 0)
            .invoke(user("Area Manager").copy(nic = "200011223344", firstName = "Asha", lastName = "Perera"))
        shadowOf(Looper.getMainLooper()).idle()
        var args = nav.currentBackStackEntry!!.arguments!!
        // The breadcrumb joins the layer name with the user's first and last names, and managerNic
        // carries the tapped user's NIC.
        assertEquals(listOf("store_audit_screen/", "Store+Audit+|+Asha+Perera", "200011223344", "2025-06-16"),
            listOf(nav.currentDestination!!.route!!.substringBefore('{'), args.getString("breadcrumb"), args.getString("managerNic"), args.getString("date")))

        // The Marshalls item of an outlet's menu: the marshall managers of that outlet.
        TordaRaActionLambda("Store Audit", nav, 2, "Store Audit", "2025-06-16", 2).invoke(MenuItemData("1", 0, "Marshalls", null, null))
        shadowOf(Looper.getMainLooper()).idle()
        args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("marshall_audit_managers_screen/", 2, "Store+Audit+|+Marshalls", "2025-06-16"),
            listOf(nav.currentDestination!!.route!!.substringBefore('{'), args.getInt("layerId"), args.getString("breadcrumb"), args.getString("date")))
    }

    /** Branch 3 has no store audit today: the "generate" answer to the empty day (AuditClickAction, case 3) starts one. */
    private fun generatedAudit(vm: app.tordara.StartTordaRaViewModel): List<ChecklistItemDetailData> {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        vm.loadTodayTasks(today, null, 12, 3L)
        awaitMain { !vm.isLoading.value }
        assertEquals(emptyList<Any>(), vm.taskItems.value)

        // Generation runs to completion before the wait for the regenerated list.
        runBlocking { GenerateAdhocTasksCoroutine(1, vm, 3L, 12).invoke() }

        awaitMain { vm.taskItems.value.size == 2 }
        // Exactly two items are expected; sorting by ID gives callers a fixed order to
        // destructure.
        return vm.taskItems.value.sortedBy { it.taskInstanceId }
    }

    @Test
    fun aBranchWithNoTaskTodayGeneratesAdhocTasks() {
        val vm = viewModel<app.tordara.StartTordaRaViewModel>()
        val items = generatedAudit(vm)

        val generated = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .filter { it["taskInstanceId"].asString.startsWith("adhoc-") }.map { it["taskInstanceId"].asString }
        // The items shown must be exactly the stub's tasks whose IDs start with adhoc-.
        assertEquals(generated.sorted(), items.map { it.taskInstanceId })
        assertEquals(null, vm.lastError.value)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFilledStoreAuditWithADelegatedItemIsSavedAndSynced() {
        val vm = viewModel<app.tordara.StartTordaRaViewModel>()
        // The first generated item is passed, the second delegated.
        val (passed, delegated) = generatedAudit(vm)

        runBlocking {
            // The passed item carries no extra list and an empty date.
            vm.submitTaskItem(true, passed, emptyList(), "")
            // Delegation hands the responsible groups and the due date on (TordaRaDelegationFlow).
            vm.submitTaskItem(false, delegated, listOf(3) as List<ChecklistItemDetailData>, "2025-06-20")
        }
        // Submissions are queued locally, so the queue is processed to send them to the stub.
        runBlocking { data.masterDataSyncer.processPendingCompletions2() }

        val tasks = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }.associateBy { it["taskInstanceId"].asString }
        assertEquals("COMPLETED", tasks.getValue(passed.taskInstanceId)["status"].asString)
        val stubDelegated = tasks.getValue(delegated.taskInstanceId)
        // The delegated item is expected as PENDING_ACTION, with the date and group 3 given above.
        assertEquals("PENDING_ACTION", stubDelegated["status"].asString)
        assertEquals("2025-06-20", stubDelegated["actionDeadlineDate"].asString)
        assertEquals(3, stubDelegated.getAsJsonArray("responsibleBy")[0].asJsonObject["groupId"].asInt)
    }

    private fun actionPlanItem(vm: actionplan.StartActionPlanViewModel): ChecklistItemDetailData {
        // Branch 1's checklists of the day are synced, then layer 1's tasks are shown; the wait
        // ends once any arrive.
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        vm.showTasks(1, null, listOf(1), reset = false)
        awaitMain { vm.tasks.value.isNotEmpty() }
        return vm.tasks.value.first { it.taskInstanceId == "ti-101-1" }
    }

    @Test
    fun approvingAnActionPlanPatchesTheSubmission() {
        val vm = viewModel<actionplan.StartActionPlanViewModel>()
        // The comment is changed, so the patched submission shows what was sent.
        val item = actionPlanItem(vm).copy(comment = "fixed, checked again")

        actionplan.ChecklistItemUpdater(vm).submitItem(item, AuditType.ACTION_PLAN)

        // lastAction pairs the item's ID with the kind of step taken.
        awaitMain { vm.lastAction.value == ("ti-101-1" to "submit") }
        val patches = StubBackend.state().getAsJsonArray("requests").map { it.asJsonObject }
            .filter { it["method"].asString == "PATCH" }.map { it["path"].asString }
        // Exactly one PATCH must have been made, and it targets submission 1.
        assertEquals(listOf("checklists/submissions/1"), patches)
        val submission = StubBackend.state().getAsJsonArray("tasks").map { it.asJsonObject }
            .first { it["taskInstanceId"].asString == "ti-101-1" }.getAsJsonArray("submissions")[0].asJsonObject
        assertEquals("fixed, checked again", submission.getAsJsonObject("submissionData")["comment"].asString)
    }

    @Test
    fun aServerErrorOnApprovalReachesTheState() {
        val vm = viewModel<actionplan.StartActionPlanViewModel>()
        val item = actionPlanItem(vm)
        // The submission path answers 500, so the update must fail.
        StubBackend.fail("checklists/submissions/1", 500)

        actionplan.ChecklistItemUpdater(vm).submitItem(item, AuditType.ACTION_PLAN)

        awaitMain { vm.errorMessage.value != null }
        // The failure is kept both as the submit result and as an error message containing the
        // code.
        assertTrue(vm.submitResult.value is TaggedValueFirst)
        assertTrue(vm.errorMessage.value!!, vm.errorMessage.value!!.contains("500"))
    }

    @Test
    fun aSubmittedActionPlanItemAwaitsApproval() {
        // This view model comes from a different package than the actionplan one above.
        val vm = viewModel<app.checklist5.StartActionPlanViewModel>()
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        vm.showTasks(1, "2025-06-16", listOf(1), false)
        awaitMain { vm.allTasks.value.isNotEmpty() }
        val item = vm.allTasks.value.first { it.taskInstanceId == "ti-101-1" }

        // Choosing the action plan action on a done item submits it for approval.
        vm.onActionSelected(item, AuditType.ACTION_PLAN)

        awaitMain { vm.lastAction.value == ("ti-101-1" to "submit") }
        assertTrue(vm._submissionResult.value is app.sync.TaggedValueThird)
        val submitted = vm.allTasks.value.first { it.taskInstanceId == "ti-101-1" }
        // The item is expected to await approval while still counting as completed.
        assertEquals(ixnozo.worknestbarista.data.dto.ChecklistItemStatus.approvalPending, submitted.status)
        assertTrue(submitted.isCompleted)
    }

    @Test
    fun theStoreMenuFollowsTheUsersFlow() {
        // The menu's view model is filled by ActionCoroutine for the given user; flagState
        // dropping marks the load as done.
        val menu = viewModel<SettingsViewModel>()
        // An outlet manager (the user flow) gets Start and Outlet Review.
        ActionCoroutine("Dilani", menu, user("Outlet Manager"))
        awaitMain { menu.flagState.value == false && menu.itemsState.value.isNotEmpty() }
        assertEquals(listOf("Start", "Outlet Review"), menu.itemsState.value.map { it.description })
        // A CEO (the manager flow) gets Outlet Review alone: the managers' view takes its permission.
        ActionCoroutine("Dilani", menu, user("CEO"))
        // Waiting for exactly one item keeps the test from reading the previous user's two-item
        // menu.
        awaitMain { menu.flagState.value == false && menu.itemsState.value.size == 1 }
        assertEquals(listOf("Outlet Review"), menu.itemsState.value.map { it.description })
        assertEquals(null, menu.messageState.value)
    }

    @Test
    fun theMarshallMenuFollowsTheUsersRoles() {
        val menu = viewModel<cylerix.ui.ThemeViewModel>()
        // A marshall may start an audit; Outlet Review is always there.
        menu.getOutletOnAuditBranches("Marshall")
        awaitMain { menu.outletOnAuditBranches.value == false && menu.showOutlets.value.isNotEmpty() }
        assertEquals(listOf("Start", "Outlet Review"), menu.showOutlets.value.map { it.description })
        // Any of the user's groups (joined as the sign-in stores them) may open the marshalls' managers.
        menu.getOutletOnAuditBranches("Outlet User, CEO")
        // The extra check on the first item keeps the test from reading the marshall's earlier
        // two-item menu.
        awaitMain { menu.outletOnAuditBranches.value == false && menu.showOutlets.value.size == 2 && menu.showOutlets.value[0].description != "Start" }
        assertEquals(listOf("Outlet Review", "Marshalls"), menu.showOutlets.value.map { it.description })
        assertEquals(null, menu.doneSyncErrorMessage.value)
    }

    @Test
    fun rejectingAnActionPlanItemSendsItBackAsAPendingAction() {
        val vm = viewModel<actionplan.StartActionPlanViewModel>()
        val item = actionPlanItem(vm)

        // The approve screen's reject: the submission is patched as not completed.
        runBlocking { actionplan.ChecklistItemSubmitter(vm, item, false).submit() }

        // A reject is recorded as "action", not "submit".
        awaitMain { vm.lastAction.value == ("ti-101-1" to "action") }
        // The item is then shown as a pending action, and exactly one PATCH went to submission 1.
        assertEquals(ixnozo.worknestbarista.data.dto.ChecklistItemStatus.pendingAction, vm.tasks.value.first { it.taskInstanceId == "ti-101-1" }.status)
        val patches = StubBackend.state().getAsJsonArray("requests").map { it.asJsonObject }
            .filter { it["method"].asString == "PATCH" }.map { it["path"].asString }
        assertEquals(listOf("checklists/submissions/1"), patches)
    }

    @Test
    fun theMarshallActionPlansSubmitSendsOnlyItemsAwaitingTheirAction() {
        val vm = viewModel<app.checklist5.StartActionPlanViewModel>()
        runBlocking { data.masterDataSyncer.syncBranchChecklists(1, "2025-06-16") }
        // As the marshall action plan screen loads it: layer, branch and the route's date.
        vm.loadTodaysTasks(1, 1L, "2025-06-16")
        // The wait needs the item to be present and loading to have ended.
        awaitMain { vm.allTasks.value.any { it.taskInstanceId == "ti-101-1" } && !vm.isLoading.value }

        // A done item is not sent again.
        vm.submitActionPlan()
        // Idling lets any submit work run before the test checks that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, vm.lastAction.value)

        // Sent back to the outlet (a pending action), it goes for approval with the plan's submit.
        vm.updateTask("ti-101-1") { it.copy(status = ixnozo.worknestbarista.data.dto.ChecklistItemStatus.pendingAction) }
        vm.submitActionPlan()
        awaitMain { vm.lastAction.value == ("ti-101-1" to "submit") }
        // After the plan's submit, the item awaits approval.
        assertEquals(ixnozo.worknestbarista.data.dto.ChecklistItemStatus.approvalPending, vm.allTasks.value.first { it.taskInstanceId == "ti-101-1" }.status)
    }
}
