package app.ui.sales2

import android.net.Uri
import app.dailysales.HomeLoadAction
import app.dailysales.HomeViewModel
import app.dailysales.SalesAction
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.awaitIdle
import testing.viewModel

/**
 * Job 34 with the franchisee-credit actions of job 31: a franchise outlet's credit sale moves
 * from the upload tab through confirmation and payment to paid as its bill is uploaded, confirmed
 * and verified on the daily sales screen.
 */
@RunWith(RobolectricTestRunner::class)
class FranchiseeCreditTest {
    private val data = DataLayer()

    @Test
    fun creditSaleMovesThroughTheTabs() {
        data.signInAsManager()
        // fran_credit_screen/3?fromDate=2025-06-01&toDate=2025-06-30&tab=pending_confirmation, as
        // FranCredScreen starts it with the route's arguments.
        val list = data.viewModel(FranCredViewModel::class.java)
        list.loadSales("pending_confirmation", "2025-06-01", "2025-06-30", 3L)
        list.awaitIdle()
        assertEquals(listOf(8), list.uploadSalesState.value.map { it.id })
        assertEquals(listOf(7), list.confirmSalesState.value.map { it.id })
        assertEquals(mapOf("2025-06" to listOf(7, 8)), list.groupedSales.value.mapValues { (_, v) -> v.map { it.id } })

        val day = data.viewModel(HomeViewModel::class.java)
        day._selectedDate.value = LocalDate.parse("2025-06-15")
        day._focusIndex.value = 8
        val bill = File(data.context.cacheDir, "credit-bill.jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        day.timeSlotsState.value = listOf(Uri.fromFile(bill))
        HomeLoadAction(day, "GLF", 3L, 1).invoke()
        day.awaitIdle()
        reload(list)
        assertEquals(listOf(7, 8), list.confirmSalesState.value.map { it.id })

        day.amountState.value = "Bill matches"
        SalesAction(day, 3L, 1).invoke()
        day.awaitIdle()
        reload(list)
        assertEquals(listOf(8), list.paymentSalesState.value.map { it.id })

        day.noteState.value = "Paid in full"
        SalesAction(day, 3L, 2).invoke()
        day.awaitIdle()
        reload(list)
        assertEquals(listOf(8), list.paidSalesState.value.map { it.id })
        // The screen's totals: the verified sale is paid, the one awaiting confirmation pending.
        assertEquals(FinancialTotalsState(13980.0, 7180.0, 6800.0, 2), list.totals.value)

        // A month picked in the screen's month picker becomes the period and is loaded.
        list.onMonthSelected(YearMonth.parse("2025-05"))
        list.awaitIdle()
        assertEquals(LocalDate.parse("2025-05-31"), list.endDate.value)
        assertEquals(emptyMap<String, Any>(), list.groupedSales.value)
        assertEquals(0, list.billCount.value)
    }

    private fun reload(list: FranCredViewModel) {
        list.loadSales()
        list.awaitIdle()
    }
}
