/*
 * Drives the sales view models that the data layer builds against the stub backend, one fresh
 * signed-in DataLayer per test. Each test sets a date, month or year, starts a load, then polls
 * with awaitMain until the state flows settle, because the loads finish on the main looper rather
 * than inside the call. Assertions read either the view model's state or the stub's stored state,
 * so a save is checked where it landed. Error paths are forced with StubBackend.fail before a load
 * and checked on the next one.
 */
package sales

import app.monthlytarget.MonthlyTargetViewModel
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pendingdeposit.DepositViewModel
import app.repository.AuthRepository
import app.repository.PreferenceKeys
import app.repository.UserSettingsDataStore
import app.sales.MonthlySalesViewModel
import androidx.datastore.preferences.core.edit
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import sales.dashboard.SalesDashboardViewModel
import testing.DataLayer
import testing.awaitMain
import testing.viewModel
import testing.StubBackend

/** Jobs 26 to 30 through the view models that the app's Hilt view-model component builds, against the stub. */
@RunWith(RobolectricTestRunner::class)
class SalesViewModelsTest {
    /**
     * A new DataLayer per test instance keeps the stub's state and sign-in apart between tests;
     * the manager is signed in before any view model is built.
     */
    private val data = DataLayer()
    private val manager = data.signInAsManager()

    @Test
    fun dashboardSummaryAndTargetAchievementComeFromTheStubsSales() {
        val vm: SalesDashboardViewModel = data.viewModel(SalesDashboardViewModel::class.java)
        vm.onDateSelected(LocalDate.of(2025, 6, 15))
        vm.loadSalesSummary(manager.user, 1L)
        // Polls until loading has cleared and the target is set, so the assertions below read a
        // finished state.
        awaitMain { !vm.loading.value && vm.dashboardState.value.monthlyTarget != null }

        val state = vm.dashboardState.value
        // branch 1 on 2025-06-15: 112000 + 43500 + 15500 + 7800 + 16200 over 163 bills
        assertEquals(195000.0, state.totalSales, 0.01)
        assertEquals(163, state.noOfBills)
        assertEquals(112000.0, state.dineIn, 0.01)
        // June target 5,000,000; achieved to the 15th: 184000 (the 14th) + 195000
        assertEquals(5_000_000.0, state.monthlyTarget!!, 0.01)
        // 5,000,000 − 379,000 = 4,621,000 remaining; the daily target spreads the month's target
        // over June's 30 days, about 166,666.67.
        assertEquals(379000.0, state.targetAchieved!!, 0.01)
        assertEquals(4_621_000.0, state.targetRemaining!!, 0.01)
        assertEquals(5_000_000.0 / 30, state.dailyTarget!!, 0.01)
    }

    @Test
    fun theBankDepositsLinkOpensEveryOutletsOverviewOrThePickedOutletsPendingDeposits() {
        val vm: SalesDashboardViewModel = data.viewModel(SalesDashboardViewModel::class.java)
        val routes = mutableListOf<String>()
        // The Unconfined collector records each route as soon as it is emitted; the cast expects
        // every event to be a Navigate, and the job is cancelled below so it stops collecting when
        // the test ends.
        val events = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
            vm.navigationEvents.collect { routes += (it as sales.dashboard.SalesNavigationAction.Navigate).route }
        }
        vm.onDateSelected(LocalDate.of(2025, 6, 15))
        // Branch 0 stands for every outlet here, so its link leads to the overview of all branches
        // for the month.
        vm.loadSalesSummary(manager.user, 0L)
        awaitMain { !vm.loading.value && vm.dashboardState.value.monthlyTarget != null }
        vm.handleLoad(0L, sales.dashboard.LoadType.EXPENSE)
        awaitMain { routes.size == 1 }

        // After picking branch 1 the same link leads to that branch's pending deposits, with the
        // month as a query parameter.
        vm.onBranchSelected(manager.user!!.branches!!.first { it.branchId == 1 }, true)
        awaitMain { !vm.loading.value && vm.dashboardState.value.branchId == 1L }
        vm.handleLoad(1L, sales.dashboard.LoadType.EXPENSE)
        awaitMain { routes.size == 2 }
        events.cancel()

