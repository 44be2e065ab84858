package ui.loyalty

import androidx.lifecycle.ViewModel
import app.repository.LoyaltyRepository
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixnozo.worknestbarista.data.dto.ApiResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

@HiltViewModel
class SalesViewModel @Inject constructor(private val repository: LoyaltyRepository) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()
    /**
     * Both dates start as today in yyyy-MM-dd form, so the default range is a single day.
     */
    private val _startDate = MutableStateFlow(LocalDate.now().format(DateTimeFormatter.ISO_DATE))
    val startDate: StateFlow<String> = _startDate.asStateFlow()
    private val _endDate = MutableStateFlow(LocalDate.now().format(DateTimeFormatter.ISO_DATE))
    val endDate: StateFlow<String> = _endDate.asStateFlow()
    private val _selectedItem = MutableStateFlow<String?>(null)
    val selectedItem: StateFlow<String?> = _selectedItem.asStateFlow()
    private val _results = MutableStateFlow<List<Any?>>(emptyList())      // rows returned by API
    val results: StateFlow<List<Any?>> = _results.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Queries with the current date range. An error sets errorMessage and leaves results as they
     * were. A success replaces results, and a null body or null data gives an empty list.
     */
    suspend fun fetchResults(kind: Int) {
        when (val q = repository.fetchTransactions(kind, _startDate.value, _endDate.value)) {
            is TaggedValueFirst -> _errorMessage.value = q.tag
            is TaggedValueThird -> _results.value = (q.value as ApiResponse<List<Any?>>?)?.data ?: emptyList()
        }
        // Runs after either outcome, and nothing here sets isLoading to true.
        _isLoading.value = false
    }
}
