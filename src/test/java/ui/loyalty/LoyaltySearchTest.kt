package ui.loyalty

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppViewModels
import testing.DataLayer

/** Loyalty look-up (loyalty_search_screen) through SalesViewModel as the app's Hilt factory makes it. */
@RunWith(RobolectricTestRunner::class)
class LoyaltySearchTest {
    private val data = DataLayer().also { it.signInAsManager() }
    private val viewModels = AppViewModels()
    private var focusCleared = false
    private val focusManager = object : FocusManager {
        override fun clearFocus(force: Boolean) { focusCleared = true }
        override fun moveFocus(focusDirection: FocusDirection) = false
    }

    @After
    fun close() = viewModels.close()

    private fun search(phone: String): SalesViewModel {
        val vm = viewModels.create(SalesViewModel::class.java)
        vm.onPhoneNumberChange(phone)
        vm.startDate.value = "2025-06-01"
        vm.endDate.value = "2025-06-30"
        vm.fetchResults(focusManager)
        viewModels.awaitUntil { !vm.isLoading.value }
        return vm
    }

    @Test
    fun knownPhoneNumberGivesTheProfileAndItsTransactions() {
        val vm = search("0771122334")

        assertTrue(focusCleared)
        assertNull(vm.errorMessage.value)
        assertEquals("Ishara Peiris", vm.profile.value!!.name)
        assertEquals(2, vm.profile.value!!.transactionCount)
        assertEquals(listOf(5001L, 5004L), vm.results.value.map { (it as PosBillHeader).id }.sorted())
    }

    @Test
    fun unknownOrEmptyPhoneNumberGivesTheErrorMessage() {
        val unknown = search("0700000000")
        assertEquals("Customer not found", unknown.errorMessage.value)
        assertNull(unknown.profile.value)
        assertTrue(unknown.results.value.isEmpty())

        val empty = search("")
        assertTrue(empty.errorMessage.value!!.isNotBlank())
        assertNull(empty.profile.value)
    }
}
