package app.sync;

import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;

/**
 * A one-way flag. It starts FALSE and setFlag only ever sets it to TRUE.
 */
public final class ClickHandler {
    public final MutableStateFlow state;
    public final ReadOnlyState flow;

    public final void setFlag() {
        Boolean newValue = Boolean.TRUE;
        state.updateState(null, newValue);
    }

    public ClickHandler() {
        MutableStateFlow s = StateFactory.MutableStateFlow(Boolean.FALSE);
        this.state = s;
        // A read-only view of the same state, so outside readers cannot change it.
        this.flow = new ReadOnlyState(s);
    }
}
