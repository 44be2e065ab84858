package app.ui.screens

import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel

/** Job 32 through the view model that the app's Hilt view-model component builds, against the stub. */
@RunWith(RobolectricTestRunner::class)
class SalesBranchesViewModelTest {
    private val data = DataLayer()
    init {
        data.signInAsManager()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun eachStoredBranchShowsItsSalesAgainstItsTargetForThePickedDate() {
        // The list takes the branch list the master-data sync stored.
        runBlocking { data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }
        val vm: AppStateViewModel = data.viewModel(AppStateViewModel::class.java)
        vm.dateState.value = LocalDate.of(2025, 6, 15)
        // The screen's start: BackgroundTaskCoroutine kind 0 launches the load in the view model's scope.
        runBlocking { (BackgroundTaskCoroutine(vm, null, 0) as suspend CoroutineScope.() -> Unit).invoke(this) }
        awaitMain { (vm.itemsFlow.value as List<*>).isNotEmpty() && vm.loadingState.value == false }

        val rows = vm.itemsFlow.value as List<DisplayableSalesBranchStatus>
        // highest achievement first
        assertEquals(listOf(1, 2, 3), rows.map { it.branchId })
        // branch 1: June target 5,000,000; achieved to the 15th: 184000 (the 14th) + 195000
        val first = rows.first { it.branchId == 1 }
        assertEquals(379000.0, first.achievedAmount, 0.01)
        assertEquals(7.58, first.achievedPercentage, 0.001)
        assertEquals(null, vm.errorState.value)
    }

    @Test
    fun aServerErrorReachesTheListAndEndsTheLoading() {
        runBlocking { data.masterDataSyncer.syncBranches(listOf(1, 2, 3)) }
        val vm: AppStateViewModel = data.viewModel(AppStateViewModel::class.java)
        StubBackend.fail("sales/target-achievement", 500)
        runBlocking { (BackgroundTaskCoroutine(vm, null, 0) as suspend CoroutineScope.() -> Unit).invoke(this) }
        awaitMain { vm.errorState.value != null }

        assertTrue(vm.errorState.value.toString(), (vm.errorState.value as String).contains("500"))
        assertEquals(false, vm.loadingState.value)
        assertEquals(emptyList<Any>(), vm.itemsFlow.value)
    }
}
