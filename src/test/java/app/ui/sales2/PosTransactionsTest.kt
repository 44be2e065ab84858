package app.ui.sales2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.awaitIdle
import testing.viewModel

/** Job 33: the POS bills of a branch and period in SalesFilterViewModel, switched by the screen's tab action. */
@RunWith(RobolectricTestRunner::class)
class PosTransactionsTest {
    private val data = DataLayer()

    @Test
    fun filterSwitchesBetweenBillsVoidBillsAndOpenOrders() {
        data.signInAsManager()
        // sales_transactions_screen/1?fromDate=2025-06-15&toDate=2025-06-15, as SalesTransactionsScreen
        // starts it with the route's arguments.
        val viewModel = data.viewModel(SalesFilterViewModel::class.java)
        viewModel.onLoad(1L, "2025-06-15", "2025-06-15")
        viewModel.awaitIdle()

        // Branch 1's bills of the day: the open order's bill is not among the sales bills.
        assertEquals(setOf("CMB07-000981", "CMB07-000982"), viewModel.filteredBills.value.map { it.billNumber }.toSet())
        assertEquals(listOf("CMB07-000983"), viewModel.filteredVoidBills.value.map { it.billNumber })
        assertEquals(listOf("CMB07-000990"), viewModel.filteredOpenOrders.value.map { it.posBillHeader?.billNumber })
        assertEquals(setOf("All", "Cash", "Card"), viewModel.paymentFilter.value)

        // The discount tab starts on the staff discount alone, so the 10% staff bill is filtered out.
        TabSelectionAction(viewModel, 3).invoke()
        assertEquals(BillFilterType.DISCOUNT, viewModel.selectedTab.value)
        assertEquals(setOf("25% STAFF DISCOUNT"), viewModel.discountFilter.value)
        assertEquals(emptyList<Any>(), viewModel.filteredDiscountBills.value)

        // Back to another tab, its own filters come back.
        TabSelectionAction(viewModel, 1).invoke()
        assertEquals(BillFilterType.VOID, viewModel.selectedTab.value)
        assertEquals(setOf("All", "Staff 10%"), viewModel.discountFilter.value)
        TabSelectionAction(viewModel, 2).invoke()
        assertEquals(BillFilterType.OPEN, viewModel.selectedTab.value)

        // The search box narrows every tab's list by bill number.
        viewModel.onSearchQueryChanged("000982")
        assertEquals(listOf("CMB07-000982"), viewModel.filteredBills.value.map { it.billNumber })
        assertEquals(emptyList<Any>(), viewModel.filteredVoidBills.value)
    }

    @Test
    fun aDayWithoutBillsLeavesTheNextDaysBillsShown() {
        data.signInAsManager()
        val viewModel = data.viewModel(SalesFilterViewModel::class.java)
        viewModel.onLoad(1L, "2025-06-14", "2025-06-14")
        viewModel.awaitIdle()
        assertEquals(emptyList<Any>(), viewModel.filteredBills.value)

        viewModel.onLoad(1L, "2025-06-15", "2025-06-15")
        viewModel.awaitIdle()
        assertEquals(setOf("CMB07-000981", "CMB07-000982"), viewModel.filteredBills.value.map { it.billNumber }.toSet())
    }
}
