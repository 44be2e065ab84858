package app.sync

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton signal shared by the view models that take it (SwitchingProvider case 29): one active
 * flag, read as signals and written through activeState (ListViewModel.resetState sets it false).
 */
class SignalController {
    @JvmField
    val activeState = MutableStateFlow(false)

    @JvmField
    val signals: StateFlow<Boolean> = activeState.asStateFlow()

    /** A screen's request came back unauthorized: the shell's token-expired dialog takes over. */
    fun onUnauthorized() {
        activeState.value = true
    }
}
