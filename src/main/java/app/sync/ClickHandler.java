/*
 * Holds a Boolean flag as a StateFlow that starts false and that setFlag turns true. Readers see
 * it through the read-only flow.
 */
package app.sync;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ClickHandler {
    public final MutableStateFlow state;
    public final StateFlow flow;

    public final void setFlag() {
        Boolean newValue = Boolean.TRUE;
        // Setting TRUE again emits nothing new, because StateFlow skips equal values. Nothing in
        // this class sets it back to false.
        state.setValue(newValue);
    }

    public ClickHandler() {
        MutableStateFlow s = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.state = s;
        this.flow = FlowKt.asStateFlow(s);
    }
}
