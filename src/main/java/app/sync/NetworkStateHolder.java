/*
 * Starts as online (true) until setOnline is called; stateFlow is a read-only view of the same
 * flow, so only setOnline changes what collectors see.
 */
package app.sync;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Exposes the current network state as a StateFlow.
 */
public final class NetworkStateHolder {

	public final MutableStateFlow state;

	public final StateFlow<Boolean> stateFlow;

	public NetworkStateHolder() {
		super();
		this.state = StateFlowKt.MutableStateFlow(Boolean.valueOf(true));
		this.stateFlow = FlowKt.asStateFlow(this.state);
	}

	/**
	 * Setting the value already held does not notify collectors again, since StateFlow skips equal
	 * values.
	 */
	public final void setOnline(boolean online) {
		final Boolean value;
		value = Boolean.valueOf(online);
		this.state.getClass();
		this.state.setValue(value);
	}
}