        assertEquals(195000.0, vm.dashboardState.value.totalSales, 0.01)
        assertEquals(listOf("bank_deposit_branches_screen/2025-06", "pending_deposits_screen/1?month=2025-06"), routes)
    }

    @Test
    fun settingAMonthlyTargetPostsItAndTheListShowsIt() {
        val vm: MonthlyTargetViewModel = data.viewModel(MonthlyTargetViewModel::class.java)
        vm.yearState.value = 2025
        vm.buildMonthlyTargets(2L)
        // Waits for June's seeded 3,000,000 for branch 2, which shows the whole year has loaded.
        awaitMain { !(vm.loading.value as Boolean) && targetOf(vm, 6) == 3_000_000.0 }

        // Text that is no positive number is not sent
        vm.updateTarget("March", "abc")
        // the screen's modify dialog: opened for March, saved with the typed amount, closed once saved
        vm.onModifyTargetClick("March")
        // The month to save is read back from error, where the modify click left it; the
        // comma-grouped text still parses to 1,250,000.5.
        vm.updateTarget(vm.error.value, "1,250,000.5")
        awaitMain { targetOf(vm, 3) == 1_250_000.5 }
        assertEquals("Target saved", vm.message.value)
        assertEquals(null, vm.error.value)
        val saved = StubBackend.state().getAsJsonArray("targets").map { it.asJsonObject }
            .filter { it["branchId"].asInt == 2 && it["year"].asInt == 2025 && it["month"].asInt == 3 }
        // Exactly one March entry for branch 2 proves the earlier "abc" was not posted and the
        // save did not duplicate.
        assertEquals(listOf(1_250_000.5), saved.map { it["target"].asDouble })
    }

    /**
     * The list holds January at index 0, so month 3 is read at index 2.
     */
    private fun targetOf(vm: MonthlyTargetViewModel, month: Int): Double =
        (vm.targets.value as List<ixnozo.worknestbarista.data.dto.MonthlyTargetData>)[month - 1].targetValue

    @Test
    fun pendingDepositsListTheBranchsMonthNewestFirstAndAFailedQueryEmptiesIt() {
        val vm: DepositViewModel = data.viewModel(DepositViewModel::class.java)
        vm.monthState.value = YearMonth.of(2025, 6)
        vm.load(3L)
        awaitMain { vm.itemsState.value.isNotEmpty() }
        // Newest first: the 15th (41,800) before the 14th (40,000), together the 81,800 pending
        // for branch 3.
        assertEquals(listOf(LocalDate.of(2025, 6, 15), LocalDate.of(2025, 6, 14)), vm.itemsState.value.map { it.date })
        assertEquals(listOf(41800.0, 40000.0), vm.itemsState.value.map { it.amount })

        // Only the next sales query fails with 500; the reload must clear the old items and put
        // the error text, carrying the status, into selectedIdState.
        StubBackend.fail("sales/query", 500)
        vm.load(3L)
        awaitMain { vm.selectedIdState.value != null && !(vm.loading.value as Boolean) }
        assertTrue(vm.itemsState.value.isEmpty())
        assertTrue(vm.selectedIdState.value.toString(), vm.selectedIdState.value.toString().contains("500"))
    }

    @Test
    fun monthlySalesListTheMonthNewestFirstAndMarkDaysAtTheDailyTarget() {
        val vm: MonthlySalesViewModel = data.viewModel(MonthlySalesViewModel::class.java)
        vm.selectMonth(YearMonth.of(2025, 6))
        // A failed first load shows its error; the next good load takes it away.
        StubBackend.fail("sales/query", 500)
        vm.loadMonthlySales(1L)
        awaitMain { vm.errorMessage.value != null }
        vm.loadMonthlySales(1L)
        awaitMain { vm.monthlySalesData.value.any { it.hasData } && vm.dailyTarget.value != null }
        assertEquals(null, vm.errorMessage.value)
        val days = vm.monthlySalesData.value
        // One row per day of June, the 30th first, including days with no sales.
        assertEquals(30, days.size)
        assertEquals(LocalDate.of(2025, 6, 30), days.first().date)
        assertEquals(listOf(195000.0, 184000.0), days.filter { it.hasData }.map { it.totalSales })

        // Loaded again with June's daily target (5,000,000 / 30), both days reach it
        vm.selectMonth(YearMonth.of(2025, 6))
        awaitMain { vm.monthlySalesData.value.any { it.isProfileCompleted } }
        assertEquals(listOf(true, true), vm.monthlySalesData.value.filter { it.hasData }.map { it.isProfileCompleted })
    }

    @Test
    fun bankDepositsSumTheMonthsCashPerBranchForEachTab() {
        // an area manager with branches 1, 2 and 3, stored the way the login flow stores the user
        val login = runBlocking {
            (data.component.authRepository.get() as AuthRepository)
                .login(LoginRequest("199012345678", "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse
        }
        // Both the token and the stored user object are set before the view model is built, since
        // it reads the user when it starts and loads then.
        data.signIn(login.accessToken)
        runBlocking { UserSettingsDataStore.getDataStore(data.context).edit { it[PreferenceKeys.USER_OBJECT_KEY] = data.gson.toJson(login.user) } }
        val vm: sales.dashboard.DepositViewModel = data.viewModel(sales.dashboard.DepositViewModel::class.java)
        awaitMain { !(vm.isLoading.value as Boolean) }

        // the month the route carries (bank_deposit_branches_screen/{month})
        vm.loadDailyBranchStats("2025-06")
        awaitMain { (vm.branchStats.value as List<*>).isNotEmpty() && !(vm.isLoading.value as Boolean) }
        fun stats(flow: kotlinx.coroutines.flow.StateFlow<*>) =
            (flow.value as List<BankDepositBranchStats>).associate { it.branchId to (it.amount to it.count) }
        // Pending per branch sums to 101,000 + 58,200 + 81,800 = 241,000 over 1 + 1 + 2 = 4 days,
        // the totals awaited below.
        assertEquals(mapOf(1L to (101000.0 to 1), 2L to (58200.0 to 1), 3L to (81800.0 to 2)), stats(vm.branchStats))
        assertEquals(mapOf(1L to (92000.0 to 1)), stats(vm.deposits))
        awaitMain { vm.pendingTotal.value == 101000.0 + 58200.0 + 81800.0 && vm.pendingCount.value == 4 }
        assertEquals(YearMonth.of(2025, 6), vm.selectedMonth.value)
        // May's verified sales stay out of June
        assertEquals(mapOf(2L to (55000.0 to 1)), stats(vm.summary))
    }
}
