package statehandlers

import androidx.compose.runtime.MutableState

/** A change handler that stores each new value in [state] (kinds 27 and 28: the user list's query and status tab). */
class StateChangeHandler(private val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
