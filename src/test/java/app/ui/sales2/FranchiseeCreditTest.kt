package app.ui.sales2

import android.net.Uri
import app.dailysales.HomeLoadAction
import app.dailysales.HomeViewModel
import app.dailysales.SalesAction
import java.io.File
import java.time.LocalDate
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
        // fran_credit_screen/3 for June 2025, as the screen's start sets it.
        val list = data.viewModel(FranCredViewModel::class.java, "branch_id" to 3L)
        list.startDateState.value = LocalDate.parse("2025-06-01")
        list.endDateState.value = LocalDate.parse("2025-06-30")
        reload(list)
        assertEquals(listOf(8), list.uploadSalesState.value.map { it.id })
        assertEquals(listOf(7), list.confirmSalesState.value.map { it.id })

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
    }

    private fun reload(list: FranCredViewModel) {
        list.loadSales()
        list.awaitIdle()
    }
}
