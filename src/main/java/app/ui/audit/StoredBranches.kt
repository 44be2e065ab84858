package app.ui.audit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixnozo.worknestbarista.data.dto.BranchDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The stored branch list (UserPreferencesRepository.settingsFlow holds it as JSON) as the branches
 * the managers' stats take; empty while nothing is stored.
 */
fun storedBranches(settings: Flow<*>, scope: CoroutineScope): StateFlow<List<BranchDto>> =
    settings.map { json ->
        if (json !is String || json.isBlank()) emptyList()
        else Gson().fromJson<List<BranchDto>>(json, object : TypeToken<List<BranchDto>>() {}.type)
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())
