/*
 * Holds the state of a customer search screen as StateFlows and runs the search in two steps: a
 * profile lookup by phone number and date range, then a transaction fetch using the found
 * profile's id. The public fetchResults(FocusManager) sets loading, clears the error and launches
 * a coroutine in viewModelScope. The suspend overload finishes the chain and clears loading on the
 * success path. The query arrives through onPhoneNumberChange, while startDate and endDate are
 * exposed as writable flows that both steps read when they run.
 */
package ui.loyalty

import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoyaltyRepository
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

@HiltViewModel
class SalesViewModel @Inject constructor(private val repository: LoyaltyRepository) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()
    /**
     * Both dates start as today in ISO_DATE form (year-month-day), and they are passed to the
     * repository as plain strings.
     */
    private val _startDate = MutableStateFlow(LocalDate.now().format(DateTimeFormatter.ISO_DATE))
    @JvmField val startDate: MutableStateFlow<String> = _startDate
    private val _endDate = MutableStateFlow(LocalDate.now().format(DateTimeFormatter.ISO_DATE))
    @JvmField val endDate: MutableStateFlow<String> = _endDate
    private val _selectedItem = MutableStateFlow<String?>(null)
    val selectedItem: StateFlow<String?> = _selectedItem.asStateFlow()
    private val _results = MutableStateFlow<List<Any?>>(emptyList())      // rows returned by API
    val results: StateFlow<List<Any?>> = _results.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    // The customer found by the last search; null before one and after a failed one.
    private val _profile = MutableStateFlow<CustomerProfile?>(null)
    val profile: StateFlow<CustomerProfile?> = _profile.asStateFlow()

    // The phone number field writes the query.
    fun onPhoneNumberChange(value: String) {
        _query.value = value
    }

    /**
     * The search button: closes the keyboard, fetches the profile of the customer with the typed
     * phone number for the date range, then that customer's transactions (fetchResults by id).
     */
    fun fetchResults(focusManager: FocusManager) {
        focusManager.clearFocus()
        _isLoading.value = true
        _errorMessage.value = null
        viewModelScope.launch {
            // The query and dates are read when the coroutine runs, so edits made after that don't
            // change this profile request.
            when (val p = repository.fetchProfile(_query.value, _startDate.value, _endDate.value)) {
                is TaggedValueThird -> {
                    // The cast is unchecked. A null response or null data leaves found null.
                    val found = (p.value as ApiResponse<CustomerProfile>?)?.data
                    _profile.value = found
                    // isLoading stays true here. The suspend overload sets it back to false after
                    // the transaction call returns.
                    fetchResults(found?.id ?: 0)
                }
                else -> {
                    _profile.value = null
                    _results.value = emptyList()
                    // The failure tag becomes the shown error, and results are cleared so rows
                    // from an earlier search don't appear under it.
                    _errorMessage.value = p.tag
                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * The dates are read again here, so a range changed between the two calls applies only to the
     * transaction fetch.
     */
    suspend fun fetchResults(kind: Int) {
        when (val q = repository.fetchTransactions(kind, _startDate.value, _endDate.value)) {
            is TaggedValueFirst -> _errorMessage.value = q.tag
            is TaggedValueThird -> _results.value = (q.value as ApiResponse<List<Any?>>?)?.data ?: emptyList()
        }
        // This runs for every result, including types the when has no branch for. In that case
        // results and errorMessage keep their earlier values.
        _isLoading.value = false
    }
}
