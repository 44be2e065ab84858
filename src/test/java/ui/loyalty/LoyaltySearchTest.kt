package ui.loyalty

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.awaitMain
import testing.viewModel

/** Loyalty look-up (loyalty_search_screen) through SalesViewModel as the app's Hilt component makes it. */
@RunWith(RobolectricTestRunner::class)
class LoyaltySearchTest {
    /**
     * JUnit makes a new instance for each test, so each test signs in afresh before any view model
     * exists, and every fetch carries the manager's token.
     */
    private val data = DataLayer().also { it.signInAsManager() }
    private var focusCleared = false
    /**
     * The fetch only asks it to clear focus, which is recorded; moving focus is refused.
     */
    private val focusManager = object : FocusManager {
        override fun clearFocus(force: Boolean) { focusCleared = true }
        override fun moveFocus(focusDirection: FocusDirection) = false
    }

    /** A date picked in one of the screen's date dialogs and confirmed: kind 0 the start, 1 the end. */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun pick(vm: SalesViewModel, date: String, kind: Int) {
        // The picker state holds UTC epoch milliseconds at the start of a day, so the date is
        // converted at UTC midnight to name the same day the view model reads back.
        val millis = LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val shown = mutableStateOf(true)
        DatePickerConfirmAction(DatePickerState(Locale.US, millis), vm, shown, kind).invoke()
        assertEquals(false, shown.value)
    }

    private fun search(phone: String, from: String = "2025-06-01", to: String = "2025-06-30"): SalesViewModel {
        val vm = data.viewModel(SalesViewModel::class.java)
        vm.onPhoneNumberChange(phone)
        pick(vm, from, 0)
        pick(vm, to, 1)
        // Both confirms must have stored the dates in the same ISO form the test passes in, or the
        // search would run on another range.
        assertEquals(from to to, vm.startDate.value to vm.endDate.value)
        vm.fetchResults(focusManager)
        // The fetch runs in the view model's scope, which resumes on the main looper, so that
        // looper is idled until loading ends.
        awaitMain { !vm.isLoading.value }
        return vm
    }

    @Test
    fun knownPhoneNumberGivesTheProfileAndItsTransactions() {
        val vm = search("0771122334")

        assertTrue(focusCleared)
        assertNull(vm.errorMessage.value)
        assertEquals("Ishara Peiris", vm.profile.value!!.name)
        assertEquals(2, vm.profile.value!!.transactionCount)
        // Sorting makes the check independent of the order the results arrive in.
        assertEquals(listOf(5001L, 5004L), vm.results.value.map { (it as PosBillHeader).id }.sorted())

        // A range without visits finds the customer with no transactions.
        val july = search("0771122334", "2025-07-01", "2025-07-31")
        assertEquals("Ishara Peiris", july.profile.value!!.name)
        assertTrue(july.results.value.isEmpty())
    }

    @Test
    fun unknownOrEmptyPhoneNumberGivesTheErrorMessage() {
        val unknown = search("0700000000")
        assertEquals("Customer not found", unknown.errorMessage.value)
        assertNull(unknown.profile.value)
        assertTrue(unknown.results.value.isEmpty())

        // For an empty number only some non-blank message is required, not a given text.
        val empty = search("")
        assertTrue(empty.errorMessage.value!!.isNotBlank())
        assertNull(empty.profile.value)
    }
}
