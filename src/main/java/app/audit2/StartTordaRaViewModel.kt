package app.audit2

import androidx.lifecycle.ViewModel
import app.repository.TaskRepository
import app.repository.UserPreferencesRepository
import app.checklist.SubmissionSyncStatusConverter
import app.sync.SubmissionUseCase
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/**
 * The outlet audit screen's view model (Hilt key app.audit2.StartTordaRaViewModel). The screen
 * itself is not in the build yet; only the members that its photo removal
 * (ChecklistWorkCoroutine's last branch) reads are here.
 */
@HiltViewModel
class StartTordaRaViewModel @Inject constructor(
    val photoRepository: SubmissionUseCase,
    private val scope: SubmissionSyncStatusConverter,
    private val taskCache: TaskRepository,
    private val settingsStore: UserPreferencesRepository,
    private val gson: Gson
) : ViewModel() {
    val checklistItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val filteredItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val errorMessage = MutableStateFlow<String?>(null)
}
