package register

import app.sync.ErrorState
import app.sync.IdleState
import app.sync.SealedState

/**
 * A form screen's reaction to its save result (the user update screen's LaunchedEffect): a saved
 * state (IdleState) calls onSuccess, an ErrorState hands its message to onError, any other state
 * does nothing. The StateEffectCollector class is the compiled form of the same effect.
 */
fun StateEffectCollector(onSuccess: () -> Unit, state: SealedState, onError: (String?) -> Unit) {
    when (state) {
        is IdleState -> onSuccess()
        is ErrorState -> onError(state.message)
        else -> {}
    }
}
